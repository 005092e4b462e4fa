/*
 * Drives the side-menu screens against the station server after logging in. abrir triggers a
 * NavigationView item, lista waits for a RecyclerView with an exact row count and a bound first
 * row, and peticiones counts logged requests by prefix. The tests cover upcoming trains per
 * platform and their refresh, the interval and call charts, line status, the call log with
 * call-back, and access points with their events, door opening after a PIN check and the intrusion
 * switch. Some tests feed truncated, error or late responses, and the last one checks that screens
 * load again after the activity is recreated.
 */
package es.sydador.tcm3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import es.sydador.tcm3.controlaccesos.elemento.FragmentElementoDetail;
import es.sydador.tcm3.interfonia.graficallamadas.FragmentGraficaLlamadas;
import es.sydador.tcm3.interfonia.llamadas.FragmentLlamadas;
import es.sydador.tcm3.proximostrenes.graficaintervalos.FragmentGraficaIntervalos;

/** Las pantallas del menú lateral: trenes, estado de la red, interfonía y control de accesos. */
@RunWith(RobolectricTestRunner.class)
public class PantallasTest extends ConEstacion {

    @Before
    public void identificar() {
        // Relies on activity from the ConEstacion @Before, which JUnit runs before this one.
        Pruebas.identificar(activity);
    }


    private void abrir(int item) {
        NavigationView menu = activity.findViewById(R.id.nav_view);
        // Runs the item's action as if it were chosen in the menu; the always-true wait that
        // follows gives the resulting screen change a chance to run.
        menu.getMenu().performIdentifierAction(item, 0);
        Pruebas.esperar(() -> true);
    }

    private RecyclerView lista(int id, int filas) {
        Pruebas.esperar(() -> activity.findViewById(id) != null);
        RecyclerView lista = activity.findViewById(id);
        // The count must match exactly, so a wrong expected number keeps waiting instead of
        // passing; the bound holder at position 0 lets callers read the first row directly.
        Pruebas.esperar(() -> lista.getAdapter() != null && lista.getAdapter().getItemCount() == filas
                && lista.findViewHolderForAdapterPosition(0) != null);
        return lista;
    }

    private static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private long peticiones(String nombre) {
        // Counts requests by resource name prefix, e.g. every request starting with
        // "ListasTrenes".
        return estacion.peticiones().stream().filter(p -> p.startsWith(nombre)).count();
    }

