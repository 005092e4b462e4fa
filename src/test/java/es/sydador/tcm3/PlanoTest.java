/*
 * Robolectric tests that start the app against a local ServidorEstacion, log in, and check the
 * station plan. They cover tile download and caching, instance markers per subsystem and zoom
 * level, the camera panel, posters, the control desk, METTA screens and, on a phone, the video
 * activity. Most checks count the requests the server has logged, by prefix or substring, and wait
 * for them with Pruebas.esperar, which runs the main looper until a condition holds or ten seconds
 * pass. Each test sets activity, through tableta or Pruebas.arrancarApp, before any helper reads
 * it; parar closes the app after every test.
 */
package es.sydador.tcm3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.qozix.tileview.TileView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

import es.sydador.tcm3.comun.Constantes;
import es.sydador.tcm3.plano.FragmentPlano;
import es.sydador.tcm3.subsistemas.instancia.FragmentInstanciaDetail;
import es.sydador.tcm3.subsistemas.instancias.FragmentInstanciasList;
import es.sydador.tcm3.video.FragmentCamara;
import es.sydador.tcm3.video.VideoActivity;
import estacion.ServidorEstacion;

/** El plano de la estación en tableta, sus cámaras, carteles y pantallas, y el vídeo en un teléfono. */
@RunWith(RobolectricTestRunner.class)
public class PlanoTest {

    /**
     * Server for the current test; its peticiones() log is what every request counter in this
     * class reads.
     */
    private ServidorEstacion estacion;
    /**
     * Reassigned whenever a test starts the app again, so the helpers always search the current
     * instance.
     */
    private MainActivity activity;

    @Before
    public void arrancar() throws Exception {
        // A server is obtained before each test, so request counts are read from the one that test
        // uses.
        estacion = ServidorEstacion.arrancar();
    }

    @After
    public void parar() {
        // Stops the activity and service so their local receivers do not react during the next
        // test.
        Pruebas.cerrarApp();
    }

    private void tableta() {
        // The model is set before arrancarApp so the app already sees it while it is being set up.
        ShadowBuild.setModel("SM-T585");
        activity = Pruebas.arrancarApp();
        Pruebas.identificar(activity);
        // Ready when no marker is drawn yet, the fPlano fragment has a view and frmMap holds at
        // least one child, meaning the map has been added.
        Pruebas.esperar(() -> marcadores().isEmpty() && plano() != null && plano().getView() != null
                && ((ViewGroup) activity.findViewById(R.id.frmMap)).getChildCount() > 0);
    }

    private FragmentPlano plano() {
        // Found by tag, and null until the app adds it, which is why the waits test it for null
        // first.
        return (FragmentPlano) activity.getSupportFragmentManager().findFragmentByTag("fPlano");
    }

    /** Consultas del panel Info hechas hasta ahora. */
    private long info() {
        // Matches "+VISUALIZAR_INFO+" anywhere in the request, whereas peticiones matches only at
        // the start.
        return estacion.peticiones().stream().filter(p -> p.contains("+VISUALIZAR_INFO+")).count();
    }

    private long peticiones(String texto) {
        // Prefix match: "plano/mapa-" counts every tile request, and "snap/" every camera image.
        return estacion.peticiones().stream().filter(p -> p.startsWith(texto)).count();
    }

    /** Los marcadores de instancia que hay ahora en el plano. */
    private List<View> marcadores() {
        List<View> lista = new ArrayList<>();
        ViewGroup mapa = activity.findViewById(R.id.frmMap);
        // With no frmMap in the current layout the list stays empty instead of failing.
        if (mapa != null) {
            buscar(mapa, lista);
        }
        return lista;
    }

