/*
 * Tests of the subsystem screens against the server and activity inherited from ConEstacion, each
 * starting logged in on the subsystem list. They cover list and grouped views, screens rebuilt
 * after rotation, the query rate taken from refresh_frequency, the instance detail with its alarms
 * and tabs, actions with confirmation and PIN verification, context-menu actions, the evacuation
 * test result, and the information and settings menus. Several checks count the requests the
 * server has logged by prefix and wait until enough more have arrived.
 */
package es.sydador.tcm3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import es.sydador.tcm3.dialogs.Ajustes;
import es.sydador.tcm3.dialogs.DialogoInfo;
import es.sydador.tcm3.subsistemas.instancia.FragmentInstanciaDetail;
import es.sydador.tcm3.subsistemas.instancias.FragmentGruposInstancias;
import es.sydador.tcm3.subsistemas.modelo.Alarma;
import es.sydador.tcm3.subsistemas.instancias.FragmentInstanciasList;
import es.sydador.tcm3.subsistemas.subsistemas.FragmentGruposFuncionales;
import es.sydador.tcm3.subsistemas.subsistemas.FragmentSubsistemas;

@RunWith(RobolectricTestRunner.class)
public class SubsistemasTest extends ConEstacion {

    @Before
    public void identificar() {
        // Every test starts after logging in and reaching FragmentSubsistemas.
        Pruebas.identificar(activity);
        Pruebas.esperar(() -> Pruebas.pantalla(activity) instanceof FragmentSubsistemas);
    }


    private RecyclerView lista(int id) {
        RecyclerView lista = activity.findViewById(id);
        // Waits until the adapter holds at least one item; a list that stays empty fails after ten
        // seconds.
        Pruebas.esperar(() -> lista.getAdapter() != null && lista.getAdapter().getItemCount() > 0);
        return lista;
    }

    private String texto(View fila, int id) {
        return ((TextView) fila.findViewById(id)).getText().toString();
    }

    private long peticiones(String nombre) {
        // Prefix match, so "InstanciasTCTI" counts every instance query whatever follows it.
        return estacion.peticiones().stream().filter(p -> p.startsWith(nombre)).count();
    }

    private void menu(int id) {
        // The item is chosen on the activity's options menu, then the looper is run once so its
        // handler runs.
        shadowOf(activity).clickMenuItem(id);
        Pruebas.esperar(() -> true);
    }

    /** Abre el detalle de la instancia pos del subsistema pos de la lista. */
    private FragmentInstanciaDetail detalle(int subsistema, int instancia) {
        // Both arguments are adapter positions, of the subsystem list first and then of its
        // instance list.
        Pruebas.pulsarFila(lista(R.id.lista_subsistemas), subsistema);
        Pruebas.pulsarFila(lista(R.id.instancias_list), instancia);
        Pruebas.esperar(() -> Pruebas.pantalla(activity) instanceof FragmentInstanciaDetail);
        return (FragmentInstanciaDetail) Pruebas.pantalla(activity);
    }

