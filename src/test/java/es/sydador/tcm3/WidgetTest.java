/*
 * Drives the home-screen widget, the boot receiver, the About dialog and the voice assistant,
 * using the activity and the estacion fields inherited from ConEstacion. Results are read both
 * from the widget views held by Robolectric's app-widget shadow and from the station's log of
 * requests and states. Every widget step follows the same order: ask for data, hand the work over
 * with Pruebas.entregarAlServicio, then wait on a view condition. A change made on the station
 * side shows only after onUpdate is called again and that hand-over and wait are repeated.
 */
package es.sydador.tcm3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

import es.sydador.tcm3.comun.Constantes;
import es.sydador.tcm3.comun.Funciones;
import es.sydador.tcm3.service.BootReceiver;
import es.sydador.tcm3.subsistemas.instancia.FragmentInstanciaDetail;

/** El widget con sus portones, el arranque con el terminal, Acerca de y el asistente de voz. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest extends ConEstacion {


    /**
     * Casts the found view to TextView, so an id naming another kind of view throws
     * ClassCastException, and an id not in the widget throws NullPointerException.
     */
    private String texto(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    /** Crea el widget y atiende sus consultas hasta que pinta lo que el servicio le manda. */
    private View widget(ShadowAppWidgetManager gestor, int id) {
        Pruebas.entregarAlServicio();
        // Both the door text and the second destination must be non-empty, so the assertions that
        // follow never run against a widget with only some fields painted; the view is fetched
        // again on each check rather than kept.
        Pruebas.esperar(() -> !texto(gestor.getViewFor(id), R.id.txtPuerta).isEmpty()
                && !texto(gestor.getViewFor(id), R.id.txtDestino2).isEmpty());
        return gestor.getViewFor(id);
    }

    @Test
    public void widgetConLosDatosDeLaEstacion() {
        ShadowAppWidgetManager gestor = shadowOf(AppWidgetManager.getInstance(activity));
        int id = gestor.createWidget(AppWidget.class, R.layout.app_widget);
        View widget = widget(gestor, id);
        assertEquals("SOL", texto(widget, R.id.txtEstacion));
        assertEquals("8", texto(widget, R.id.txtNumSubsistemas));
        assertEquals("2", texto(widget, R.id.txtSubsistemaRojo));
        assertEquals("PINAR DE CHAMARTÍN", texto(widget, R.id.txtDestino1));
        assertEquals("EN ANDÉN", texto(widget, R.id.txtMinutos1));
        assertEquals("VALDECARROS", texto(widget, R.id.txtDestino2));
        assertEquals("3", texto(widget, R.id.txtLlamadasRecibidas));
        assertEquals("1", texto(widget, R.id.txtLlamadasPerdidas));
        assertEquals("CBT", texto(widget, R.id.txtPuerta));
        assertEquals("A", texto(widget, R.id.txtAntiIntrusion));

        // Un cambio en la estación se ve en la actualización siguiente.
        Pruebas.identificar(activity);
        // The callback does nothing because the outcome is checked on the station side, through
        // its request log, not through the connection's result.
        activity.getConnectionFragment().startConnection("AccionTCTI.mem?param=${magic}+${mac}+escaleras+Esc01+RECONOCER_ALARMA+17",
                new es.sydador.tcm3.comms.ConnectionCallback() {
                    public void updateFromConnection(String r, String t) { }
                    public void onProgressUpdate(int c, int p) { }
                    public void finishConnection(String r, java.io.InputStream i) { }
                });
        // The widget is refreshed only after the station has logged the acknowledgement of code
        // 17, so the refresh cannot read data from before it; the red count is then expected to
        // drop from 2 to 1.
        Pruebas.esperar(() -> estacion.peticiones().stream().anyMatch(p -> p.contains("RECONOCER_ALARMA+17")));
        gestor.getAppWidgetProviderFor(id).onUpdate(activity, AppWidgetManager.getInstance(activity), new int[]{id});
        Pruebas.entregarAlServicio();
        Pruebas.esperar(() -> texto(gestor.getViewFor(id), R.id.txtSubsistemaRojo).equals("1"));

        // Un andén sin trenes deja de verse.
        estacion.cambiar(d -> d.getAsJsonArray("andenes").get(1).getAsJsonObject().add("trenes", new JsonArray()));
        // With the trains of platform index 1 replaced by an empty array, the second train row
        // must disappear (GONE, not just blank) while the first destination stays unchanged.
        gestor.getAppWidgetProviderFor(id).onUpdate(activity, AppWidgetManager.getInstance(activity), new int[]{id});
        Pruebas.entregarAlServicio();
        Pruebas.esperar(() -> gestor.getViewFor(id).findViewById(R.id.llTren2).getVisibility() == View.GONE);
        assertEquals("PINAR DE CHAMARTÍN", texto(gestor.getViewFor(id), R.id.txtDestino1));
    }

    @Test
    public void abrirElPorton2DesdeElWidget() {
        ShadowAppWidgetManager gestor = shadowOf(AppWidgetManager.getInstance(activity));
        int id = gestor.createWidget(AppWidget.class, R.layout.app_widget);
        View widget = widget(gestor, id);
        // Door 4 is INVISIBLE, not GONE, so it still takes its place in the layout.
        assertEquals(View.VISIBLE, widget.findViewById(R.id.rlPorton3).getVisibility());
        assertEquals(View.INVISIBLE, widget.findViewById(R.id.rlPorton4).getVisibility());
        assertEquals("Portón vestíbulo", texto(widget, R.id.txtDescPorton2));

        // Clicking door 2 opens the rlPorton panel titled with that door; the opening itself is
        // asked for from that panel's rlPortonAbrir button.
        widget.findViewById(R.id.rlPorton2).performClick();
        Pruebas.esperar(() -> gestor.getViewFor(id).findViewById(R.id.rlPorton).getVisibility() == View.VISIBLE);
        assertEquals("Portón 2", texto(gestor.getViewFor(id), R.id.txtPorton));
        gestor.getViewFor(id).findViewById(R.id.rlPortonAbrir).performClick();
        Pruebas.entregarAlServicio();
        Pruebas.esperar(() -> estacion.estado("porton", "2").equals("Abierto"));
        // The request must end with instance 2, DEFAULTACTION and argument 2, and door 1 must stay
        // Cerrado, so only the door that was picked changes.
        assertTrue(estacion.peticiones().stream().anyMatch(p -> p.endsWith("+porton+2+DEFAULTACTION+2")));
        assertEquals("Cerrado", estacion.estado("porton", "1"));
    }

    @Test
    public void elArranqueDelTerminalAbreLaApp() {
        new BootReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent abierta = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), abierta.getComponent().getClassName());
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // activity, as the application context passed above is.
        assertTrue((abierta.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Also checks that BootReceiver is registered for ACTION_BOOT_COMPLETED, so the boot
        // broadcast would reach it.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_BOOT_COMPLETED))
                .stream().anyMatch(r -> r instanceof BootReceiver));
    }

    @Test
    public void acercaDe() {
        NavigationView menu = activity.findViewById(R.id.nav_view);
        menu.getMenu().performIdentifierAction(R.id.nav_acerca_de, 0);
        Pruebas.esperar(() -> true);
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("TCM", ((TextView) dialogo.findViewById(R.id.txtAppName)).getText().toString());
        assertEquals("Versión 1.3.5", ((TextView) dialogo.findViewById(R.id.txtVersion)).getText().toString());
        // The expected MAC comes from the same Funciones.getMAC call, so the test follows whatever
        // address the test device reports.
        assertEquals("MAC " + Funciones.getMAC(activity), ((TextView) dialogo.findViewById(R.id.txtMAC)).getText().toString());
    }

    @Test
    public void asistenteDeVoz() {
        Pruebas.identificar(activity);
        Pruebas.esperar(() -> activity.findViewById(R.id.lista_subsistemas) != null);
        shadowOf(activity).clickMenuItem(R.id.action_voice);
        // The voice item asks for the assistant through a broadcast with the LAUNCH_ASSISTANT
        // action, searched among every broadcast the application has sent.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> Constantes.LAUNCH_ASSISTANT.equals(i.getAction())));

        activity.mostrarFragmentInstancia("porton", "2");
        Pruebas.esperar(() -> Pruebas.pantalla(activity) instanceof FragmentInstanciaDetail);
        Pruebas.esperar(() -> activity.findViewById(R.id.txtEstado) != null);
        Toolbar barra = activity.findViewById(R.id.toolbar);
        activity.sendBroadcast(new Intent(Constantes.START_LISTENING));
        // The listening broadcasts are checked through the toolbar's voice icon, compared by the
        // drawable resource it was created from.
        Pruebas.esperar(() -> shadowOf(barra.getMenu().findItem(R.id.action_voice).getIcon()).getCreatedFromResId() == R.drawable.ic_mic_on);
        activity.sendBroadcast(new Intent(Constantes.STOP_LISTENING));
        Pruebas.esperar(() -> shadowOf(barra.getMenu().findItem(R.id.action_voice).getIcon()).getCreatedFromResId() == R.drawable.ic_mic_off);

        // El asistente también abre el portón cuyo detalle se está viendo.
        activity.sendBroadcast(new Intent(Constantes.ABRIR_PORTON));
        Pruebas.esperar(() -> estacion.estado("porton", "2").equals("Abierto"));
    }
}
