/*
 * Keeps the terminal's session with the TCTI server as a foreground service and runs every
 * download on one worker thread, so registration, widget requests, agent actions and notification
 * polling never run at the same time. onStartCommand, the two receivers and the preference
 * listener only queue work on that executor. Results come back to the main thread through the
 * handler as local broadcasts, widget broadcasts or Android notifications. The shared conexion
 * field is null until registrar succeeds and is cleared when the server preference changes, so the
 * next request registers again. After a successful registration, consultarNotificaciones keeps
 * rescheduling itself through sondeo until onDestroy shuts the executor down.
 */
package es.sydador.tcm3.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.JsonReader;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import es.sydador.tcm3.AppWidget;
import es.sydador.tcm3.MainActivity;
import es.sydador.tcm3.R;
import es.sydador.tcm3.alarmas.Notificacion;
import es.sydador.tcm3.comms.ConnectionFragment;
import es.sydador.tcm3.comun.Conexion;
import es.sydador.tcm3.comun.Constantes;
import es.sydador.tcm3.comun.Estacion;
import es.sydador.tcm3.comun.Funciones;
import es.sydador.tcm3.comun.ResultadoPIN;
import es.sydador.tcm3.comun.Usuario;
import es.sydador.tcm3.controlaccesos.modelo.Elementos;
import es.sydador.tcm3.interfonia.modelo.Llamadas;
import es.sydador.tcm3.proximostrenes.modelo.Previsiones;
import es.sydador.tcm3.subsistemas.modelo.Subsistemas;

/**
 * Servicio en primer plano: registra el terminal en el servidor TCTI (Conexion y estación por
 * defecto) y da entrada, salida, descanso y verificación de agentes.
 */
public class TcmService extends Service {

    private static final String TAG = "TcmService";
    private static final String CANAL = "tcm";
    private static final String CANAL_ALARMAS = "alarmas";
    /**
     * Id of the persistent service notification; alarm notifications use the ids hashed in
     * consultarNotificaciones.
     */
    private static final int ID_NOTIFICACION = 1;
    /**
     * Preference key read by servidores and watched by cambioAjustes; tests write it to move the
     * service to another server.
     */
    public static final String PREF_IP_SERVIDOR = "ip_servidor";

