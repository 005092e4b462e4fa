/*
 * Hosts every screen of the app. Root screens go into contentFrame with the back stack cleared,
 * detail screens are pushed on top of them, and on tablets detailFrame holds the station plan or a
 * camera. The activity keeps the connection, station and agent that arrive in local broadcasts,
 * saves them across recreation, and hands them to fragments through getters. Fragments also share
 * its single ConnectionFragment for requests. A second, exported receiver passes voice-assistant
 * commands to the instance detail on screen, and the alarm broadcasts drive the bell badge and the
 * right-hand drawer.
 */
package es.sydador.tcm3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.app.AppOpsManager;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.preference.PreferenceManager;
import android.util.JsonReader;
import android.util.Log;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import es.sydador.tcm3.alarmas.NavAlarmasFragment;
import es.sydador.tcm3.comms.ConnectionCallback;
import es.sydador.tcm3.comms.ConnectionFragment;
import es.sydador.tcm3.comun.Conexion;
import es.sydador.tcm3.comun.Constantes;
import es.sydador.tcm3.comun.Estacion;
import es.sydador.tcm3.comun.Funciones;
import es.sydador.tcm3.databinding.ActivityMainBinding;
import es.sydador.tcm3.databinding.DialogoAcercadeBinding;
import es.sydador.tcm3.controlaccesos.elementos.FragmentElementos;
import es.sydador.tcm3.databinding.NavHeaderBinding;
import es.sydador.tcm3.databinding.NotificacionAlarmasBinding;
import es.sydador.tcm3.dialogs.Ajustes;
import es.sydador.tcm3.dialogs.DialogoResulTest;
import es.sydador.tcm3.interfonia.llamadas.FragmentLlamadas;
import es.sydador.tcm3.plano.FragmentPlano;
import es.sydador.tcm3.proximostrenes.estadometro.FragmentEstadoMetro;
import es.sydador.tcm3.proximostrenes.previsiones.FragmentPrevisiones;
import es.sydador.tcm3.service.ElemAlarma;
import es.sydador.tcm3.subsistemas.instancia.FragmentInstanciaDetail;
import es.sydador.tcm3.subsistemas.instancias.FragmentGruposInstancias;
import es.sydador.tcm3.subsistemas.instancias.FragmentInstanciasList;
import es.sydador.tcm3.subsistemas.modelo.Instancia;
import es.sydador.tcm3.subsistemas.modelo.Instancias;
import es.sydador.tcm3.subsistemas.subsistemas.FragmentGruposFuncionales;
import es.sydador.tcm3.subsistemas.subsistemas.FragmentSubsistemas;
import es.sydador.tcm3.video.FragmentCamara;
import es.sydador.tcm3.video.VideoActivity;

/**
 * Única actividad de pantallas: barra, menú lateral, cajón de alarmas, contentFrame para las
 * pantallas y detailFrame para el plano en tabletas. Guarda la conexión, la estación y el agente
 * que publica TcmService.
 */
public class MainActivity extends AppCompatActivity implements DialogoResulTest.ResulTestListener {

    /**
     * Tags used to find the camera and the plan in detailFrame.
     */
    private static final String TAG_CAMARA = "fCamara";
    private static final String TAG_PLANO = "fPlano";

    private ActivityMainBinding binding;
    private NavHeaderBinding navHeader;
    /**
     * Fragment without a view, added by tag and reused for every request; after recreation it is
     * looked up again through getConnectionFragment.
     */
    private ConnectionFragment connectionFragment;

    private Conexion conexion;
    private Estacion estacion = new Estacion();
    /**
     * Agent of the session; a value that contains "Invit" shows as a guest in the header.
     */
    private String DNE = "";
    private String nombreDNE = "";
    /**
     * Recounted on each ALARMS broadcast; it isn't saved, so it is 0 after recreation until the
     * next broadcast.
     */
    private int notificacionesSinReconocer = 0;

