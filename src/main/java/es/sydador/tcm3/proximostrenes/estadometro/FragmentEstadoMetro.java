/*
 * Shows the status of every metro line in a pull-to-refresh list and keeps it current by polling.
 * A refresh (first load, swipe or menu) clears pending work on the Handler, turns on the spinner
 * and asks the activity's shared ConnectionFragment for the status. The connecting flag lets only
 * one request run at a time. When the connection finishes, the streamed JSON array is parsed into
 * EstadoLinea objects and handed to a new AdaptadorEstadoLinea, and the next poll is scheduled
 * after the refresh_frequency preference. Polling is scheduled in onResume and after returning
 * from settings, and cancelled in onPause and whenever a request fails or returns no data.
 */
package es.sydador.tcm3.proximostrenes.estadometro;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.JsonReader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import es.sydador.tcm3.MainActivity;
import es.sydador.tcm3.R;
import es.sydador.tcm3.comms.ConnectionCallback;
import es.sydador.tcm3.comms.ConnectionFragment;
import es.sydador.tcm3.dialogs.Ajustes;
import es.sydador.tcm3.dialogs.DialogoInfo;
import es.sydador.tcm3.proximostrenes.modelo.EstadoLinea;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class FragmentEstadoMetro extends Fragment implements ConnectionCallback {

    private static final String CONNECTION_FRAGMENT_TAG = "ConnectionFragmentEstadoMetro";

    private View layout;

    //Opcion de ver las graficas, se habilita con el flag "tg"
    boolean habilitarGraficas=false;
    /**
     * True from startConnection until finishConnection; while it is set, new requests are dropped.
     */
    private boolean connecting=false;
    /**
     * Every poll and refresh is posted through this one handler, so
     * removeCallbacksAndMessages(null) cancels them all at once.
     */
    private Handler handler = new Handler();
    private SwipeRefreshLayout swipeRefreshLayout;
    /** Toggle added to the activity's drawer by the last onResume, removed by the next one. */
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Replaced with a new list on each finished connection, before parsing starts.
     */
    private ArrayList <EstadoLinea> estadoMetro;

    private ConnectionFragment connectionFragment;

    //Usamos un metodo factoria para obtener la nueva instancia
    public static FragmentEstadoMetro newInstance (){
        return new FragmentEstadoMetro();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        //habilitamos el menu de herramientas de arriba
        setHasOptionsMenu(true);

        // The ConnectionFragment is taken from MainActivity on every creation, a recreation from
        // saved state included.
        //Obtenemos el connectionFragment de la actividad
        connectionFragment = ((MainActivity) getActivity()).getConnectionFragment();
    }
    //Al mostrar por pantalla el fragment, decimos que se programe el refresco

    @Override
    public void onResume() {
        // Only the delayed poll is scheduled here, and programarRefrescoEstadoMetro returns early
        // if the view does not exist yet.
        programarRefrescoEstadoMetro();
        super.onResume();
    }



    //Al parar el fragment, decimos que se pare el refresco
    @Override
    public void onPause() {
        // Cancels pending polls so nothing fires while hidden; a request that has already started
        // is not cancelled.
        pararRefrescoEstadoMetro();
        super.onPause();
    }

    //El layout es la simulacion de la ventana, que queremos que muestre el usuario, la interfaz
    //El LayoutInflater va construyendo el layout con el árbol de vistas

    //Adaptar el diseño con un onCreateView
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        //Usamos el inflater para construir el layout
        layout = inflater.inflate(R.layout.pr_fragment_estado_metro, container, false);

        //Implementando los SharedPreferences necesitamos saber si esta activado o no
        String flags=PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("flags","");
        //contains devuelve true o false
        if(flags.contains("tg")) {
            // Set when the flags preference contains "tg" anywhere, e.g. "a,tg" enables it but "t
            // g" does not.
            habilitarGraficas = true;
        }
        //Solo cuando tiene toolbar en su diseño
        //Cargar la toolbar en el main
        MainActivity activity=(MainActivity) getActivity();

        //Añadimos el titulo de la vista
        activity.setTituloActionBar(getString(R.string.title_activity_estado_metro));

        //Añadimos el drawer al activity_main
        Toolbar toolbar = layout.findViewById(R.id.toolbar);

        // The drawer belongs to the activity and the toolbar to this fragment; the toggle links
        // the two, and syncState draws the icon for the drawer's current state.
        DrawerLayout mDrawerLayout = activity.findViewById(R.id.drawer_layout);
        //Controlara el desplegamiento y plegamiento del drawer
        if (mDrawerToggle != null) mDrawerLayout.removeDrawerListener(mDrawerToggle);
        mDrawerToggle = new ActionBarDrawerToggle(activity, mDrawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        //Inicializamos y modificamos el swipeRefreshLayout
        swipeRefreshLayout = layout.findViewById(R.id.swipe_refresh_layout);
        //color de la rueda
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark),
                ContextCompat.getColor(getActivity(),R.color.colorPrimary),ContextCompat.getColor(getActivity(),R.color.colorPrimaryLight));

        //Asignamos la accion de refresco al swipe_refresh
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        //Hacer el llamado de la URL de la APP
                        refrescarEstadoMetro("0");
                    }
                }
        );

        //Obtenemos la primera vez los datos, al final del hilo principal
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posted to the swipe layout so the first fetch runs once the view is attached and
                // the spinner can appear; "1" marks this first load, while manual refreshes pass
                // "0".
                refrescarEstadoMetro("1");
            }
        });
        return layout;
    }

    //Insertamos la barra de acciones cliqueable (Config y actualizar)
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.pr_menu_main, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Takes the same path as the swipe gesture.
            case R.id.action_refresh:
                //Hacer el llamado de la URL de la APP
                refrescarEstadoMetro("0");
                break;
            case R.id.action_settings:
                // Passes R.xml.ajustes under "res"; request code 1 is matched again in
                // onActivityResult.
                Intent intent = new Intent(getActivity(),Ajustes.class);
                intent.putExtra("res",R.xml.ajustes);
                startActivityForResult(intent,1);
                break;
            case R.id.action_info:
                FragmentManager fragmentManager=getActivity().getSupportFragmentManager();
                // The dialog receives its layout resource through the "res" argument.
                DialogoInfo dInfo = new DialogoInfo();
                Bundle bundle = new Bundle();
                bundle.putInt("res",R.layout.dialogo_info);
                dInfo.setArguments(bundle);
                dInfo.show(fragmentManager, "dialogoInfo");

                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    //Al recibir el resultado de la configuración
    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            //case 1 -> vuelta de los ajustes
            case 1:
                // Reschedules with the frequency just saved, since the preference is read only
                // when a poll is scheduled; this runs for any result code, including a cancelled
                // settings screen.
                programarRefrescoEstadoMetro();
                break;
        }
    }

    /**
     * Removes every pending runnable on the handler, queued refreshes and polls alike, and hides
     * the spinner; the refresh, scheduling and failure paths all share it.
     */
    private void pararRefrescoEstadoMetro(){
        //Quitar todos los mensajes pendientes del Handler
        handler.removeCallbacksAndMessages(null);
        //Deshabilitamos el refresco visual
        swipeRefreshLayout.setRefreshing(false);
    }

    private void programarRefrescoEstadoMetro() {
        //Comprobar si estamos en el fragment, si no retornamos
        if (getView() == null){
            return;
        }
        //paramos lo anterior
        pararRefrescoEstadoMetro();

        //Comprobamos el intervalo de refresco. -1 -> no refrescar
        String refresh_frequency = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("refresh_frequency","5000");
        // matches is a whole-string regex test, so only exactly "-1" turns polling off. Any other
        // value goes to Integer.valueOf as milliseconds: the default "5000" polls 5 s after this
        // call, and a non-numeric value throws NumberFormatException here.
        if (!refresh_frequency.matches("-1")) {
            //Actualiza pasado el intervalo de frecuencia
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The timed poll calls ObtenerEstadoMetro directly, without the spinner. The
                    // next poll is scheduled only after this one's data is shown, giving one poll
                    // per interval measured from the last result, not a fixed rate.
                    ObtenerEstadoMetro("0");
                }
            },Integer.valueOf(refresh_frequency));
        }
    }

    private void refrescarEstadoMetro(final String primera){
        //Comprobar si estamos en el fragment, si no retornamos
        if (getView() == null){
            return;
        }
        //Comprobar si ya estaba puesto para evitar duplicados
        pararRefrescoEstadoMetro();

        //Ordena ejecutar el Hilo principal poniendo la vista del layout arriba
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Turning the spinner on inside the posted runnable makes a swipe, which already
                // shows it, and a menu tap end in the same state.
                swipeRefreshLayout.setRefreshing(true);
                ObtenerEstadoMetro(primera);
            }
        });
    }

    private void ObtenerEstadoMetro(final String primera){
        String request = "estadometro.mem?param=${magic}+${mac}";
        //Solo si no hay una conexion en curso y tenemos el connectionFragment
        if(!connecting && connectionFragment != null) {
            // When a request is already running the call is dropped, not queued, so a swipe during
            // a poll simply waits for that poll's result.
            connectionFragment.startConnection(request,this);
            connecting = true;
        }

    }

    @Override
    public void updateFromConnection(String request, final String result) {
        // A null result does nothing; the spinner and polling are left as they were.
        if (result != null) {
            Log.i("Estadometro", result);

            if (getActivity() != null) {
                // The toast is posted to the UI thread while the refresh is stopped straight away,
                // so this path schedules no further poll.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //TODO Cargar los valores del parser result y mostrarlos por pantalla
                        Toast.makeText(getContext(), result, Toast.LENGTH_SHORT).show();
                    }
                });
                pararRefrescoEstadoMetro();
            }
        }
    }

    @Override
    public void onProgressUpdate(int progressCode, int percentComplete) {

    }

    //Procesamos los datos recibidos de la conexion
    @Override
    public void finishConnection(String request, InputStream inputStream) {
        //La conexion ha terminado, se permite una nueva
        connecting = false;
        // A fresh list per response, so rows never pile up across polls.
        estadoMetro = new ArrayList <EstadoLinea>();

        if(inputStream!= null){

            try {

                JsonReader jsonReader = new JsonReader(new InputStreamReader(inputStream, "UTF-8"));
                try {

                    // The body must be a top-level JSON array; each EstadoLinea constructor call
                    // has to consume exactly one element for hasNext to stay in step.
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()){
                        estadoMetro.add(new EstadoLinea(jsonReader));
                    }
                    // Called before the reader closes; if any element fails to parse this call is
                    // skipped, and the adapter already set stays on screen.
                    actualizarEstadoMetro(estadoMetro);
                } finally {
                    // Closing the JsonReader also closes the InputStreamReader and the stream it
                    // wraps.
                    jsonReader.close();

                }

            } catch (IOException | IllegalStateException e) {
                // Malformed JSON comes as MalformedJsonException (an IOException); a body that is
                // not an array, such as an error object, as IllegalStateException.
                Log.e("EstadoMetro","Error en los datos recibidos");
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Toast.makeText(getContext(),"Error en los datos recibidos",Toast.LENGTH_SHORT).show();
                        }
                    });
                    // After a failure polling stays stopped until onResume, a return from
                    // settings, or a manual refresh that succeeds.
                    pararRefrescoEstadoMetro();
                }
            }
        }else{
            // No stream means nothing to show, so polling stops just as after a parse error.
            pararRefrescoEstadoMetro();
        }
    }



    private void actualizarEstadoMetro(ArrayList<EstadoLinea> estadoMetro){
        swipeRefreshLayout.setRefreshing(false);
        TextView txtMetroMadrid = layout.findViewById(R.id.txtMetroMadrid);

        if(estadoMetro!=null) {
            this.estadoMetro = estadoMetro;

            RecyclerView rvEstadoMetro = layout.findViewById(R.id.rvEstadoMetro);
            AdaptadorEstadoLinea adaptadorEstadoLinea=new AdaptadorEstadoLinea(this.estadoMetro);

            // A missing list view is treated as a broken layout and fails loudly rather than being
            // skipped.
            if (rvEstadoMetro == null) {
                throw new AssertionError();
            }
            // A new adapter is set on every update instead of notifying the old one, so the whole
            // list is rebound.
            rvEstadoMetro.setAdapter(adaptadorEstadoLinea);
        } else{
            txtMetroMadrid.setText("SERVICIO NO DISPONIBLE");
        }
        // Scheduling the next poll only here, after the data is shown, keeps at most one poll
        // pending at a time.
        programarRefrescoEstadoMetro();
    }

    private void pararActualizacion() {
        //Quitar todos los mensajes pendientes del Handler
        handler.removeCallbacksAndMessages(null);
        //Deshabilitamos el refresco visual
        swipeRefreshLayout.setRefreshing(false);
    }
}