    /**
     * Single worker thread, so queued tasks run one after another in the order they were queued.
     */
    private final ExecutorService ejecutor = Executors.newSingleThreadExecutor();
    /**
     * Posts back to the main thread, where broadcasts, publicarConexion, enviarWidget and the
     * sondeo timer run.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null before registration and after the server preference changes; volatile because the main
     * thread clears it while the worker reads and sets it.
     */
    private volatile Conexion conexion;
    /**
     * Agent shown by the widget: replaced by enviarAgente after an accepted entrada and reset
     * after salida or descanso.
     */
    private Usuario usuario = new Usuario();
    /** Notificaciones sin reconocer ya avisadas en Android, por su id. */
    private final Set<Integer> notificadas = new HashSet<>();

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; on older versions the channel id given to the
        // builders is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CANAL, getString(R.string.canal_servicio), NotificationManager.IMPORTANCE_LOW));
            nm.createNotificationChannel(new NotificationChannel(CANAL_ALARMAS, getString(R.string.alarmas), NotificationManager.IMPORTANCE_HIGH));
        }
        Notification notificacion = new NotificationCompat.Builder(this, CANAL)
                .setSmallIcon(R.drawable.ic_tcm)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.canal_servicio))
                .build();
        // From Android Q the foreground service type is passed with startForeground; data sync is
        // declared here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(ID_NOTIFICACION, notificacion, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(ID_NOTIFICACION, notificacion);
        }

        IntentFilter filtro = new IntentFilter(Constantes.ACTION_ENTRADA);
        filtro.addAction(Constantes.ACTION_SALIDA);
        filtro.addAction(Constantes.ACTION_DESCANSO);
        // Agent actions come as local broadcasts inside the app, alarm requests as app-only global
        // broadcasts below.
        LocalBroadcastManager.getInstance(this).registerReceiver(receptorAgente, filtro);
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(cambioAjustes);

        // Difusiones globales de la propia app (pantalla de notificaciones).
        IntentFilter filtroAlarmas = new IntentFilter(Constantes.UPDATE_ALARMAS);
        filtroAlarmas.addAction(Constantes.QUERY_ALARMAS);
        filtroAlarmas.addAction(Constantes.RECON_NOTIF);
        // Not exported: only broadcasts sent by this app reach the receiver.
        ContextCompat.registerReceiver(this, receptorAlarmas, filtroAlarmas, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as after a START_STICKY restart, has no action and falls into the
        // registration branch.
        String accion = intent == null ? null : intent.getAction();
        if (accion != null) {
            // Any action comes from the widget and is served after registering if needed.
            ejecutor.execute(() -> atenderWidget(accion));
        } else if (conexion == null) {
            ejecutor.execute(this::registrar);
        } else {
            // A new MainActivity gets the current session again.
            publicarConexion(conexion);
        }
        // Asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    /**
     * Peticiones del widget: sus datos (que cada modelo le manda con broadcastToWidget) y abrir un
     * portón (ABRIR_PORTON_n, como lo hace el detalle de la instancia del portón n).
     */
    private void atenderWidget(String accion) {
        // With no session and no server answering, the widget request is dropped without a reply.
        if (conexion == null && !registrar()) {
            return;
        }
        try {
            switch (accion) {
                case Constantes.QUERY_WIDGET:
                    // No download needed: enviarWidget answers from the current session and agent
                    // on the main thread.
                    handler.post(this::enviarWidget);
                    break;
                // Each list query downloads its data and lets the model build and send the widget
                // broadcast.
                case Constantes.QUERY_SUBS:
                    new Subsistemas(leer("SubsistemasTCTI.mem?param=${magic}+${mac}")).broadcastToWidget(this);
                    break;
                case Constantes.QUERY_PT:
                    new Previsiones(leer("ListasTrenes.mem?param=${magic}+${mac}+0")).broadcastToWidget(this, "");
                    break;
                case Constantes.QUERY_IF:
                    new Llamadas(leer("ListasLlamadas.mem?param=${magic}+${mac}+0")).broadcastToWidget(this);
                    break;
                case Constantes.QUERY_CA:
                    new Elementos(leer("ListasCtrlAccesos.mem?param=${magic}+${mac}+0")).broadcastToWidget(this);
                    break;
                default:
                    // Example: for accion ABRIR_PORTON + "_3", porton is "3" and the request ends
                    // in porton+3+DEFAULTACTION+3, with TCEM_ before DEFAULTACTION when
                    // Constantes.esTCEM is set. The reply is not read.
                    if (accion.startsWith(Constantes.ABRIR_PORTON + "_")) {
                        String porton = accion.substring(Constantes.ABRIR_PORTON.length() + 1);
                        leer("AccionTCTI.mem?param=${magic}+${mac}+porton+" + porton + "+"
                                + (Constantes.esTCEM ? "TCEM_" : "") + "DEFAULTACTION+" + porton);
                    }
                    break;
            }
        } catch (IOException | RuntimeException e) {
            // Download or parse failures are only logged, so the widget gets no answer to this
            // request.
            Log.w(TAG, accion + ": " + e);
        }
    }

    /**
     * Reads the whole reply into memory and parses it as UTF-8 JSON. Uses the conexion field, so
     * callers must have checked it is set; the request passes through ConnectionFragment.sustituir
     * with that session before download.
     */
    private JsonReader leer(String peticion) throws IOException {
        byte[] cuerpo = ConnectionFragment.descargar(conexion.getIpServidor(), ConnectionFragment.sustituir(peticion, conexion));
        return new JsonReader(new InputStreamReader(new ByteArrayInputStream(cuerpo), StandardCharsets.UTF_8));
    }

    /** Estación, agente y portones para el widget. */
    private void enviarWidget() {
        // With no session or no default station, an empty Estacion supplies the name and gate
        // fields.
        Estacion estacion = conexion == null || conexion.getEstacionDefecto() == null ? new Estacion() : conexion.getEstacionDefecto();
        // Explicit intent to the widget class, answering its QUERY_WIDGET.
        Intent i = new Intent(this, AppWidget.class).setAction(Constantes.REPLY_WIDGET);
        i.putExtra("estacion", estacion.getNombre());
        // Any DNE containing Invit is sent as Invitado instead of the agent's name.
        i.putExtra("usuario", usuario.getDNE().contains("Invit") ? "Invitado" : usuario.getNombre());
        i.putExtra("num_portones", estacion.getNumPortones());
        i.putExtra("portones_bidireccionales", estacion.getPortonesBi());
        i.putExtra("desc_portones", estacion.getDescPortones());
        sendBroadcast(i);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receptorAgente);
        unregisterReceiver(receptorAlarmas);
        // Drops a pending sondeo, so no poll is posted after the service ends.
        handler.removeCallbacksAndMessages(null);
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(cambioAjustes);
        // Discards queued tasks; sondeo and consultarNotificaciones check isShutdown before
        // queuing or posting again.
        ejecutor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // No binding interface: clients start the service and talk to it only through broadcasts.
        return null;
    }

    // Un servidor nuevo en Ajustes deja la sesión y registra contra él.
    private final SharedPreferences.OnSharedPreferenceChangeListener cambioAjustes = (prefs, clave) -> {
        // Clearing conexion first makes any widget or agent task already queued register on its
        // own; an emptied key makes servidores fall back to the built-in list.
        if (PREF_IP_SERVIDOR.equals(clave)) {
            conexion = null;
            ejecutor.execute(this::registrar);
        }
    };

    private final BroadcastReceiver receptorAlarmas = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread. RECON_NOTIF carries the Notificacion to acknowledge;
            // UPDATE_ALARMAS and QUERY_ALARMAS both start an immediate query.
            if (Constantes.RECON_NOTIF.equals(intent.getAction())) {
                Notificacion notificacion = intent.getParcelableExtra("notificacion");
                ejecutor.execute(() -> reconocer(notificacion));
            } else {
                ejecutor.execute(TcmService.this::consultarNotificaciones);
            }
        }
    };

    // Tras onDestroy el ejecutor está cerrado: una consulta en curso ya no programa ni ejecuta otra.
    private final Runnable sondeo = () -> {
        // Runs on the main thread when the delay ends and hands the query to the worker.
        if (!ejecutor.isShutdown()) {
            ejecutor.execute(this::consultarNotificaciones);
        }
    };

    /**
     * NotificacionesTCTI: una ElemAlarma por línea. Publica la lista (ALARMAS), avisa en Android de
     * las nuevas sin reconocer y vuelve a consultar pasado refresh_frequency.
     */
    private void consultarNotificaciones() {
        // Cancels any pending poll first, so a query started by a broadcast, registrar or
        // reconocer does not leave a second timer; each call schedules at most one.
        handler.removeCallbacks(sondeo);
        // Local copy, since the main thread may clear the field during the download.
        Conexion actual = conexion;
        if (actual != null) {
            try {
                byte[] cuerpo = ConnectionFragment.descargar(actual.getIpServidor(),
                        ConnectionFragment.sustituir("NotificacionesTCTI.mem?param=${magic}+${mac}", actual));
                ArrayList<ElemAlarma> alarmas = new ArrayList<>();
                // One ElemAlarma per line; blank or whitespace-only lines are skipped.
                for (String linea : new String(cuerpo, StandardCharsets.UTF_8).split("\n")) {
                    if (!linea.trim().isEmpty()) {
                        ElemAlarma alarma = new ElemAlarma(1, 0, linea, 0);
                        if (alarma.notificacion != null) {
                            // Hashing subsistema, instancia and alarm code gives the same alarm
                            // the same id on every poll, which publicarNotificaciones uses to
                            // notify once and later cancel.
                            alarma.notification_id = Objects.hash(alarma.notificacion.getSubsistema(),
                                    alarma.notificacion.getInstancia(), alarma.notificacion.getCodigo_alarma());
                        }
                        // Entries without a notificacion are still kept for the ALARMAS list but
                        // get no Android notification.
                        alarmas.add(alarma);
                    }
                }
                handler.post(() -> publicarNotificaciones(alarmas));
            } catch (IOException | RuntimeException e) {
                // A failed query is logged and polling is still rescheduled below.
                Log.w(TAG, "Notificaciones: " + e);
            }
        }
        // Milliseconds for postDelayed: the default 60000 waits one minute; 0 or less stops the
        // timer until a broadcast, registrar or reconocer queries again.
        long frecuencia = Long.parseLong(PreferenceManager.getDefaultSharedPreferences(this).getString("refresh_frequency", "60000"));
        if (frecuencia > 0 && !ejecutor.isShutdown()) {
            handler.postDelayed(sondeo, frecuencia);
        }
    }

    /**
     * Keeps notificadas in step with the server. Example: an alarm unacknowledged on three polls
     * is notified on the first only, because add returns false afterwards; once acknowledged it
     * leaves the set and is cancelled, so if it returns unacknowledged it is notified again.
     */
    private void publicarNotificaciones(ArrayList<ElemAlarma> alarmas) {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        for (ElemAlarma alarma : alarmas) {
            Notificacion n = alarma.notificacion;
            if (n == null) {
                continue;
            }
            if (n.getReconocida()) {
                notificadas.remove(alarma.notification_id);
                nm.cancel(alarma.notification_id);
            } else if (notificadas.add(alarma.notification_id)) {
                // Tapping opens MainActivity on that subsistema and instancia; SINGLE_TOP reuses
                // an instance already on top.
                Intent abrir = new Intent(this, MainActivity.class)
                        .setAction(Constantes.MOSTRAR_INSTANCIA)
                        .putExtra("idSubsistema", n.getSubsistema())
                        .putExtra("idInstancia", n.getInstancia())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Using the notification id as request code gives each alarm its own
                // PendingIntent, so FLAG_UPDATE_CURRENT does not overwrite another alarm's extras.
                nm.notify(alarma.notification_id, new NotificationCompat.Builder(this, CANAL_ALARMAS)
                        .setSmallIcon(R.drawable.ic_notificacion_alarma)
                        .setContentTitle(n.getDesc_instancia())
                        .setContentText(n.getTexto())
                        .setAutoCancel(true)
                        .setContentIntent(PendingIntent.getActivity(this, alarma.notification_id, abrir,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                        .build());
            }
        }
        // The whole list, including entries without a notificacion, goes to the in-app screen
        // after the Android notifications are updated.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(Constantes.ALARMAS).putExtra("alarmas", alarmas));
    }

    /**
     * Sends the acknowledge action for that alarm, then queries again even if the send failed, so
     * the list shows the server's state; without a session nothing is sent or queried.
     */
    private void reconocer(Notificacion n) {
        Conexion actual = conexion;
        if (actual == null) {
            return;
        }
        try {
            ConnectionFragment.descargar(actual.getIpServidor(), ConnectionFragment.sustituir("AccionTCTI.mem?param=${magic}+${mac}+"
                    + n.getSubsistema() + "+" + n.getInstancia() + "+RECONOCER_NOTIFICACION+" + n.getCodigo_alarma(), actual));
        } catch (IOException e) {
            Log.w(TAG, "Reconocer notificación: " + e);
        }
        consultarNotificaciones();
    }

    private final BroadcastReceiver receptorAgente = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String accion;
            final String dne;
            final String pin;
            // Only the three registered actions arrive, DESCANSO taking the default branch.
            // ENTRADA carries its own action word, DNE and PIN; SALIDA and DESCANSO use the
            // current agent's DNE with an empty PIN, for which campoPIN gives an empty field.
            switch (intent.getAction()) {
                case Constantes.ACTION_ENTRADA:
                    accion = intent.getStringExtra("ACCION");
                    dne = intent.getStringExtra("DNE");
                    pin = intent.getStringExtra("PIN");
                    break;
                case Constantes.ACTION_SALIDA:
                    accion = "salida";
                    dne = usuario.getDNE();
                    pin = "";
                    break;
                default:
                    accion = "descanso";
                    dne = usuario.getDNE();
                    pin = "";
                    break;
            }
            // The values are read here on the main thread and only the download runs on the
            // worker.
            ejecutor.execute(() -> enviarAgente(dne, pin, accion));
        }
    };

    /**
     * Servidores a probar: el de Ajustes si lo hay; si no, la lista del tipo de terminal.
     */
    private String[] servidores() {
        // An empty preference means no server is set; the tablet or mobile list is then tried in
        // order.
        String ip = PreferenceManager.getDefaultSharedPreferences(this).getString(PREF_IP_SERVIDOR, "");
        if (!ip.isEmpty()) {
            return new String[]{ip};
        }
        return Funciones.isTablet(this) ? Constantes.TCTISERVERIPLISTTABLET : Constantes.TCTISERVERIPLISTMOVIL;
    }

    /**
     * RegistroTCTI en el primer servidor que responda. Devuelve false si ninguno lo hace.
     */
    private boolean registrar() {
        // MAC and IMEI are read once and sent to every candidate server.
        String mac = Funciones.getMAC(this);
        String imei = imei();
        for (String ip : servidores()) {
            try {
                // Built without sustituir, which needs a session that does not exist yet.
                byte[] cuerpo = ConnectionFragment.descargar(ip, "RegistroTCTI.mem?param=" + mac + "+" + imei);
                // leerRegistro throws when the reply has no magic, which, like a network error,
                // moves on to the next server.
                Conexion nueva = leerRegistro(new JsonReader(new InputStreamReader(new ByteArrayInputStream(cuerpo), "UTF-8")), ip, mac, imei);
                handler.post(() -> publicarConexion(nueva));
                // Set before consultarNotificaciones, which reads the field; publicarConexion
                // receives nueva itself, so the post above does not depend on this order.
                conexion = nueva;
                // Runs the first query in this same worker task and starts the polling timer.
                consultarNotificaciones();
                return true;
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "Registro en " + ip + ": " + e);
            }
        }
        // Callers treat false as no session: atenderWidget drops its request and enviarAgente
        // reports a connection error.
        return false;
    }

    private String imei() {
        String imei = null;
        try {
            // Without the phone-state permission or on a device without telephony this throws;
            // that, or a null result, sends an empty IMEI.
            imei = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getImei();
        } catch (SecurityException | UnsupportedOperationException e) {
            Log.w(TAG, "IMEI: " + e);
        }
        return imei == null ? "" : imei;
    }

    /**
     * Accepts the keys in any order and skips unknown ones; challenge and pinKey default to empty
     * and estaciones to an empty list, but a reply without magic is rejected.
     */
    static Conexion leerRegistro(JsonReader reader, String ip, String mac, String imei) throws IOException {
        String challenge = "";
        String magic = null;
        String pinKey = "";
        ArrayList<Estacion> estaciones = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "challenge":
                    challenge = reader.nextString();
                    break;
                case "magic":
                    magic = reader.nextString();
                    break;
                case "pinKey":
                    pinKey = reader.nextString();
                    break;
                case "estaciones":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each Estacion constructor must consume exactly one array element for
                        // this loop to stay in step.
                        estaciones.add(new Estacion(reader));
                    }
                    reader.endArray();
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        if (magic == null) {
            throw new IOException("registro sin magic");
        }
        return new Conexion(ip, mac, imei, challenge, magic, pinKey, estaciones);
    }

    /**
     * Runs on the main thread. Stores the default station's flags in preferences, announces
     * session and station by local broadcast and refreshes the widget; with no default station an
     * empty Estacion is sent.
     */
    private void publicarConexion(Conexion conexion) {
        Estacion estacion = conexion.getEstacionDefecto();
        if (estacion == null) {
            estacion = new Estacion();
        }
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("flags", estacion.getFlags()).apply();
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        lbm.sendBroadcast(new Intent(Constantes.CONEXION).putExtra("conexion", conexion));
        lbm.sendBroadcast(new Intent(Constantes.ESTACION).putExtra("estacion", estacion));
        enviarWidget();
    }

    /**
     * Campo PIN de dnepin: SHA-256 del PIN xor pinKey, en %XX. Vacío para el invitado.
     */
    public static String campoPIN(String dne, String pin, String pinKey) {
        // No PIN, or a DNE equal to Invit, gives an empty field before pinKey is parsed, so a
        // guest request has two + signs in a row.
        if (pin == null || pin.isEmpty() || dne.equals("Invit")) {
            return "";
        }
        // Each hex pair becomes one byte; example: pinKey "00ff" followed by thirty "00" pairs
        // gives 32 bytes with only byte 1 set to 0xff, so the result is the PIN hash with its
        // second byte inverted. An odd final digit is dropped by the division.
        byte[] clave = new byte[pinKey.length() / 2];
        for (int i = 0; i < clave.length; i++) {
            clave[i] = (byte) Integer.parseInt(pinKey.substring(2 * i, 2 * i + 2), 16);
        }
        return Funciones.bin2httphex(Funciones.binxor(Funciones.getHash(pin), clave));
    }

    private void enviarAgente(String dne, String pin, String accion) {
        // Built before registering so the error broadcast can report the request even when no
        // server answers.
        String peticion = "dnepin.mem?param=${magic}+${mac}+" + dne + "+";
        try {
            if (conexion == null && !registrar()) {
                throw new IOException("ningún servidor responde");
            }
            // Uses the pinKey of the session just checked or created.
            peticion += campoPIN(dne, pin, conexion.getPinKey()) + "+" + accion;
            byte[] cuerpo = ConnectionFragment.descargar(conexion.getIpServidor(), ConnectionFragment.sustituir(peticion, conexion));
            ResultadoPIN resultado = new ResultadoPIN(new JsonReader(new InputStreamReader(new ByteArrayInputStream(cuerpo), "UTF-8")));
            // Only an accepted entrada (pin_ok 1) stores the agent, stamped with the current time;
            // salida and descanso clear it whatever the reply; any other action, or a rejected
            // entrada, keeps the current agent.
            if (accion.equals("entrada") && resultado.getPin_ok() == 1) {
                usuario = new Usuario(resultado.getDNE(), resultado.getNombre(), System.currentTimeMillis());
            } else if (accion.equals("salida") || accion.equals("descanso")) {
                usuario = new Usuario();
            }
            Intent i = new Intent(Constantes.USUARIO);
            i.putExtra("DNE", resultado.getDNE());
            i.putExtra("NOMBRE", resultado.getNombre());
            i.putExtra("RESUL", resultado.getPin_ok().intValue());
            // MainActivity keeps its agent when the reply is only a verification.
            i.putExtra("ACCION", accion);
            // usuario is stored before this post, so the widget refresh shows the agent just
            // accepted.
            handler.post(() -> {
                LocalBroadcastManager.getInstance(this).sendBroadcast(i);
                enviarWidget();
            });
        } catch (IOException | RuntimeException e) {
            // Any failure, including no server answering, becomes a CONNECTION_UPDATE whose result
            // starts with Error de conexión: followed by the exception message.
            Intent i = new Intent(Constantes.CONNECTION_UPDATE);
            i.putExtra("request", peticion);
            i.putExtra("result", "Error de conexión: " + e.getMessage());
            handler.post(() -> LocalBroadcastManager.getInstance(this).sendBroadcast(i));
        }
    }
}
