package es.sydador.tcm3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import es.sydador.tcm3.comms.ConnectionFragment;
import es.sydador.tcm3.comun.Conexion;
import es.sydador.tcm3.comun.Constantes;
import es.sydador.tcm3.comun.Estacion;
import es.sydador.tcm3.comun.Funciones;
import es.sydador.tcm3.databinding.ActivityMainBinding;
import es.sydador.tcm3.databinding.NavHeaderBinding;
import es.sydador.tcm3.dialogs.Ajustes;

/**
 * Única actividad de pantallas: barra, menú lateral, cajón de alarmas, contentFrame para las
 * pantallas y detailFrame para el plano en tabletas. Guarda la conexión, la estación y el agente
 * que publica TcmService.
 */
public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;
    private NavHeaderBinding navHeader;
    private ConnectionFragment connectionFragment;

    private Conexion conexion;
    private Estacion estacion = new Estacion();
    private String DNE = "";
    private String nombreDNE = "";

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

        navHeader = NavHeaderBinding.bind(binding.navView.getHeaderView(0));
        navHeader.imgSettings.setOnClickListener(v -> {
            Intent intent = new Intent(this, Ajustes.class);
            intent.putExtra("res", R.xml.ajustes);
            startActivityForResult(intent, Constantes.RESULTADO_AJUSTES);
        });

        FragmentManager fm = getSupportFragmentManager();
        connectionFragment = (ConnectionFragment) fm.findFragmentByTag(ConnectionFragment.TAG);
        if (connectionFragment == null) {
            connectionFragment = new ConnectionFragment();
            fm.beginTransaction().add(connectionFragment, ConnectionFragment.TAG).commitNow();
        }

        if (savedInstanceState != null) {
            conexion = savedInstanceState.getParcelable("conexion");
            estacion = savedInstanceState.getParcelable("estacion");
            DNE = savedInstanceState.getString("DNE");
            nombreDNE = savedInstanceState.getString("nombreDNE");
        }
        actualizarCabecera();

        IntentFilter filtro = new IntentFilter(Constantes.CONEXION);
        filtro.addAction(Constantes.ESTACION);
        filtro.addAction(Constantes.USUARIO);
        LocalBroadcastManager.getInstance(this).registerReceiver(receptor, filtro);

        Funciones.comprobarPermisos(this);
        Funciones.comprobarUbicacion(this);

        if (savedInstanceState == null) {
            mostrarFragmentLogin(FragmentLogin.LOGIN_IDENTIFICACION, "");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("conexion", conexion);
        outState.putParcelable("estacion", estacion);
        outState.putString("DNE", DNE);
        outState.putString("nombreDNE", nombreDNE);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receptor);
        super.onDestroy();
    }

    private final BroadcastReceiver receptor = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case Constantes.CONEXION:
                    conexion = intent.getParcelableExtra("conexion");
                    break;
                case Constantes.ESTACION:
                    estacion = intent.getParcelableExtra("estacion");
                    break;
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

    private void actualizarCabecera() {
        navHeader.txtNombreEstacion.setText(estacion.getNombre());
        navHeader.txtUsuario.setText(DNE.contains("Invit") ? "Invitado" : nombreDNE);
    }

    public ConnectionFragment getConnectionFragment() {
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
        if (tipoLogin.equals(FragmentLogin.LOGIN_VERIFICACION)) {
            fm.beginTransaction().replace(R.id.contentFrame, fragment, Constantes.fLogin).addToBackStack(Constantes.fLogin).commit();
        } else {
            fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fm.beginTransaction().replace(R.id.contentFrame, fragment, Constantes.fLogin).commit();
        }
    }

    public void mostrarFragmentSubsistemas() {
        // La pantalla de subsistemas entra con su parte; hasta entonces sigue el formulario con el agente.
    }

    /**
     * Vuelve a lanzar la aplicación en una tarea nueva (terminal TCEM).
     */
    public void reiniciar() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