    @Test
    public void proximosTrenesPorAndenYSeRefrescan() {
        // Stores a short refresh frequency before the screen opens, so the automatic refreshes
        // checked below arrive within the wait.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("refresh_frequency", "1000").commit();
        abrir(R.id.nav_proximos_trenes);
        // Three platforms are expected; the first shows PINAR DE CHAMARTÍN with two trains, one in
        // the station and one with minutes to go.
        RecyclerView andenes = lista(R.id.rvPrevisiones, 3);
        View anden = andenes.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("PINAR DE CHAMARTÍN", texto(anden, R.id.txtTerminal));
        ViewGroupTrenes trenes = new ViewGroupTrenes(anden.findViewById(R.id.listaTrenes));
        assertEquals(2, trenes.filas());
        assertEquals("EN ANDÉN", trenes.hora(0));
        // The second time must end with the minutes left in parentheses, e.g. "(04m)"; the full
        // text is the failure message.
        assertTrue(trenes.hora(1), trenes.hora(1).endsWith("(04m)"));
        View segundo = andenes.findViewHolderForAdapterPosition(1).itemView;
        // The second row may bind its trains later than the first, so this waits for both train
        // rows.
        Pruebas.esperar(() -> new ViewGroupTrenes(segundo.findViewById(R.id.listaTrenes)).filas() == 2);
        assertEquals("ENTRANDO", new ViewGroupTrenes(segundo.findViewById(R.id.listaTrenes)).hora(0));

        long antes = peticiones("ListasTrenes");
        // Two or more new ListasTrenes requests after this point show that the screen refreshes on
        // its own.
        Pruebas.esperar(() -> peticiones("ListasTrenes") >= antes + 2);

        // Un andén que se queda sin trenes deja de enseñar los que tenía.
        estacion.cambiar(d -> d.getAsJsonArray("andenes").get(0).getAsJsonObject().add("trenes", new JsonArray()));
        // After the server empties the first platform's trains, its row must show 0 train rows
        // instead of the previous 2; the holder is looked up again on each poll because the row
        // may be rebound.
        Pruebas.esperar(() -> andenes.findViewHolderForAdapterPosition(0) != null
                && new ViewGroupTrenes(andenes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.listaTrenes)).filas() == 0);
    }

    /** Filas de pr_tren dentro de una previsión. */
    private static class ViewGroupTrenes {
        /**
         * Each child of grupo is one train row, so filas counts trains and hora reads txtHora of
         * one of them.
         */
        final android.view.ViewGroup grupo;

        ViewGroupTrenes(android.view.ViewGroup grupo) {
            this.grupo = grupo;
        }

        int filas() {
            return grupo.getChildCount();
        }

        String hora(int fila) {
            return texto(grupo.getChildAt(fila), R.id.txtHora);
        }
    }

    @Test
    public void graficaDeIntervalosDelAnden() {
        abrir(R.id.nav_proximos_trenes);
        RecyclerView andenes = lista(R.id.rvPrevisiones, 3);
        View icono = andenes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgGrafica);
        assertEquals(View.VISIBLE, icono.getVisibility());
        icono.performClick();
        Pruebas.esperar(() -> Pruebas.pantalla(activity) instanceof FragmentGraficaIntervalos);
        LineChart grafica = activity.findViewById(R.id.chart);
        Pruebas.esperar(() -> grafica.getData() != null);
        LineData datos = grafica.getData();
        // The first point of the first data set is 240 and the first x label is a time starting
        // with 06:.
        assertEquals(240f, datos.getDataSetByIndex(0).getYVals().get(0).getVal(), 0);
        assertTrue(datos.getXVals().get(0).startsWith("06:"));

        // Una respuesta cortada avisa y quita el diálogo de espera.
        activity.getSupportFragmentManager().popBackStackImmediate();
        // After going back to the list, Graficas.mem is answered with truncated JSON; opening the
        // chart again must show the unavailable title and leave the progress dialog closed.
        estacion.responderCon("Graficas.mem", "{\"origen\":");
        lista(R.id.rvPrevisiones, 3).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgGrafica).performClick();
        Pruebas.esperar(() -> activity.findViewById(R.id.txtTituloGrafica) != null
                && "SERVICIO NO DISPONIBLE".equals(((TextView) activity.findViewById(R.id.txtTituloGrafica)).getText().toString()));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void estadoDeLaRed() {
        abrir(R.id.nav_estado_metro);
        // Fourteen lines are expected; the second, at index 1, shows Retrasos with its alert icon,
        // while the first shows none.
        RecyclerView lineas = lista(R.id.rvEstadoMetro, 14);
        View l2 = lineas.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Retrasos", texto(l2, R.id.txtEstadoLinea));
        assertEquals(View.VISIBLE, l2.findViewById(R.id.imgAlerta).getVisibility());
        assertEquals(View.GONE, lineas.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgAlerta).getVisibility());
        l2.performClick();
        // The click expands the row at once, so the detail is checked without waiting.
        assertEquals(View.VISIBLE, l2.findViewById(R.id.txtDetalleLinea).getVisibility());

        // Un objeto de error en lugar de la lista de líneas se avisa.
        estacion.responderCon("estadometro.mem", "{\"error\":\"Servicio no disponible\"}");
        // With an error object returned instead of the line list, opening the screen again must
        // show the data error toast.
        abrir(R.id.nav_estado_metro);
        Pruebas.esperar(() -> "Error en los datos recibidos".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registroDeLlamadasYLlamarDeVuelta() {
        abrir(R.id.nav_interfonia);
        ListView llamadas = activity.findViewById(R.id.lvUltimasLLamadas);
        // Four calls are expected, of which 3 answered and 1 missed, as the counters show.
        Pruebas.esperar(() -> llamadas.getAdapter() != null && llamadas.getAdapter().getCount() == 4 && llamadas.getChildCount() > 0);
        assertEquals("3", ((TextView) activity.findViewById(R.id.tvLlamadasAtendidas)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tvLlamadasPerdidas)).getText().toString());
        llamadas.getChildAt(0).performClick();
        // Clicking a call expands it to show the extra detail.
        Pruebas.esperar(() -> llamadas.getChildAt(0).findViewById(R.id.rlLlamadaExpanded).getVisibility() == View.VISIBLE);

        // Opens the row's context menu, then calls onMenuItemClick directly with a fake item
        // instead of tapping a popup entry.
        llamadas.getChildAt(0).findViewById(R.id.imgMenuContextual).performClick();
        ((FragmentLlamadas) Pruebas.pantalla(activity)).onMenuItemClick(new RoboMenuItem(R.id.itemLlamarInterfono));
        Pruebas.esperar(() -> "Llamando a Interfono 1".equals(Pruebas.snackbar(activity)));
        ((FragmentLlamadas) Pruebas.pantalla(activity)).onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
        // Refreshing after the call-back adds a fifth call at the top, answered by the logged-in
        // agent.
        Pruebas.esperar(() -> llamadas.getAdapter().getCount() == 5 && llamadas.getChildCount() > 0);
        assertTrue(texto(llamadas.getChildAt(0), R.id.txtAtendidoPor).startsWith("TCM Agente 00042"));
    }

    @Test
    public void estadisticasDeLlamadas() {
        abrir(R.id.nav_interfonia);
        ListView llamadas = activity.findViewById(R.id.lvUltimasLLamadas);
        Pruebas.esperar(() -> llamadas.getAdapter() != null);
        activity.findViewById(R.id.imgGrafica).performClick();
        Pruebas.esperar(() -> Pruebas.pantalla(activity) instanceof FragmentGraficaLlamadas);
        BarChart duracion = activity.findViewById(R.id.chartDuracion);
        BarChart saltos = activity.findViewById(R.id.chartSaltos);
        Pruebas.esperar(() -> duracion.getData() != null);
        // The duration chart has three buckets; with durations 45, 95, 0 and 20 s the first bucket
        // holds 2 calls and the last holds 1.
        assertEquals(3, duracion.getXAxis().getValues().size());
        // Duraciones 45, 95, 0 y 20 s: dos de 0-30, una de 30-60 y una de más de 60.
        assertEquals(2f, duracion.getData().getDataSetByIndex(0).getYVals().get(0).getVal(), 0);
        assertEquals(1f, duracion.getData().getDataSetByIndex(0).getYVals().get(2).getVal(), 0);
        assertEquals(1f, saltos.getData().getDataSetByIndex(0).getYVals().get(2).getVal(), 0);

        // Una respuesta que llega con la pantalla ya cerrada se descarta.
        FragmentGraficaLlamadas grafica = (FragmentGraficaLlamadas) Pruebas.pantalla(activity);
        activity.getSupportFragmentManager().popBackStackImmediate();
        // Delivers a response to the fragment after it was popped; the test passes only if this
        // does not throw.
        grafica.finishConnection("GraficasInterfonos.mem", new ByteArrayInputStream("{}".getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void puntosDeAccesoConSuEstado() {
        abrir(R.id.nav_control_accesos);
        RecyclerView puntos = lista(R.id.elementos_list, 5);
        // Row 2 is the Almacén point: its intrusion mark is "!", its background uses the blue
        // material tint and its state date reads in day/month/year time form.
        View dejada = puntos.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Almacén", texto(dejada, R.id.txtLocalizacion));
        assertEquals("!", texto(dejada, R.id.txtAntiIntrusion));
        assertEquals(ContextCompat.getColor(activity, R.color.colorAzulMaterial),
                dejada.findViewById(R.id.rlElemento).getBackgroundTintList().getDefaultColor());
        assertEquals("03/06/2024 07:00:00", texto(dejada, R.id.txtFechaEstado));
    }

    /**
     * Opens access control, taps the given row and returns the detail fragment it opens.
     */
    private FragmentElementoDetail detalleAcceso(int fila) {
        abrir(R.id.nav_control_accesos);
        Pruebas.pulsarFila(lista(R.id.elementos_list, 5), fila);
        Pruebas.esperar(() -> Pruebas.pantalla(activity) instanceof FragmentElementoDetail);
        return (FragmentElementoDetail) Pruebas.pantalla(activity);
    }

    @Test
    public void eventosAgrupadosPorDescripcion() {
        detalleAcceso(0);
        ExpandableListView eventos = activity.findViewById(R.id.list_eventos);
        // Events are grouped by description; the second group's title carries its count, e.g.
        // "Puerta abierta (2)", and only the first group starts expanded.
        assertEquals(2, eventos.getExpandableListAdapter().getGroupCount());
        assertEquals("Puerta abierta (2)", ((es.sydador.tcm3.controlaccesos.modelo.ListaEventos)
                eventos.getExpandableListAdapter().getGroup(1)).getDescripcion());
        assertTrue(eventos.isGroupExpanded(0));
        assertTrue(!eventos.isGroupExpanded(1));
        // Desplegar todo y luego plegar todo.
        activity.findViewById(R.id.btnExpand).performClick();
        // btnExpand toggles: the first press expands every group and the second collapses them
        // all.
        assertTrue(eventos.isGroupExpanded(0) && eventos.isGroupExpanded(1));
        activity.findViewById(R.id.btnExpand).performClick();
        assertTrue(!eventos.isGroupExpanded(0) && !eventos.isGroupExpanded(1));
    }

    @Test
    public void abrirPuertaConVerificacion() {
        detalleAcceso(0);
        // The floating button leads to the verification screen before any door action.
        activity.findViewById(R.id.fab).performClick();
        Pruebas.esperar(() -> "VERIFICACIÓN".equals(activity.getSupportActionBar().getTitle()));
        ((TextView) activity.findViewById(R.id.txtPIN)).setText("000000");
        activity.findViewById(R.id.btnAceptar).performClick();
        Pruebas.esperar(() -> "Usuario no permitido".equals(Pruebas.snackbar(activity)));
        // PIN 000000 is rejected with a snackbar and no door opening request is sent.
        assertTrue(estacion.peticiones().stream().noneMatch(p -> p.contains("ABRIR_RECINTO")));

        // Tras un PIN erróneo el formulario pide de nuevo DNE y PIN.
        ((TextView) activity.findViewById(R.id.txtDNE)).setText("42");
        ((TextView) activity.findViewById(R.id.txtPIN)).setText("123456");
        // DNE 42 with PIN 123456 sends the door request for CA01, after which the event list
        // reloads with a third group.
        activity.findViewById(R.id.btnAceptar).performClick();
        Pruebas.esperar(() -> estacion.peticiones().stream().anyMatch(p -> p.contains("+ctrl_accesos+CA01+ABRIR_RECINTO+01,05,2101,CA01")));
        Pruebas.esperar(() -> activity.findViewById(R.id.list_eventos) != null
                && ((ExpandableListView) activity.findViewById(R.id.list_eventos)).getExpandableListAdapter().getGroupCount() == 3);
    }

    @Test
    public void antiintrusionSeActivaYDesactiva() {
        detalleAcceso(1);
        Switch interruptor = activity.findViewById(R.id.switchAntiIntrusion);
        // Point CA02 starts with intrusion off; switching it sends INTRUSION_ON and the mark
        // changes to "A".
        assertTrue(!interruptor.isChecked());
        interruptor.performClick();
        Pruebas.esperar(() -> estacion.peticiones().stream().anyMatch(p -> p.contains("+CA02+INTRUSION_ON+")));
        Pruebas.esperar(() -> "A".equals(((TextView) activity.findViewById(R.id.txtAntiIntrusion)).getText().toString()));

        // Un rechazo que llega con la pantalla ya cerrada solo se anota.
        FragmentElementoDetail detalle = (FragmentElementoDetail) Pruebas.pantalla(activity);
        activity.getSupportFragmentManager().popBackStackImmediate();
        // A rejection reaching the popped fragment must only be recorded; the test passes if this
        // does not throw.
        detalle.finishConnection("AccionTCTI.mem?param=${magic}+${mac}+ctrl_accesos+CA02+INTRUSION_OFF+-1", new ByteArrayInputStream(
                "{\"accion\":\"INTRUSION_OFF\",\"resultado\":-1,\"texto\":\"Rechazada\"}".getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void pantallasTrasGirarElTerminal() {
        // Each entry is a menu item, the list it shows and its expected row count.
        int[][] pantallas = {{R.id.nav_proximos_trenes, R.id.rvPrevisiones, 3}, {R.id.nav_estado_metro, R.id.rvEstadoMetro, 14},
                {R.id.nav_control_accesos, R.id.elementos_list, 5}};
        for (int[] p : pantallas) {
            abrir(p[0]);
            lista(p[1], p[2]);
            // Recording the request count before recreating and waiting for it to grow shows the
            // recreated screen fetched again, not only kept its old rows.
            long antes = estacion.peticiones().size();
            activity = Pruebas.recrear();
            Pruebas.esperar(() -> estacion.peticiones().size() > antes);
            lista(p[1], p[2]);
        }
        // Interphony uses a ListView rather than a RecyclerView, so it is checked separately
        // through getCount.
        abrir(R.id.nav_interfonia);
        Pruebas.esperar(() -> ((ListView) activity.findViewById(R.id.lvUltimasLLamadas)).getCount() == 4);
        activity = Pruebas.recrear();
        Pruebas.esperar(() -> ((ListView) activity.findViewById(R.id.lvUltimasLLamadas)).getCount() == 4);
    }
}