    /** La cámara del plano se está mostrando; sobrevive a que el plano se vuelva a crear. */
    public boolean showingCamera = false;
    /** Última imagen de la cámara, que se enseña al volver a abrirla; null con la cámara cerrada. */
    public Bitmap ultimaImagen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        binding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        binding.navView.setNavigationItemSelectedListener(item -> {
            binding.drawerLayout.closeDrawers();
            int id = item.getItemId();
            // Except for identification and the about dialog, each item opens a root screen
            // through mostrarPantalla, which empties the back stack.
            if (id == R.id.nav_identificacion) {
                mostrarFragmentLogin(FragmentLogin.LOGIN_IDENTIFICACION, "");
            } else if (id == R.id.nav_subsistemas) {
                mostrarFragmentSubsistemas();
            } else if (id == R.id.nav_proximos_trenes) {
                mostrarPantalla(FragmentPrevisiones.newInstance(), Constantes.fProximosTrenes);
            } else if (id == R.id.nav_estado_metro) {
                mostrarPantalla(FragmentEstadoMetro.newInstance(), Constantes.fEstadoMetro);
            } else if (id == R.id.nav_interfonia) {
                mostrarPantalla(FragmentLlamadas.newInstance(), Constantes.fInterfonia);
            } else if (id == R.id.nav_control_accesos) {
                mostrarPantalla(FragmentElementos.newInstance(), Constantes.fControlesAcceso);
            } else if (id == R.id.nav_acerca_de) {
                mostrarAcercaDe();
            }
            return true;
        });

        navHeader = NavHeaderBinding.bind(binding.navView.getHeaderView(0));
        navHeader.imgSettings.setOnClickListener(v -> {
            Intent intent = new Intent(this, Ajustes.class);
            intent.putExtra("res", R.xml.ajustes);
            startActivityForResult(intent, Constantes.RESULTADO_AJUSTES);
        });

        FragmentManager fm = getSupportFragmentManager();
        // Added only when it isn't found by tag, because after recreation the fragment manager has
        // already restored it. commitNow makes it exist before any screen asks for it.
        if (getConnectionFragment() == null) {
            connectionFragment = new ConnectionFragment();
            fm.beginTransaction().add(connectionFragment, ConnectionFragment.TAG).commitNow();
        }

        // State is restored before the plan and the header are drawn, so they show the saved
        // station and agent.
        if (savedInstanceState != null) {
            conexion = savedInstanceState.getParcelable("conexion");
            estacion = savedInstanceState.getParcelable("estacion");
            DNE = savedInstanceState.getString("DNE");
            nombreDNE = savedInstanceState.getString("nombreDNE");
            mostrarPlano();
        }
        actualizarCabecera();

        IntentFilter filtro = new IntentFilter(Constantes.CONEXION);
        filtro.addAction(Constantes.ESTACION);
        filtro.addAction(Constantes.USUARIO);
        filtro.addAction(Constantes.ALARMAS);
        filtro.addAction(Constantes.MOSTRAR_INSTANCIA);
        LocalBroadcastManager.getInstance(this).registerReceiver(receptor, filtro);

        // Órdenes del asistente de voz, que es otra aplicación.
        IntentFilter filtroAsistente = new IntentFilter(Constantes.ABRIR_PORTON);
        filtroAsistente.addAction(Constantes.START_LISTENING);
        filtroAsistente.addAction(Constantes.STOP_LISTENING);
        // Registered as exported so broadcasts from another app can reach it; receptor, by
        // contrast, takes only in-app local broadcasts.
        ContextCompat.registerReceiver(this, receptorAsistente, filtroAsistente, ContextCompat.RECEIVER_EXPORTED);

        Funciones.comprobarPermisos(this);
        Funciones.comprobarUbicacion(this);

