package es.sydador.tcm3;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import es.sydador.tcm3.service.TcmService;

/**
 * Arranque de la app como en el terminal (permisos concedidos, ubicación activada, servidor en
 * 127.0.0.1) y esperas sobre el hilo principal de Robolectric.
 */
public final class Pruebas {

    private static ActivityController<MainActivity> actividad;
    private static ServiceController<TcmService> servicio;

    private Pruebas() {
    }

    /** Cierra la app de la prueba: sus receptores locales no deben oír la siguiente. */
    public static void cerrarApp() {
        if (actividad != null) {
            actividad.pause().stop().destroy();
            actividad = null;
        }
        if (servicio != null) {
            servicio.destroy();
            servicio = null;
        }
    }

    public static void prepararTerminal() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putInt(app.getContentResolver(), "location_mode", 3);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(TcmService.PREF_IP_SERVIDOR, "127.0.0.1").commit();
    }

    /** MainActivity arrancada, con el servicio que pide creado y registrado en el servidor. */
    public static MainActivity arrancarApp() {
        prepararTerminal();
        actividad = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = actividad.get();
        Intent inicio = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        servicio = Robolectric.buildService(TcmService.class, inicio).create().startCommand(0, 1);
        esperar(() -> activity.getConexion() != null);
        return activity;
    }

    /** Gira el terminal: la actividad se rehace desde su estado guardado, con la pantalla que mostraba. */
    public static MainActivity recrear() {
        actividad.recreate();
        esperar(() -> true);
        return actividad.get();
    }

    /** El agente sale de la app un momento (a Ajustes, por ejemplo) y vuelve. */
    public static void salirYVolver() {
        actividad.pause().resume();
        esperar(() -> true);
    }

    /** Identifica al agente 00042 del stand-in desde el formulario de entrada. */
    public static void identificar(MainActivity activity) {
        ((TextView) activity.findViewById(R.id.txtDNE)).setText("42");
        ((TextView) activity.findViewById(R.id.txtPIN)).setText("123456");
        activity.findViewById(R.id.btnEntrada).performClick();
        esperar(() -> activity.getDNE().equals("00042"));
    }

    /** Pantalla de contentFrame. */
    public static Fragment pantalla(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    /** Pulsa la fila pos de una lista, cuando ya está dibujada. */
    public static void pulsarFila(RecyclerView lista, int pos) {
        esperar(() -> lista.getAdapter() != null && lista.findViewHolderForAdapterPosition(pos) != null);
        lista.findViewHolderForAdapterPosition(pos).itemView.performClick();
        esperar(() -> true);
    }

    /** Lleva al servicio ya creado los intents que la app le ha mandado desde la última vez. */
    public static void entregarAlServicio() {
        Intent intent;
        int id = 100;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            servicio.withIntent(intent).startCommand(0, id++);
        }
    }

    /** Botón del menú de acciones del detalle de instancia, por su texto. */
    public static FloatingActionButton botonAccion(MainActivity activity, String descripcion) {
        FloatingActionMenu menu = activity.findViewById(R.id.famAcciones);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i) instanceof FloatingActionButton
                    && descripcion.equals(((FloatingActionButton) menu.getChildAt(i)).getLabelText())) {
                return (FloatingActionButton) menu.getChildAt(i);
            }
        }
        throw new AssertionError("sin acción " + descripcion);
    }

    /** Procesa el hilo principal hasta que se cumple la condición, o falla a los 10 s. */
    public static void esperar(BooleanSupplier condicion) {
        long fin = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condicion.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > fin) {
                fail("la condición no se cumplió a tiempo");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Texto de la Snackbar visible, o null. */
    public static String snackbar(MainActivity activity) {
        TextView t = buscar(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
        return t == null ? null : t.getText().toString();
    }

    private static TextView buscar(View v, int id) {
        if (v.getId() == id && v instanceof TextView) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                TextView t = buscar(((ViewGroup) v).getChildAt(i), id);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
