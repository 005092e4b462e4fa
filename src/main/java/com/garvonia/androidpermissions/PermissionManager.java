package com.garvonia.androidpermissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Checks a set of runtime permissions and asks the activity for the missing ones. The listener
 * gets exactly one answer: granted when every permission is held, denied otherwise.
 */
public class PermissionManager {

    private static final String CLAVE = "com.garvonia.androidpermissions.";
    private static final AtomicInteger peticiones = new AtomicInteger();

    private final Context context;

    public interface PermissionRequestListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    private PermissionManager(Context context) {
        this.context = context;
    }

    public static PermissionManager getInstance(Context context) {
        return new PermissionManager(context);
    }

    public void checkPermissions(Collection<String> permissions, final PermissionRequestListener listener) {
        ArrayList<String> faltan = new ArrayList<>();
        for (String permiso : permissions) {
            if (ContextCompat.checkSelfPermission(context, permiso) != PackageManager.PERMISSION_GRANTED) {
                faltan.add(permiso);
            }
        }
        if (faltan.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        // The request needs an activity to show the system dialog; the answer comes back through its
        // result registry.
        final ActivityResultLauncher<String[]>[] lanzador = new ActivityResultLauncher[1];
        lanzador[0] = ((ComponentActivity) context).getActivityResultRegistry().register(CLAVE + peticiones.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), resultado -> {
                    lanzador[0].unregister();
                    if (!resultado.isEmpty() && !resultado.containsValue(false)) {
                        listener.onPermissionGranted();
                    } else {
                        listener.onPermissionDenied();
                    }
                });
        lanzador[0].launch(faltan.toArray(new String[0]));
    }
}