        // Only on a fresh start; after recreation the fragment manager brings back the screen that
        // was showing.
        if (savedInstanceState == null) {
            mostrarFragmentLogin(FragmentLogin.LOGIN_IDENTIFICACION, "");
        }
        // The launching intent is handled here and later ones in onNewIntent, so both paths share
        // procesarIntent.
        procesarIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        procesarIntent(intent);
    }

    /**
     * Intents de la estación (llamada atendida) y de las notificaciones de Android (abrir una instancia).
     */
    private void procesarIntent(Intent intent) {
        if (Constantes.MOSTRAR_CAMARA.equals(intent.getAction())) {
            mostrarCamaraLlamada();
        } else if (Constantes.MOSTRAR_INSTANCIA.equals(intent.getAction())) {
            mostrarFragmentInstancia(intent.getStringExtra("idSubsistema"), intent.getStringExtra("idInstancia"));
        }
    }

    /**
     * La campana de alarmas de los menús de las pantallas, con las notificaciones sin reconocer.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The bell is an action view in the screens' menus, so it is bound again each time the
        // menu is prepared; invalidateOptionsMenu after an alarm update triggers that. At zero the
        // badge is hidden.
        MenuItem campana = menu.findItem(R.id.action_alarmas);
        if (campana != null && campana.getActionView() != null) {
            NotificacionAlarmasBinding b = NotificacionAlarmasBinding.bind(campana.getActionView());
            b.txtNumNotificaciones.setText(String.valueOf(notificacionesSinReconocer));
            b.txtNumNotificaciones.setVisibility(notificacionesSinReconocer > 0 ? View.VISIBLE : View.GONE);
            b.botonNotificaciones.setOnClickListener(v -> binding.drawerLayout.openDrawer(GravityCompat.END));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These four values are the ones onCreate reads back when savedInstanceState is present.
        outState.putParcelable("conexion", conexion);
        outState.putParcelable("estacion", estacion);
        outState.putString("DNE", DNE);
        outState.putString("nombreDNE", nombreDNE);
    }

    @Override
    protected void onDestroy() {
        // Each receiver is removed from the same registry it was registered with in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receptor);
        unregisterReceiver(receptorAsistente);
        super.onDestroy();
    }

    private final BroadcastReceiver receptor = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case Constantes.CONEXION:
                    conexion = intent.getParcelableExtra("conexion");
                    // El cajón de alarmas pide sus datos al crearse: entra con la conexión.
                    if (getSupportFragmentManager().findFragmentById(R.id.frame_nav_alarmas) == null) {
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.frame_nav_alarmas, NavAlarmasFragment.newInstance(null), Constantes.fAlarmas).commitNow();
                    }
                    break;
                case Constantes.ESTACION:
                    estacion = intent.getParcelableExtra("estacion");
                    mostrarPlano();
                    break;
                case Constantes.ALARMAS:
                    ArrayList<ElemAlarma> alarmas = intent.getParcelableArrayListExtra("alarmas");
                    // Only alarms that have a notification not yet acknowledged are counted;
                    // alarms without a notification are ignored.
                    notificacionesSinReconocer = 0;
                    for (ElemAlarma alarma : alarmas) {
                        if (alarma.notificacion != null && !alarma.notificacion.getReconocida()) {
                            notificacionesSinReconocer++;
                        }
                    }
                    NavAlarmasFragment cajon = (NavAlarmasFragment) getSupportFragmentManager().findFragmentById(R.id.frame_nav_alarmas);
                    if (cajon != null) {
                        cajon.updateNotificaciones(alarmas);
                    }
                    invalidateOptionsMenu();
                    // return skips actualizarCabecera, since an alarm update leaves station and
                    // agent unchanged.
                    return;
                case Constantes.MOSTRAR_INSTANCIA:
                    mostrarFragmentInstancia(intent.getStringExtra("idSubsistema"), intent.getStringExtra("idInstancia"));
                    return;
                // Given the filter, only USERS arrives here. For example, ACCION "verificar" with
                // RESUL 1 leaves DNE as it was, and any RESUL other than 1 also changes nothing.
                default:
                    // A verification confirms an agent for one action; the session's agent stays.
                    if (!"verificar".equals(intent.getStringExtra("ACCION")) && intent.getIntExtra("RESUL", -1) == 1) {
                        DNE = intent.getStringExtra("DNE");
                        nombreDNE = intent.getStringExtra("NOMBRE");
                    }
                    break;
            }
            actualizarCabecera();
        }
    };

    /**
     * En tabletas, el plano de la estación en el panel de detalle, una vez conocida la estación.
     */
    private void mostrarPlano() {
        FragmentManager fm = getSupportFragmentManager();
        // Nothing happens on phones. On tablets the frame is made visible every time, but the plan
        // is created only when none exists under its tag.
        if (!Funciones.isTablet(this)) {
            return;
        }
        binding.detailFrame.setVisibility(View.VISIBLE);
        if (fm.findFragmentByTag(TAG_PLANO) != null) {
            return;
        }
        FragmentPlano plano = new FragmentPlano();
        Bundle args = new Bundle();
        args.putString("nombreEstacion", estacion.getNombre());
        // The camera flag is passed along, so a recreated plan can reopen the camera it was
        // showing.
        args.putBoolean("showingCamera", showingCamera);
        plano.setArguments(args);
        fm.beginTransaction().replace(R.id.detailFrame, plano, TAG_PLANO).commitNow();
    }

    /**
     * Llamada de interfonía atendida en el PCL: en tableta su instancia (con su cámara en el plano);
     * en un teléfono con imagen en imagen, VideoActivity sobre ella.
     */
    private void mostrarCamaraLlamada() {
        // On a tablet the call shows as the "video" instance of the "interfonia" subsystem. On a
        // phone it needs API 26 or later, the picture-in-picture feature and that app-op allowed;
        // if any of these is missing, nothing happens.
        if (Funciones.isTablet(this)) {
            mostrarFragmentInstancia("interfonia", "video");
            return;
        }
        AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || !getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
                || appOps.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), getPackageName()) != AppOpsManager.MODE_ALLOWED) {
            return;
        }
        // The ${magic} and ${mac} placeholders are left in the request string as written, for the
        // connection fragment to handle.
        connectionFragment.startConnection("InstanciasTCTI.mem?param=${magic}+${mac}+interfonia", new ConnectionCallback() {
            @Override
            public void updateFromConnection(String request, String result) {
            }

            @Override
            public void onProgressUpdate(int progressCode, int percentComplete) {
            }

            @Override
            public void finishConnection(String request, InputStream inputStream) {
                if (inputStream == null) {
                    return;
                }
                try {
                    Instancias instancias = new Instancias(new JsonReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8)));
                    for (Instancia instancia : instancias.getListaInstancias()) {
                        // Only the first instance in state "Atendiendo en pcl" opens
                        // VideoActivity, which gets the station and connection it needs to play
                        // the call.
                        if (instancia.getEstado().equals("Atendiendo en pcl")) {
                            Intent video = new Intent(MainActivity.this, VideoActivity.class);
                            video.putExtra("instancia", instancia);
                            video.putExtra("estacion", estacion);
                            video.putExtra("conexion", conexion);
                            startActivityForResult(video, Constantes.VIDEO_ACTIVITY);
                            return;
                        }
                    }
                } catch (IOException e) {
                    Log.w("MainActivity", "Llamada atendida: " + e);
                }
            }
        });
    }

    /**
     * Atrás cierra primero un cajón abierto; con el plano en el panel de detalle, él decide (cámara,
     * info, cartel, selección).
     */
    @Override
    public void onBackPressed() {
        // Drawers close first. Next the plan handles Back. With FragmentCamara in detailFrame, the
        // default path pops its back-stack entry and the plan comes back.
        Fragment detalle = getSupportFragmentManager().findFragmentById(R.id.detailFrame);
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START) || binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            binding.drawerLayout.closeDrawers();
        } else if (detalle instanceof FragmentPlano) {
            ((FragmentPlano) detalle).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /** El asistente actúa sobre el detalle de instancia que se está viendo. */
    private final BroadcastReceiver receptorAsistente = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Commands are dropped unless contentFrame shows an instance detail. Given the filter,
            // the default branch is STOP_LISTENING.
            Fragment f = getSupportFragmentManager().findFragmentById(R.id.contentFrame);
            if (!(f instanceof FragmentInstanciaDetail)) {
                return;
            }
            FragmentInstanciaDetail detalle = (FragmentInstanciaDetail) f;
            switch (intent.getAction()) {
                case Constantes.ABRIR_PORTON:
                    detalle.abrirPorton();
                    break;
                case Constantes.START_LISTENING:
                    detalle.startListening();
                    break;
                default:
                    detalle.stopListening();
                    break;
            }
        }
    };

    /** Liberar cámaras (consola TCEM): la respuesta va a la pantalla que muestra el menú. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // The reply goes to the current screen, and only when that screen implements
        // ConnectionCallback; otherwise the item falls through to the base class.
        if (item.getItemId() == R.id.action_liberar_camaras && f instanceof ConnectionCallback) {
            connectionFragment.startConnection("AccionTCTI.mem?param=${magic}+${mac}+camaras+todas+TCEM_LIBERAR_CAMARAS+-1", (ConnectionCallback) f);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void mostrarAcercaDe() {
        DialogoAcercadeBinding acercaDe = DialogoAcercadeBinding.inflate(getLayoutInflater());
        acercaDe.txtAppName.setText(R.string.app_name);
        acercaDe.txtVersion.setText(getString(R.string.version, BuildConfig.VERSION_NAME));
        acercaDe.txtMAC.setText(getString(R.string.mac, Funciones.getMAC(this)));
        new AlertDialog.Builder(this).setView(acercaDe.getRoot()).setPositiveButton(android.R.string.ok, null).show();
    }

    private void actualizarCabecera() {
        navHeader.txtNombreEstacion.setText(estacion.getNombre());
        // A guest session shows "Invitado" instead of the agent's name.
        navHeader.txtUsuario.setText(DNE.contains("Invit") ? "Invitado" : nombreDNE);
    }

    public ConnectionFragment getConnectionFragment() {
        // Se busca por su etiqueta la primera vez: las pantallas restauradas la piden ya en super.onCreate.
        if (connectionFragment == null) {
            connectionFragment = (ConnectionFragment) getSupportFragmentManager().findFragmentByTag(ConnectionFragment.TAG);
        }
        return connectionFragment;
    }

    public Conexion getConexion() {
        return conexion;
    }

    public Estacion getEstacion() {
        return estacion;
    }

    public String getDNE() {
        return DNE;
    }

    public void setTituloActionBar(String titulo) {
        getSupportActionBar().setTitle(titulo);
    }

    /**
     * IDENTIFICACIÓN es la pantalla raíz; VERIFICACIÓN se apila sobre la pantalla que la pide, en el
     * mismo gestor, para que su resultado le llegue.
     */
    public void mostrarFragmentLogin(String tipoLogin, String accionLogin) {
        FragmentLogin fragment = FragmentLogin.newInstance(tipoLogin, estacion.getNombre(), accionLogin, DNE, nombreDNE);
        FragmentManager fm = getSupportFragmentManager();
        // A verification is pushed onto the back stack so Back returns to the screen that asked
        // for it. An identification first empties the stack and becomes the root.
        if (tipoLogin.equals(FragmentLogin.LOGIN_VERIFICACION)) {
            fm.beginTransaction().replace(R.id.contentFrame, fragment, Constantes.fLogin).addToBackStack(Constantes.fLogin).commit();
        } else {
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fm.beginTransaction().replace(R.id.contentFrame, fragment, Constantes.fLogin).commit();
        }
    }

    /**
     * Subsistemas como pantalla raíz, en lista o por grupos funcionales según la preferencia isListView.
     */
    public void mostrarFragmentSubsistemas() {
        // The list view is the default when the preference was never set.
        mostrarPantalla(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isListView", true)
                ? FragmentSubsistemas.newInstance() : FragmentGruposFuncionales.newInstance(), Constantes.fSubsistemas);
    }

    /**
     * Pantalla raíz de contentFrame: deja la pila vacía.
     */
    private void mostrarPantalla(Fragment fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        // The pop and the replace are queued in order, so the new screen is the only one left and
        // Back leaves the activity.
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fm.beginTransaction().replace(R.id.contentFrame, fragment, tag).commit();
    }

    /**
     * Instancias de un subsistema, que abren el detalle de idInstancia si no está vacío.
     */
    public void mostrarFragmentInstancia(String idSubsistema, String idInstancia) {
        // Closes the alarm drawer, which can open an instance; the list is then pushed on top of
        // the current screen.
        binding.drawerLayout.closeDrawer(GravityCompat.END);
        Fragment fragment = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isListView", true)
                ? FragmentInstanciasList.newInstance(idSubsistema, idInstancia)
                : FragmentGruposInstancias.newInstance(idSubsistema, idInstancia);
        replaceFragment(fragment, Constantes.fInstanciasList, false);
    }

    /**
     * Pone f en contentFrame. Con sustituir, f ocupa el sitio de la pantalla actual en el historial
     * (Atrás vuelve a la anterior a ella); si no, se apila sobre ella.
     */
    public void replaceFragment(Fragment f, String tag, boolean sustituir) {
        // Sin esperas: quien llama suele ser la pantalla que se sustituye y sigue en marcha. Con
        // reordenación la retirada y la entrada van juntas: la pantalla de debajo no se rehace (la de
        // Subsistemas borraría los iconos del plano).
        FragmentManager fm = getSupportFragmentManager();
        // With an empty stack there is nothing to pop, so f replaces the root without adding a
        // back-stack entry. Example: with stack [A, B] and sustituir set, B is popped and C
        // pushed, so Back from C returns to A.
        if (sustituir && fm.getBackStackEntryCount() == 0) {
            fm.beginTransaction().replace(R.id.contentFrame, f, tag).commit();
            return;
        }
        if (sustituir) {
            fm.popBackStack();
        }
        fm.beginTransaction().setReorderingAllowed(true).replace(R.id.contentFrame, f, tag).addToBackStack(tag).commit();
    }

    /**
     * La cámara grande en el panel de detalle, sobre el plano; FragmentCamara vuelve al plano
     * sacándose de la pila.
     */
    public void mostrarFragmentCamara(String camara) {
        FragmentCamara fragment = new FragmentCamara();
        Bundle args = new Bundle();
        args.putString("camara", camara);
        fragment.setArguments(args);
        // Replaces the plan in detailFrame and goes on the back stack, so popping TAG_CAMARA
        // brings the plan back.
        getSupportFragmentManager().beginTransaction().replace(R.id.detailFrame, fragment, TAG_CAMARA)
                .addToBackStack(TAG_CAMARA).commit();
    }

    @Override
    public void onEnviarResultadoTest(String idUnivoco, Integer codigoResultado, String comentario) {
        // The test result is sent with the session agent, and only when an instance detail is on
        // screen; otherwise it is dropped.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (f instanceof FragmentInstanciaDetail) {
            ((FragmentInstanciaDetail) f).enviarResultadoTest(idUnivoco, DNE, codigoResultado, comentario);
        }
    }


    /**
     * Vuelve a lanzar la aplicación en una tarea nueva (terminal TCEM).
     */
    public void reiniciar() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK removes the current task's activities before the new
        // MainActivity starts; finish also ends this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