    @Test
    public void subsistemasConSuColorYPorGrupos() {
        RecyclerView lista = lista(R.id.lista_subsistemas);
        // The server lists eight subsystems, with Escaleras mecánicas at position 0.
        assertEquals(8, lista.getAdapter().getItemCount());
        Pruebas.pulsarFila(lista, 0);
        // Opening and popping rebuilds the list, so lista waits again before row 0 is read.
        activity.getSupportFragmentManager().popBackStackImmediate();
        View escaleras = lista(R.id.lista_subsistemas).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Escaleras mecánicas", texto(escaleras, R.id.txtSubsistema));
        // The row's background tint takes the subsystem's color, red here.
        assertEquals(ContextCompat.getColor(activity, R.color.colorRojoMaterial),
                escaleras.findViewById(R.id.rlSubsistema).getBackgroundTintList().getDefaultColor());

        long antes = peticiones("SubsistemasTCTI");
        menu(R.id.action_refresh);
        // A manual refresh must add at least one SubsistemasTCTI request.
        Pruebas.esperar(() -> peticiones("SubsistemasTCTI") > antes);

        // Written before the view changes, so the grouped screen picks up the 1000 value from its
        // start.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("refresh_frequency", "1000").commit();
        menu(R.id.action_changeview);
        Pruebas.esperar(() -> Pruebas.pantalla(activity) instanceof FragmentGruposFuncionales);
        assertEquals(4, lista(R.id.rv_grupos_funcionales).getAdapter().getItemCount());
        // Changing the view stores isListView as false.
        assertEquals(false, PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isListView", true));
        // Los grupos se consultan al ritmo elegido en Ajustes.
        long grupos = peticiones("SubsistemasTCTI");
        // Three more queries inside esperar's ten-second limit are only possible at the faster
        // rate.
        Pruebas.esperar(() -> peticiones("SubsistemasTCTI") >= grupos + 3);
    }

    @Test
    public void pantallasTrasGirarElTerminal() {
        lista(R.id.lista_subsistemas);
        girar(R.id.lista_subsistemas);
        Pruebas.pulsarFila(lista(R.id.lista_subsistemas), 0);
        lista(R.id.instancias_list);
        girar(R.id.instancias_list);
        menu(R.id.action_changeview);
        Pruebas.esperar(() -> Pruebas.pantalla(activity) instanceof FragmentGruposInstancias);
        // Girado antes de la primera respuesta.
        girar(R.id.rv_grupos_instancias);
        // The wait expects the grouped subsystem screen, following the earlier change of view.
        activity.mostrarFragmentSubsistemas();
        Pruebas.esperar(() -> Pruebas.pantalla(activity) instanceof FragmentGruposFuncionales);
        lista(R.id.rv_grupos_funcionales);
        girar(R.id.rv_grupos_funcionales);
    }

    /** Gira el terminal: la pantalla rehecha vuelve a pedir y enseñar su lista. */
    private void girar(int id) {
        // The rebuilt screen has to make at least one new request before its list is checked.
        long antes = estacion.peticiones().size();
        activity = Pruebas.recrear();
        Pruebas.esperar(() -> estacion.peticiones().size() > antes);
        lista(id);
    }

    @Test
    public void instanciasEnListaYEnGruposQueSePliegan() {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("refresh_frequency", "1000").commit();
        Pruebas.pulsarFila(lista(R.id.lista_subsistemas), 0);
        Pruebas.esperar(() -> Pruebas.pantalla(activity) instanceof FragmentInstanciasList);
        RecyclerView instancias = lista(R.id.instancias_list);
        assertEquals(3, instancias.getAdapter().getItemCount());
        assertEquals("Vestíbulo norte - Andén 1", texto(instancias.findViewHolderForAdapterPosition(0).itemView, R.id.txtLocalizacion));
        // Las consultas siguen tras salir de la app y volver.
        Pruebas.salirYVolver();
        // After leaving the app and coming back, at least two more instance queries must arrive,
        // so polling has resumed.
        long antes = peticiones("InstanciasTCTI");
        Pruebas.esperar(() -> peticiones("InstanciasTCTI") >= antes + 2);

        menu(R.id.action_changeview);
        Pruebas.esperar(() -> Pruebas.pantalla(activity) instanceof FragmentGruposInstancias);
        RecyclerView grupos = lista(R.id.rv_grupos_instancias);
        // The three instances fall into two location groups, Vestíbulo norte first.
        assertEquals(2, grupos.getAdapter().getItemCount());
        Pruebas.esperar(() -> grupos.findViewHolderForAdapterPosition(0) != null);
        View norte = grupos.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Vestíbulo norte", texto(norte, R.id.txtGrupoInstancias));
        RecyclerView rejilla = norte.findViewById(R.id.rvInstancias);
        assertEquals(View.VISIBLE, rejilla.getVisibility());

        norte.findViewById(R.id.imgExpand).performClick();
        // Collapsing hides the group's grid at once, without a server round trip.
        assertEquals(View.GONE, rejilla.getVisibility());
        // Un refresco redibuja los grupos como los dejó el agente.
        menu(R.id.action_refresh);
        // Passes when the group row has been rebound with a new grid or when the old grid is still
        // hidden; the next lines then require the collapsed state in either case.
        Pruebas.esperar(() -> grupos.findViewHolderForAdapterPosition(0) != null
                && grupos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rvInstancias) != rejilla
                || rejilla.getVisibility() == View.GONE);
        View norteDespues = grupos.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, norteDespues.findViewById(R.id.rvInstancias).getVisibility());
        norteDespues.findViewById(R.id.imgExpand).performClick();
        assertEquals(View.VISIBLE, norteDespues.findViewById(R.id.rvInstancias).getVisibility());
    }

    @Test
    public void detalleConEstadoAlarmasYPestanas() {
        detalle(0, 0);
        assertEquals("Escalera 1", activity.getSupportActionBar().getTitle());
        assertEquals("Marcha subida", ((TextView) activity.findViewById(R.id.txtEstado)).getText().toString());
        ListView alarmas = activity.findViewById(R.id.list_alarmas);
        // Escalera 1 has one alarm.
        assertEquals(1, alarmas.getAdapter().getCount());

        activity.getSupportFragmentManager().popBackStackImmediate();
        // Two pops go back from the detail to the subsystem list.
        activity.getSupportFragmentManager().popBackStackImmediate();
        detalle(2, 0);
        TabHost tabs = activity.findViewById(android.R.id.tabhost);
        tabs.setCurrentTabByTag("llamadas");
        ListView llamadas = activity.findViewById(R.id.list_llamadas);
        Pruebas.esperar(() -> llamadas.getAdapter() != null);
        // The calls tab lists two calls, fetched with an ULTIMAS_LLAMADAS request for Interf01.
        assertEquals(2, llamadas.getAdapter().getCount());
        assertTrue(estacion.peticiones().stream().anyMatch(p -> p.contains("+interfonia+Interf01+ULTIMAS_LLAMADAS+")));
    }

    @Test
    public void accionConfirmadaYVerificadaCambiaElEstado() {
        // The faster rate lets the periodic queries checked at the end arrive within the wait's
        // limit.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("refresh_frequency", "1000").commit();
        detalle(0, 0);
        Pruebas.botonAccion(activity, "Parar escalera").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the dialog leads to the verification screen, where the PIN is asked for.
        Pruebas.esperar(() -> activity.getSupportActionBar().getTitle().equals("VERIFICACIÓN"));
        ((TextView) activity.findViewById(R.id.txtPIN)).setText("123456");
        activity.findViewById(R.id.btnAceptar).performClick();
        // The server records Parada, and the detail then shows it from the next query.
        Pruebas.esperar(() -> estacion.estado("escaleras", "Esc01").equals("Parada"));
        Pruebas.esperar(() -> activity.findViewById(R.id.txtEstado) != null
                && ((TextView) activity.findViewById(R.id.txtEstado)).getText().toString().equals("Parada"));
        // Tras las dos consultas que siguen a la acción vuelven las periódicas.
        long antes = peticiones("InstanciasTCTI");
        // Moves the main looper six seconds ahead at once, then at least four more instance
        // queries must arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Pruebas.esperar(() -> peticiones("InstanciasTCTI") >= antes + 4);
    }

    @Test
    public void accionRechazadaMuestraSuTexto() {
        // Instance position 2, Esc03, has no communication, so the action is refused.
        detalle(0, 2);
        Pruebas.botonAccion(activity, "Parar escalera").performClick();
        Pruebas.esperar(() -> "Instancia sin comunicación".equals(Pruebas.snackbar(activity)));
        // The snackbar carries the server's text and the state stays as it was.
        assertEquals("Sin comunicación", estacion.estado("escaleras", "Esc03"));
    }

    /** Elige un elemento del menú contextual de la fila pos, como tras una pulsación larga. */
    private void menuContextual(FragmentInstanciaDetail detalle, int item, int pos) {
        // The row view is null; position and id both equal pos.
        ContextMenu.ContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(null, pos, pos);
        // getMenuInfo is overridden so the fragment receives the row position as it would after a
        // long press.
        detalle.onContextItemSelected(new RoboMenuItem(item) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return info;
            }
        });
        Pruebas.esperar(() -> true);
    }

    @Test
    public void reconocerAlarmaDesdeElDetalle() {
        FragmentInstanciaDetail detalle = detalle(0, 0);
        menuContextual(detalle, R.id.itemReconocerAlarma, 0);
        // Acknowledging sends RECONOCER_ALARMA for Esc01 with the id of that alarm.
        Pruebas.esperar(() -> estacion.peticiones().stream().anyMatch(p -> p.contains("+escaleras+Esc01+RECONOCER_ALARMA+17")));
        // The next query shows the first alarm as acknowledged.
        Pruebas.esperar(() -> ((Alarma) ((ListView) activity.findViewById(R.id.list_alarmas)).getAdapter().getItem(0)).isReconocida());
    }

    @Test
    public void emitirPregrabado() {
        FragmentInstanciaDetail detalle = detalle(3, 0);
        ListView pregrabados = activity.findViewById(R.id.list_pregrabados);
        // The announcement list needs its two entries before row 1 is chosen.
        Pruebas.esperar(() -> pregrabados.getAdapter() != null && pregrabados.getAdapter().getCount() == 2);
        menuContextual(detalle, R.id.itemEmitirPregrabado, 1);
        // Exactly one emission, for row 1.
        Pruebas.esperar(() -> estacion.pregrabadosEmitidos().equals(List.of("MegafCEst+2")));
    }

    @Test
    public void resultadoDelTestDeDesalojo() {
        detalle(3, 1);
        Pruebas.botonAccion(activity, "Test de desalojo").performClick();
        Pruebas.esperar(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.radioGroupResultados) != null);
        Dialog dialogo = ShadowDialog.getLatestDialog();
        RadioGroup opciones = dialogo.findViewById(R.id.radioGroupResultados);
        assertEquals(3, opciones.getChildCount());
        // RadioGroup.check takes a view id, not an index, so this selects the option whose id is
        // 2.
        opciones.check(2);
        ((TextView) dialogo.findViewById(R.id.txtComentarioResultado)).setText("se oye mal");
        ((AlertDialog) dialogo).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The stored result joins subsystem, instance, test, agent, result and comment with plus
        // signs.
        Pruebas.esperar(() -> estacion.resultadosTest().equals(List.of("megafonia_centralizada+MegafCAnden+T1+00042+2+se oye mal")));

        // Un resultado que la estación no registra se avisa.
        estacion.responderCon("ResultadoTCTI.mem", "{\"accion\":\"RESULTADO_TEST\",\"resultado\":-1,\"texto\":\"Test cerrado\"}");
        // Called directly with the server now answering -1, which the app reports through a
        // snackbar with the returned text.
        activity.onEnviarResultadoTest("T1", 1, "");
        Pruebas.esperar(() -> "Test cerrado".equals(Pruebas.snackbar(activity)));
    }

    @Test
    public void informacionYAjustes() {
        lista(R.id.lista_subsistemas);
        menu(R.id.action_info);
        // The info dialog is found by tag and must have a content view.
        DialogoInfo info = (DialogoInfo) activity.getSupportFragmentManager().findFragmentByTag("dialogoInfo");
        assertNotNull(info.getDialog().findViewById(android.R.id.content));
        menu(R.id.action_settings);
        Intent ajustes = shadowOf(activity).getNextStartedActivity();
        assertEquals(Ajustes.class.getName(), ajustes.getComponent().getClassName());
        // Settings opens Ajustes with the preferences resource passed in the "res" extra.
        assertEquals(R.xml.ajustes, ajustes.getIntExtra("res", 0));

        // Lo que el agente elige en Ajustes marca el ritmo de las consultas siguientes.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("refresh_frequency", "1000").commit();
        menu(R.id.action_refresh);
        long antes = peticiones("SubsistemasTCTI");
        // After the refresh, at least three more SubsistemasTCTI queries must arrive within ten
        // seconds at the 1000 rate.
        Pruebas.esperar(() -> peticiones("SubsistemasTCTI") >= antes + 3);
    }
}
