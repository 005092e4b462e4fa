/*
 * Checks with Robolectric that PermissionManager.checkPermissions calls its listener exactly once
 * per check. When both permissions are already held it reports granted without asking the
 * platform; otherwise it asks only for the missing one and reports the user's answer.
 */
package com.garvonia.androidpermissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    /**
     * Each callback appends one word, so the string records how many times and in what order the
     * listener was called.
     */
    private final StringBuilder respuestas = new StringBuilder();
    private final PermissionManager.PermissionRequestListener oyente = new PermissionManager.PermissionRequestListener() {
        @Override
        public void onPermissionGranted() {
            respuestas.append("concedido ");
        }

        @Override
        public void onPermissionDenied() {
            respuestas.append("denegado ");
        }
    };
    /**
     * Both permissions are checked together in every test.
     */
    private final List<String> permisos = Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);

    @Test
    public void concedidosNoPreguntaNada() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(activity).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);

        PermissionManager.getInstance(activity).checkPermissions(permisos, oyente);

        assertEquals("concedido ", respuestas.toString());
        // No request reaches the platform when nothing is missing.
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
    }

    /** Cada respuesta del usuario va a una actividad nueva: la plataforma atiende una petición a la vez. */
    private void responder(int respuesta) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Only the phone-state permission is held, so the request must list just
        // ACCESS_FINE_LOCATION.
        shadowOf(activity).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        PermissionManager.getInstance(activity).checkPermissions(permisos, oyente);
        ShadowActivity.PermissionsRequest pedido = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, pedido.requestedPermissions);
        // Answers with the request code PermissionManager used, as the platform would.
        activity.onRequestPermissionsResult(pedido.requestCode, pedido.requestedPermissions, new int[]{respuesta});
    }

    @Test
    public void pideLosQueFaltanYRespondeUnaVez() {
        // Two rounds in one test: each answer adds exactly one word, so a denied round is not
        // reported again when the next round is granted.
        responder(PackageManager.PERMISSION_DENIED);
        assertEquals("denegado ", respuestas.toString());

        responder(PackageManager.PERMISSION_GRANTED);
        assertEquals("denegado concedido ", respuestas.toString());
    }
}
