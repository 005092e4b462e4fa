/*
 * Drives the app's agent screens with Robolectric against the station server object estacion,
 * checking entry, wrong PIN, guest, exit, break and verification through the snackbar, the shown
 * agent and the server's lists of connected and resting agents. Helpers type DNE and PIN and press
 * a button, wait for a snackbar text with diagnostics, and return to the login form from the side
 * menu. Further tests cover the settings screen moving the service to another server, the PIN
 * field built by TcmService.campoPIN, and the callbacks ConnectionFragment sends for an accepted
 * and a rejected session.
 */
package es.sydador.tcm3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import es.sydador.tcm3.comms.ConnectionCallback;
import es.sydador.tcm3.comun.Funciones;
import es.sydador.tcm3.dialogs.Ajustes;
import es.sydador.tcm3.service.TcmService;
import es.sydador.tcm3.subsistemas.subsistemas.FragmentSubsistemas;
import estacion.ServidorEstacion;

@RunWith(RobolectricTestRunner.class)
public class AgentesTest extends ConEstacion {

    @After
    public void parar() throws Exception {
        // Starts the station server after every test, so the test that stops it does not leave the
        // next one without a server.
        ServidorEstacion.arrancar();
    }


    /**
     * Types DNE and PIN into the login form, then presses the given button.
     */
    private void pulsar(int boton, String dne, String pin) {
        ((EditText) activity.findViewById(R.id.txtDNE)).setText(dne);
        ((EditText) activity.findViewById(R.id.txtPIN)).setText(pin);
        activity.findViewById(boton).performClick();
    }

    private void esperarSnackbar(String texto) {
        try {
            Pruebas.esperar(() -> texto.equals(Pruebas.snackbar(activity)));
        } catch (AssertionError e) {
            // On timeout the error shows the visible snackbar, the current screen and the requests
            // the server received.
            throw new AssertionError("se esperaba «" + texto + "» y se ve «" + Pruebas.snackbar(activity) + "»; pantalla "
                    + Pruebas.pantalla(activity) + "; peticiones " + estacion.peticiones(), e);
        }
    }

    private void identificar() {
        // DNE 42 with PIN 123456 is the accepted pair; the app shows the DNE padded as 00042.
        pulsar(R.id.btnEntrada, "42", "123456");
        esperarSnackbar("Usuario registrado con DNE: 00042");
        Pruebas.esperar(() -> Pruebas.pantalla(activity) instanceof FragmentSubsistemas);
    }

    /** Vuelve al formulario de identificación desde el menú lateral. */
    private void volverALaIdentificacion() {
        NavigationView menu = activity.findViewById(R.id.nav_view);
        menu.getMenu().performIdentifierAction(R.id.nav_identificacion, 0);
        Pruebas.esperar(() -> Pruebas.pantalla(activity) instanceof FragmentLogin);
    }

    /**
     * Presses a button of the last dialog shown, the exit or break confirmation.
     */
    private void confirmar(int boton) {
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        dialogo.getButton(boton).performClick();
        Pruebas.esperar(() -> true);
    }

    @Test
    public void identificaAlAgente() {
        identificar();
        assertEquals("00042", activity.getDNE());
        assertEquals("Agente 00042", ((TextView) activity.findViewById(R.id.txtUsuario)).getText().toString());
        // After entrada the server lists the agent as connected.
        assertEquals(List.of("00042"), estacion.conectados());
        volverALaIdentificacion();
        assertEquals("Agente 00042", ((TextView) activity.findViewById(R.id.txtIdentificacion)).getText().toString());
    }

    @Test
    public void pinErroneoNoEntra() {
        // A wrong PIN leaves no agent in the activity and nobody connected on the server.
        pulsar(R.id.btnEntrada, "42", "111111");
        esperarSnackbar("Usuario no permitido");
        assertEquals("", activity.getDNE());
        assertTrue(estacion.conectados().isEmpty());
    }

    @Test
    public void entraComoInvitado() {
        activity.findViewById(R.id.btnInvitado).performClick();
        esperarSnackbar("Usuario registrado con DNE: Invitado");
        assertEquals("Invitado", ((TextView) activity.findViewById(R.id.txtUsuario)).getText().toString());
    }

    @Test
    public void salidaConfirmadaCierraLaSesion() {
        identificar();
        volverALaIdentificacion();
        activity.findViewById(R.id.btnSalida).performClick();
        // Cancelling keeps the agent connected; confirming empties the server list, clears the DNE
        // field and enables it again.
        confirmar(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("00042"), estacion.conectados());

        activity.findViewById(R.id.btnSalida).performClick();
        confirmar(DialogInterface.BUTTON_POSITIVE);
        Pruebas.esperar(() -> estacion.conectados().isEmpty() && activity.findViewById(R.id.txtDNE).isEnabled());
        assertEquals("", ((EditText) activity.findViewById(R.id.txtDNE)).getText().toString());
        assertEquals("", activity.getDNE());
    }

