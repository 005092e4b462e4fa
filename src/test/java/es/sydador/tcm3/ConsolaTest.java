/*
 * Checks the console variant of the app, selected by setting Build.MODEL to a Raspberry name
 * before start so that Constantes.esTCEM is true. The single test restarts from the toolbar, which
 * launches MainActivity with a cleared task and finishes the current one. After a fresh start and
 * login it releases cameras, switches the public address mode preference, and sends a console
 * start command for an escalator after confirming the dialog. The menu helper waits for an item to
 * become visible before triggering it.
 */
package es.sydador.tcm3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import es.sydador.tcm3.comun.Constantes;
import es.sydador.tcm3.subsistemas.instancia.FragmentInstanciaDetail;
import es.sydador.tcm3.subsistemas.instancias.FragmentInstanciasList;
import estacion.ServidorEstacion;

/** La consola TCEM (Build.MODEL con "Raspberry"): reiniciar, liberar cámaras y modo de megafonía. */
@RunWith(RobolectricTestRunner.class)
public class ConsolaTest {

    @After
    public void parar() {
        // There is no @Before here, so each test starts the server and the app itself and only the
        // shutdown is shared.
        Pruebas.cerrarApp();
    }

    /** Pulsa un elemento del menú de la barra, que debe estar visible. */
    private static void menu(MainActivity activity, int id) {
        Toolbar barra = activity.findViewById(R.id.toolbar);
        // Items can exist but be hidden until the screen that uses them is active, so the wait
        // checks visibility, not just presence.
        Pruebas.esperar(() -> barra.getMenu().findItem(id) != null && barra.getMenu().findItem(id).isVisible());
        barra.getMenu().performIdentifierAction(id, 0);
        Pruebas.esperar(() -> true);
    }

    @Test
    public void elementosDeLaConsola() throws Exception {
        // Must be set before arrancarApp, because esTCEM is asserted right after start.
        ShadowBuild.setModel("Raspberry Pi 4 Model B");
        ServidorEstacion estacion = ServidorEstacion.arrancar();
        MainActivity activity = Pruebas.arrancarApp();
        assertTrue(Constantes.esTCEM);

        menu(activity, R.id.nav_reiniciar);
        Intent nueva = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), nueva.getComponent().getClassName());
        assertTrue((nueva.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());

        // The restart finished the activity, so a new one is started for the rest of the test.
        Pruebas.cerrarApp();
        activity = Pruebas.arrancarApp();
        Pruebas.identificar(activity);
        // An unchanging copy of activity, so the lambdas below can capture it.
        MainActivity consola = activity;
        Pruebas.esperar(() -> consola.findViewById(R.id.lista_subsistemas) != null);
        menu(activity, R.id.action_liberar_camaras);
        Pruebas.esperar(() -> estacion.camarasLiberadas() == 1);

        activity.mostrarFragmentInstancia("escaleras", "");
        Pruebas.esperar(() -> Pruebas.pantalla(consola) instanceof FragmentInstanciasList);
        menu(activity, R.id.action_modo_megafonia);
        // The menu action changes the stored mode from the default "0" to "1".
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(activity).getString(Constantes.PREF_MODO_MEGAFONIA, "0"));

        RecyclerView instancias = activity.findViewById(R.id.instancias_list);
        // Row 1 of the escalator list is Esc02, as the request checked below shows.
        Pruebas.pulsarFila(instancias, 1);
        Pruebas.esperar(() -> Pruebas.pantalla(consola) instanceof FragmentInstanciaDetail);
        Pruebas.botonAccion(activity, "Arrancar en subida").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog sends the console start-up command for Esc02 with a trailing 1.
        Pruebas.esperar(() -> estacion.peticiones().stream().anyMatch(p -> p.endsWith("+escaleras+Esc02+TCEM_ARRANCAR_SUBIDA+1")));
    }
}