    private static void buscar(View v, List<View> lista) {
        // A match ends the descent, so views inside a marker are not searched further.
        if (v.getId() == R.id.rlMarker) {
            lista.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                buscar(((ViewGroup) v).getChildAt(i), lista);
            }
        }
    }

    private View marcador(int x, int y) {
        for (View m : marcadores()) {
            // Each marker carries its plan coordinates as an int pair under TAG_POSICION_ICONO;
            // the first marker that matches is returned.
            int[] pos = (int[]) m.getTag(R.id.TAG_POSICION_ICONO);
            if (pos[0] == x && pos[1] == y) {
                return m;
            }
        }
        // Fails the test at once, rather than waiting, when no drawn marker sits at those
        // coordinates.
        throw new AssertionError("sin marcador en " + x + "," + y);
    }

    private void abrirSubsistema(String subsistema) {
        // The empty second argument names no instance; the wait needs both the list screen and its
        // markers on the plan.
        activity.mostrarFragmentInstancia(subsistema, "");
        Pruebas.esperar(() -> Pruebas.pantalla(activity) instanceof FragmentInstanciasList && !marcadores().isEmpty());
    }

    @Test
    public void planoConTeselasGuardadasYMarcadores() {
        tableta();
        // Baseline for the whole test: the first start must request at least four tiles and keep
        // the plan file and a tile file on internal storage.
        long teselas = peticiones("plano/mapa-");
        assertTrue(teselas >= 4);
        assertTrue(activity.getFileStreamPath("plano_actual.json").exists());
        assertTrue(activity.getFileStreamPath("mapa-1-1.png").exists());

        abrirSubsistema("escaleras");
        assertEquals(3, marcadores().size());
        // The first click on a marker opens the instance detail and sets the title to that
        // instance.
        marcador(120, 90).performClick();
        Pruebas.esperar(() -> Pruebas.pantalla(activity) instanceof FragmentInstanciaDetail
                && "Escalera 1".equals(activity.getSupportActionBar().getTitle()));
        // Segunda pulsación: la acción por defecto del subsistema, ver su cámara en el plano.
        marcador(120, 90).performClick();
        Pruebas.esperar(() -> activity.ultimaImagen != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlCamera).getVisibility());
        // Atrás cierra primero la cámara del plano.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.rlCamera).getVisibility());

        // Un segundo arranque lee el plano guardado y no vuelve a pedir las teselas.
        Pruebas.cerrarApp();
        // Read after closing, so the wait below needs a plan request made by the restarted app.
        long planos = peticiones("plano/info_plano");
        activity = Pruebas.arrancarApp();
        Pruebas.identificar(activity);
        Pruebas.esperar(() -> peticiones("plano/info_plano") > planos && plano() != null
                && ((ViewGroup) activity.findViewById(R.id.frmMap)).getChildCount() > 0);
        // Equality with the first count shows that the second start fetched no tiles.
        assertEquals(teselas, peticiones("plano/mapa-"));

        // Con otra versión del plano las teselas se piden de nuevo.
        estacion.nuevaVersionPlano();
        Pruebas.cerrarApp();
        activity = Pruebas.arrancarApp();
        // At least four tile requests beyond the first start; no identificar call precedes this
        // wait, so the new version is requested without logging in again.
        Pruebas.esperar(() -> peticiones("plano/mapa-") >= teselas + 4);
    }

    @Test
    public void marcadoresSegunElZoom() {
        tableta();
        abrirSubsistema("escaleras");
        // Escalera 3 pide zoom 2: no se ve con el plano entero (escala 1).
        assertEquals(View.GONE, marcador(300, 200).getVisibility());
        // At scale 1 only markers that do not ask for a higher zoom are shown, such as Escalera 1.
        assertEquals(View.VISIBLE, marcador(120, 90).getVisibility());
        ((TileView) ((ViewGroup) activity.findViewById(R.id.frmMap)).getChildAt(0)).setScale(2f);
        // After setScale(2f) on the TileView, the first child of frmMap, the marker at 300,200 is
        // visible with no wait in between.
        assertEquals(View.VISIBLE, marcador(300, 200).getVisibility());
    }

    @Test
    public void camaraGrandeYCerrar() {
        tableta();
        abrirSubsistema("escaleras");
        marcador(120, 90).performClick();
        Pruebas.esperar(() -> Pruebas.pantalla(activity) instanceof FragmentInstanciaDetail);
        marcador(120, 90).performClick();
        Pruebas.esperar(() -> activity.ultimaImagen != null);
        // The zoom button replaces the plan in detailFrame with FragmentCamara.
        activity.findViewById(R.id.imgCameraZoom).performClick();
        Pruebas.esperar(() -> activity.getSupportFragmentManager().findFragmentById(R.id.detailFrame) instanceof FragmentCamara);
        // Counting starts here so that the next wait needs at least three more images, showing
        // that the large camera keeps refreshing.
        long antes = peticiones("snap/");
        Pruebas.esperar(() -> peticiones("snap/") > antes + 2);
        // At least one image path must end in 12/4.jpg for this camera.
        assertTrue(estacion.peticiones().stream().anyMatch(p -> p.matches("snap/.*/12/4\\.jpg")));
        activity.findViewById(R.id.imgCameraClose).performClick();
        // Closing puts FragmentPlano back in detailFrame.
        Pruebas.esperar(() -> activity.getSupportFragmentManager().findFragmentById(R.id.detailFrame) instanceof FragmentPlano);
    }

    @Test
    public void elInvitadoNoVeCamaras() {
        ShadowBuild.setModel("SM-T585");
        activity = Pruebas.arrancarApp();
        // The guest button logs in without a PIN; the wait below checks for the "Invit" identity.
        activity.findViewById(R.id.btnInvitado).performClick();
        Pruebas.esperar(() -> activity.getDNE().equals("Invit") && plano() != null && plano().getView() != null);
        // Waited for separately, because the map may be added after the plan fragment has its
        // view.
        Pruebas.esperar(() -> ((ViewGroup) activity.findViewById(R.id.frmMap)).getChildCount() > 0);
        abrirSubsistema("escaleras");
        marcador(120, 90).performClick();
        Pruebas.esperar(() -> Pruebas.pantalla(activity) instanceof FragmentInstanciaDetail);
        marcador(120, 90).performClick();
        Pruebas.esperar(() -> "Identifíquese para poder ver cámaras".equals(Pruebas.snackbar(activity)));
        // No snap request at all: a guest is stopped with the snackbar before any image is
        // requested.
        assertEquals(0, peticiones("snap/"));
    }

    @Test
    public void llamadaAtendidaEnTabletaConSubsistemasEnPantalla() {
        tableta();
        // With Interf01 answering, a MOSTRAR_CAMARA intent on the tablet opens that instance's
        // detail and its camera inside the plan.
        estacion.cambiarEstado("interfonia", "Interf01", "Atendiendo en pcl");
        activity.onNewIntent(new Intent(Constantes.MOSTRAR_CAMARA));
        Pruebas.esperar(() -> activity.ultimaImagen != null);
        assertTrue(Pruebas.pantalla(activity) instanceof FragmentInstanciaDetail);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlCamera).getVisibility());
        // The camera panel shows number 21 for this answered call.
        assertEquals("21", ((TextView) activity.findViewById(R.id.txtNumCamara)).getText().toString());
    }

    @Test
    public void videoDeLaLlamadaAtendidaEnUnTelefono() {
        // No model is set here, so the app starts in its default, phone, layout.
        activity = Pruebas.arrancarApp();
        // Picture-in-picture is declared available so VideoActivity can enter that mode when the
        // zoom button is pressed below.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        estacion.cambiarEstado("interfonia", "Interf01", "Atendiendo en pcl");
        activity.onNewIntent(new Intent(Constantes.MOSTRAR_CAMARA));
        // peek leaves the recorded start in place and get then takes it, so this intent is not
        // read a second time later.
        Pruebas.esperar(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent video = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());

        // The shadow only records the start, so the test builds VideoActivity itself from the
        // captured intent.
        ActivityController<VideoActivity> controlador = Robolectric.buildActivity(VideoActivity.class, video).setup();
        VideoActivity reproductor = controlador.get();
        Pruebas.esperar(() -> peticiones("snap/") >= 2);
        // Image paths for camera 21 may end in 4.jpg or 5.jpg.
        assertTrue(estacion.peticiones().stream().anyMatch(p -> p.matches("snap/.*/21/[45]\\.jpg")));
        reproductor.findViewById(R.id.imgCameraZoom).performClick();
        // On a phone the zoom button puts the video into picture-in-picture mode.
        assertTrue(reproductor.isInPictureInPictureMode());

        // Una segunda llamada atendida llega al vídeo abierto con su cámara.
        estacion.cambiarEstado("interfonia", "Interf01", "Reposo");
        // The first line is set back to rest first, so Interf02 is the only call being answered.
        estacion.cambiarEstado("interfonia", "Interf02", "Atendiendo en pcl");
        activity.onNewIntent(new Intent(Constantes.MOSTRAR_CAMARA));
        Pruebas.esperar(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // The second start is delivered to the running VideoActivity with pause, newIntent and
        // resume, the same order the framework uses for an existing instance.
        controlador.pause().newIntent(shadowOf(activity).getNextStartedActivityForResult().intent).resume();
        Pruebas.esperar(() -> estacion.peticiones().stream().anyMatch(p -> p.matches("snap/.*/22/[45]\\.jpg")));
        // Robolectric no avisa del cambio a imagen en imagen que sigue a la nueva llamada.
        reproductor.onPictureInPictureModeChanged(true, reproductor.getResources().getConfiguration());
        // The local broadcast ends the video, and isFinishing confirms it was handled.
        LocalBroadcastManager.getInstance(reproductor).sendBroadcast(new Intent(VideoActivity.FINISH_VIDEO_ACTIVITY));
        Pruebas.esperar(reproductor::isFinishing);
        // This controller belongs to the test alone, so the test tears it down instead of
        // Pruebas.cerrarApp.
        controlador.pause().stop().destroy();
    }

    @Test
    public void cartelYNuevaVersion() {
        tableta();
        abrirSubsistema("teleindicadores");
        // The poster instance sits at 100,280 on the plan.
        marcador(100, 280).performClick();
        Pruebas.esperar(() -> Pruebas.pantalla(activity) instanceof FragmentInstanciaDetail);
        Pruebas.botonAccion(activity, "Ver cartel").performClick();
        // Exactly one request each for the poster page and its _scroll page; a second request for
        // either would keep this wait from passing.
        Pruebas.esperar(() -> peticiones("cartel/Cartel01.html") == 1 && peticiones("cartel/Cartel01_scroll.html") == 1);
        WebView cartel = activity.findViewById(R.id.webViewCartel);
        Pruebas.esperar(() -> cartel.getVisibility() == View.VISIBLE);
        // The WebView's last URL ends in cartel.html, not in the Cartel01 names that were
        // requested.
        assertTrue(shadowOf(cartel).getLastLoadedUrl().endsWith("cartel.html"));

        estacion.cambiarCartel("Cartel01", "Próximo tren: llegando");
        // Changing the poster on the server makes the app fetch Cartel01.html a second time with
        // no user action.
        Pruebas.esperar(() -> peticiones("cartel/Cartel01.html") == 2);
    }

    @Test
    public void cartelComoAccionPorDefectoDelSubsistema() {
        // The server data is changed before the app starts, so teleindicadores arrives with
        // VISUALIZAR_CARTEL as its default action.
        estacion.cambiar(d -> {
            for (JsonElement subsistema : d.getAsJsonArray("subsistemas")) {
                if (subsistema.getAsJsonObject().get("identificador").getAsString().equals("teleindicadores")) {
                    subsistema.getAsJsonObject().add("accion_defecto", JsonParser.parseString("{\"accion\":\"VISUALIZAR_CARTEL\",\"descripcion\":\"Ver cartel\"}"));
                }
            }
        });
        tableta();
        abrirSubsistema("teleindicadores");
        marcador(100, 280).performClick();
        Pruebas.esperar(() -> Pruebas.pantalla(activity) instanceof FragmentInstanciaDetail);
        // The second click runs that default action directly, and the poster is requested without
        // pressing any button.
        marcador(100, 280).performClick();
        Pruebas.esperar(() -> peticiones("cartel/Cartel01.html") == 1);
    }

    @Test
    public void pupitreYPantallasMetta() {
        tableta();
        abrirSubsistema("bateria");
        marcador(340, 320).performClick();
        Pruebas.esperar(() -> Pruebas.pantalla(activity) instanceof FragmentInstanciaDetail);
        Pruebas.botonAccion(activity, "Ver pupitre").performClick();
        // The keypad is ready once btn7 exists and the instance's info page has been fetched at
        // least once.
        Pruebas.esperar(() -> activity.findViewById(R.id.btn7) != null && peticiones("info/Bat01.html") >= 1);
        activity.findViewById(R.id.btn7).performClick();
        activity.findViewById(R.id.btnHex).performClick();
        activity.findViewById(R.id.btnA).performClick();
        // containsAll only checks that these two commands are among those sent; the three presses
        // are not matched one by one.
        Pruebas.esperar(() -> estacion.pantallas().containsAll(List.of("Bat01+BOTON_PUPITRE+7", "Bat01+BOTON_PUPITRE+!")));
        Pruebas.esperar(() -> peticiones("info/Bat01.html") >= 2);
        assertNotNull(shadowOf((WebView) activity.findViewById(R.id.webViewInfo)).getLastLoadedUrl());

        // Cerrar el pupitre y abrirlo de nuevo en menos de un segundo deja una sola consulta por segundo.
        long respondida = info();
        // Waiting for one more info query makes the following steps start right after a query has
        // been answered.
        Pruebas.esperar(() -> info() > respondida);
        long espera = SystemClock.uptimeMillis() + 300;
        // 300 ms of uptime pass, so the keypad is closed and reopened within a second of that
        // query.
        Pruebas.esperar(() -> SystemClock.uptimeMillis() > espera);
        activity.onBackPressed();
        Pruebas.esperar(() -> Pruebas.pantalla(activity) instanceof FragmentInstanciaDetail);
        Pruebas.botonAccion(activity, "Ver pupitre").performClick();
        // Over the next three seconds at most four new queries are allowed, about one a second
        // plus one of margin.
        long consultas = info();
        long fin = SystemClock.uptimeMillis() + 3000;
        Pruebas.esperar(() -> SystemClock.uptimeMillis() > fin);
        assertTrue(info() - consultas <= 4);

        activity.onBackPressed();
        // Two back presses leave the keypad and the detail for the list.
        activity.onBackPressed();
        // Opens the Metta01 instance directly instead of through a marker.
        activity.mostrarFragmentInstancia("metta", "Metta01");
        Pruebas.esperar(() -> Pruebas.pantalla(activity) instanceof FragmentInstanciaDetail
                && "METTA vestíbulo".equals(activity.getSupportActionBar().getTitle()));
        Pruebas.botonAccion(activity, "Ver pantallas").performClick();
        Pruebas.esperar(() -> activity.findViewById(R.id.rv_acciones) != null);
        // Row position 2 of the screens list sends PANTALLA_METTA+46 for Metta01.
        Pruebas.pulsarFila(activity.findViewById(R.id.rv_acciones), 2);
        Pruebas.esperar(() -> estacion.pantallas().contains("Metta01+PANTALLA_METTA+46"));
    }
}