    @Test
    public void descansoQuedaRegistrado() {
        identificar();
        volverALaIdentificacion();
        activity.findViewById(R.id.btnDescanso).performClick();
        confirmar(DialogInterface.BUTTON_POSITIVE);
        // A confirmed break moves the agent from the connected list to the breaks list.
        Pruebas.esperar(() -> estacion.descansos().equals(List.of("00042")));
        assertTrue(estacion.conectados().isEmpty());
    }

    @Test
    public void verificaParaLaPantallaQueLoPide() {
        identificar();
        Bundle[] resultado = new Bundle[1];
        activity.getSupportFragmentManager().setFragmentResultListener(FragmentLogin.LOGIN_VERIFICACION, activity,
                (clave, bundle) -> resultado[0] = bundle);
        activity.mostrarFragmentLogin(FragmentLogin.LOGIN_VERIFICACION, "Abrir puerta");
        Pruebas.esperar(() -> Pruebas.pantalla(activity) instanceof FragmentLogin && Pruebas.pantalla(activity).isResumed());
        assertEquals("VERIFICACIÓN", activity.getSupportActionBar().getTitle());

        // A rejected PIN keeps the verification screen on the back stack and sends no result; the
        // right PIN then sends verificacionOK true and pops it.
        pulsar(R.id.btnAceptar, "42", "999999");
        esperarSnackbar("Usuario no permitido");
        assertNull(resultado[0]);
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        pulsar(R.id.btnAceptar, "42", "123456");
        Pruebas.esperar(() -> resultado[0] != null);
        assertTrue(resultado[0].getBoolean("verificacionOK"));
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("00042", activity.getDNE());
    }

    @Test
    public void sinServidorLaEntradaAcabaEnError() throws Exception {
        // With the server stopped, entry ends in a message starting with Error de conexión, the
        // prefix TcmService uses for failed agent requests.
        ServidorEstacion.parar();
        pulsar(R.id.btnEntrada, "42", "123456");
        Pruebas.esperar(() -> Pruebas.snackbar(activity) != null && Pruebas.snackbar(activity).startsWith("Error de conexión"));
    }

    @Test
    public void elServidorDeAjustesEsElDelRegistro() {
        activity.findViewById(R.id.imgSettings).performClick();
        Intent ajustes = shadowOf(activity).getNextStartedActivity();
        assertEquals(Ajustes.class.getName(), ajustes.getComponent().getClassName());
        assertEquals(R.xml.ajustes, ajustes.getIntExtra("res", 0));

        // Writing the server key wakes the service's preference listener, which registers against
        // localhost and publishes the new session to the activity.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(TcmService.PREF_IP_SERVIDOR, "localhost").commit();
        Pruebas.esperar(() -> activity.getConexion().getIpServidor().equals("localhost"));
    }

    @Test
    public void campoPinEsHashXorClave() {
        // Thirty-two key bytes with only byte 1 set, so the expected value is the hash with byte 1
        // flipped.
        String clave = "00ff" + "00".repeat(30);
        byte[] hash = Funciones.getHash("123456");
        hash[1] ^= (byte) 0xff;
        assertEquals(Funciones.bin2httphex(hash), TcmService.campoPIN("00042", "123456", clave));
        // The guest with no PIN gets an empty field.
        assertEquals("", TcmService.campoPIN("Invit", "", clave));
    }

    /** Anota las llamadas de ConnectionFragment en el orden en que llegan. */
    private static class Registro implements ConnectionCallback {
        final List<String> llamadas = new ArrayList<>();

        @Override
        public void updateFromConnection(String request, String result) {
            llamadas.add("update " + request + " " + result);
        }

        @Override
        public void onProgressUpdate(int progressCode, int percentComplete) {
            llamadas.add("progress");
        }

        @Override
        public void finishConnection(String request, InputStream inputStream) {
            llamadas.add("finish " + request + " " + (inputStream != null));
        }
    }

    @Test
    public void conexionDevuelveLaPeticionTalCual() {
        Registro registro = new Registro();
        // The request keeps its ${magic} and ${mac} placeholders; the callback must get back this
        // exact text, not the substituted one.
        String peticion = "dnepin.mem?param=${magic}+${mac}+Invit++verificar";
        activity.getConnectionFragment().startConnection(peticion, registro);
        Pruebas.esperar(() -> !registro.llamadas.isEmpty());
        // A successful call produces only finish, with a stream and no update or progress.
        assertEquals(List.of("finish " + peticion + " true"), registro.llamadas);
    }

    @Test
    public void sesionRechazadaDaErrorYFlujoNulo() {
        Registro registro = new Registro();
        // A magic the server refuses makes it answer HTTP 403: the error update comes first, then
        // finish with a null stream.
        activity.getConexion().setMagic("caducada");
        String peticion = "dnepin.mem?param=${magic}+${mac}+Invit++verificar";
        activity.getConnectionFragment().startConnection(peticion, registro);
        Pruebas.esperar(() -> registro.llamadas.size() == 2);
        assertEquals(List.of("update " + peticion + " Error de conexión: HTTP 403", "finish " + peticion + " false"), registro.llamadas);
        assertFalse(registro.llamadas.contains("progress"));
    }
}
