/*
 * Shows the list of recent intercom calls and their totals, fetched from the server through the
 * activity's ConnectionFragment, and lets the user call back an intercom from any call card. Data
 * is refreshed in three ways: an initial fetch when the view is laid out, swipe or menu refresh,
 * and a single-shot timer that programarRefrescoLlamadas re-arms after each list arrives.
 * ObtenerLlamadas starts a request, and the reply comes back in finishConnection, which routes on
 * the request prefix either to actualizarLlamadas (call list) or to a Snackbar (intercom call
 * action). The connecting flag and the shared Handler keep at most one list request going and let
 * every stop path cancel pending refreshes in one call.
 */
package es.sydador.tcm3.interfonia.llamadas;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.JsonReader;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import es.sydador.tcm3.MainActivity;
import es.sydador.tcm3.R;
import es.sydador.tcm3.comms.ConnectionCallback;
import es.sydador.tcm3.comms.ConnectionFragment;
import es.sydador.tcm3.comun.ResultadoAccion;
import es.sydador.tcm3.interfonia.graficallamadas.FragmentGraficaLlamadas;
import es.sydador.tcm3.interfonia.modelo.Llamada;
import es.sydador.tcm3.interfonia.modelo.Llamadas;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class FragmentLlamadas extends Fragment implements ConnectionCallback, PopupMenu.OnMenuItemClickListener {
    private View layout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView lvLlamadas;
    private Llamada llamadaSeleccionada;
    private PopupMenu popup;
    /**
     * Set to true here, and again in onCreateView when the "flags" preference contains "hg".
     */
    boolean habilitarGraficas = true;
    /**
     * Last list received. It stays null until the first successful reply, and the graph button
     * does nothing while it is null.
     */
    Llamadas llamadas = null;
    private ConnectionFragment connectionFragment = null;
    /**
     * Set when ObtenerLlamadas issues a list request and cleared only in pararRefrescoLlamadas, so
     * timed and manual fetches cannot start a second request while one is pending.
     */
    private boolean connecting = false;

    /**
     * One Handler carries both the delayed timer refresh and the immediate manual refresh.
     * removeCallbacksAndMessages(null) therefore cancels both at once. It is bound to the looper
     * of the thread that builds the fragment.
     */
    private Handler handler = new Handler();

    public static FragmentLlamadas newInstance() {
        //Creación del nuevo objeto mediante el constructor vacío
        FragmentLlamadas fragment = new FragmentLlamadas();
        //Devolución del nuevo fragmento
        return fragment;
    }

    /**
     * Constructor vacío obligatorio (consultar documentación de la clase Fragment)
     */
    public FragmentLlamadas() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the framework to call onCreateOptionsMenu, which adds the refresh action.
        setHasOptionsMenu(true);
        // The connection fragment is taken on every creation, a recreation included.
        connectionFragment = ((MainActivity)getActivity()).getConnectionFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only arms the timer if the view exists and is visible; later refreshes are re-armed from
        // actualizarLlamadas.
        programarRefrescoLlamadas();
    }

    @Override
    public void onPause() {
        // Cancels pending refreshes before pausing so no queued runnable fetches or touches the
        // spinner while the fragment is in the background.
        pararRefrescoLlamadas();
        super.onPause();
    }

    /**
     * Devuelve la interfaz gráfica (layout) de la pantalla que se mostrará.
     *
     * @param inflater           LayoutInflater que se usará para inflar el layout del fragmento.
     * @param container          ViewGroup en el que se situará el fragmento. No se añade automáticamente.
     *                           Esto lo hacemos nosotros con el parametro "attachToRoot" del LayoutInflater
     * @param savedInstanceState
     * @return Interfaz gráfica inflada en objeto View (layout)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity) getActivity()).setTituloActionBar(getString(R.string.title_activity_llamadas));
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        layout = inflater.inflate(R.layout.if_fragment_llamadas, container, false);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String switches = prefs.getString("flags",""); //flags que contengan hg
        if (switches.contains("hg")) habilitarGraficas = true;


        swipeRefreshLayout = layout.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(
                        ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark),
                        ContextCompat.getColor(getActivity(), R.color.colorPrimary),
                        ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A user swipe sends "0" as the last request parameter, the same value
                        // used by timed and menu refreshes.
                        refrescarLlamadas("0");
                    }
                });
        // Posting defers the first load until the layout is attached, so setRefreshing(true) shows
        // the spinner. This first fetch is the only one that sends "1".
        swipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        refrescarLlamadas("1");
                                    }
                                }
        );

        ImageView imgGrafica = layout.findViewById(R.id.imgGrafica);
        imgGrafica.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the graph screen only once data has arrived, passing the station of the
                // last list under the "ORIGEN" key.
                if (llamadas != null) {
                    Fragment newFragment = new FragmentGraficaLlamadas();

                    Bundle args = new Bundle();
                    args.putString("ORIGEN", llamadas.getEstacion());
                    newFragment.setArguments(args);
                    ((MainActivity)getActivity()).replaceFragment(newFragment, "GraficaLlamadas", false);
                }
            }
        });

        lvLlamadas = layout.findViewById(R.id.lvUltimasLLamadas);

        return layout;
    }

    /**
     * Método que devuelve el menú de la opción (según consta en "getActivity().onCreateOptionsMenu")
     *
     * @param menu
     * @param inflater (según consta en "getActivity().onCreateOptionsMenu")
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.if_main, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_refresh:
                // Same path as a swipe. The super result is still returned, so the activity also
                // sees the item.
                refrescarLlamadas("0");
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Método nativo llamado "onActivityResult" para recibir los datos enviados por la actividad
     * que hemos lanzado previamente con "getActivity().startActivityForResult".
     *
     * @param requestCode Código que identifica la actividad lanzada para saber los datos que se
     *                    reciben, si hay varias opciones posibles.
     * @param resultCode  Código que informa de si se ha seleccionado algún dato o no.
     * @param data        Intent con lo datos seleccionados
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Returning from the activity launched with request code 1 re-arms the timer,
                // which was not re-armed while the fragment was away.
                programarRefrescoLlamadas();
                break;
            default:
                break;
        }
    }

    /**
     * Full stop: clears connecting, drops every queued runnable on the Handler and hides the
     * spinner. Because it clears connecting, the next fetch is not blocked by a request that has
     * not answered yet.
     */
    private void pararRefrescoLlamadas() {
        connecting = false;
        handler.removeCallbacksAndMessages(null);
        swipeRefreshLayout.setRefreshing(false);
    }

    private void programarRefrescoLlamadas() {
        // Before onCreateView there is no swipeRefreshLayout, and pararRefrescoLlamadas would fail
        // on it.
        if (getView() == null)  return;
        if (this.isVisible()) {
            pararRefrescoLlamadas();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // Interval in milliseconds, stored as a string and parsed with Integer.valueOf, so it
            // must be a decimal integer. Example: "60000" runs one fetch 60 s later; "-1"
            // schedules nothing.
            String refresh_frequency = preferences.getString("refresh_frequency","60000"); //intervalo en que se refresca la info
            if (!refresh_frequency.matches("-1")) { //si el refresco está activado
                // Single-shot post, not a repeating timer: the next one is scheduled only after a
                // list reply reaches actualizarLlamadas.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ObtenerLlamadas("0");
                    }
                }, Integer.valueOf(refresh_frequency));
            }
        }
    }

    private void refrescarLlamadas(final String primera) {
        if (getView() == null) return;
        // Cancels any pending timer and resets connecting, so a manual refresh always gets through
        // even if an earlier request is outstanding.
        pararRefrescoLlamadas();
        // The spinner is turned on inside the posted runnable, after the stop above has turned it
        // off.
        handler.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                ObtenerLlamadas(primera);
            }
        });
    }

    private void ObtenerLlamadas(String primera) {
        // The ${magic} and ${mac} tokens are sent as written to startConnection; primera is
        // appended as the final parameter, for example "...+1" on the first load.
        String request = "ListasLlamadas.mem?param=${magic}+${mac}+"+primera;
        // A fetch requested while another is pending, or with no connection fragment, is dropped
        // rather than queued.
        if ((!connecting) && (connectionFragment != null)) {
            connectionFragment.startConnection(request, this);
            connecting = true;
        }
    }

    @Override
    public void updateFromConnection(String request, final String result) {
        // A non-null result is treated as a message from the connection: it is logged, shown as a
        // Toast on the UI thread, and refreshing stops until the user or onResume restarts it.
        if (result != null) {
            Log.i("LlamadasInterfonia", result);
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getContext(), result, Toast.LENGTH_SHORT).show();
                    }
                });
                pararActualizacion();
            }
        }
    }

    @Override
    public void onProgressUpdate(int progressCode, int percentComplete) {
        //No hace nada
    }

    @Override
    public void finishConnection(String request, InputStream inputStream) {
        String mensaje = "";
        // After detach there is no activity or view to update, so the reply is discarded.
        if (this.getActivity() == null) return; //Si el fragment no está en primer plano esto será null
        if (inputStream != null) {
            // Replies are routed by the request string they answer: "AccionTCTI" for the intercom
            // call sent from the card menu, "ListasLlamadas" for the list fetch.
            if (request.startsWith("AccionTCTI")) {
                try {
                    JsonReader jsonReader = new JsonReader(new InputStreamReader(inputStream, "UTF-8"));
                    ResultadoAccion resultadoAccion = new ResultadoAccion(jsonReader);
                    // The server's text is shown either way: the error of a -1 result or the
                    // answer to the call.
                    mensaje = resultadoAccion.getTexto();
                } catch (Exception e) {
                    // Any failure while reading or parsing the action reply is replaced by this
                    // fixed text, so the Snackbar always has a message.
                    mensaje = "Error al procesar la respuesta";
                    e.printStackTrace();
                }
                Log.i("Interfonia", mensaje);
                Snackbar.make(getView(), mensaje, Snackbar.LENGTH_SHORT).show();
            }
            else if (request.startsWith("ListasLlamadas")) {
                try {
                    JsonReader jsonReader = new JsonReader(new InputStreamReader(inputStream, "UTF-8"));
                    actualizarLlamadas(new Llamadas(jsonReader));
                } catch (IOException e) {
                    Log.e("LlamadasInterfonia", "Error en los datos recibidos");
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getContext(), "Error en los datos recibidos", Toast.LENGTH_SHORT).show();
                            }
                        });
                        pararActualizacion();
                    }
                }
            }
        } else {
            // A missing stream for either request type goes to actualizarLlamadas(null), which
            // shows the service-unavailable Snackbar and re-arms the timer.
            actualizarLlamadas(null);
        }
    }

    public void actualizarLlamadas(Llamadas nuevas_llamadas) {
        // When the fragment is not visible the data is ignored and no new refresh is scheduled;
        // onResume or request code 1 restarts it.
        if (this.isVisible()) {
            //cerramos el popup de contexto si está abierto
            if (popup != null) popup.dismiss();

            if (nuevas_llamadas != null) {
                //Tarjetas de Llamadas
                if (nuevas_llamadas.getLlamadas().size() > 0) {
                    // An empty list leaves the previous adapter and cards on screen, while the
                    // totals below are still replaced.
                    AdaptadorLlamada adaptadorLlamada = new AdaptadorLlamada(getContext(), nuevas_llamadas.getLlamadas());
                    lvLlamadas.setAdapter(adaptadorLlamada);
                }
                //Datos comunes de llamadas
                TextView tvLlamadasAtendidas = layout.findViewById(R.id.tvLlamadasAtendidas);
                tvLlamadasAtendidas.setText(nuevas_llamadas.getLlamadas_atendidas().toString());
                TextView tvLlamadasPerdidas = layout.findViewById(R.id.tvLlamadasPerdidas);
                tvLlamadasPerdidas.setText(nuevas_llamadas.getLlamadas_perdidas().toString());
                TextView tvDemoraMedia = layout.findViewById(R.id.tvDemoraMedia);
                tvDemoraMedia.setText(nuevas_llamadas.getDemora_media().toString());
                //gestion de el widget
                llamadas = nuevas_llamadas;
                nuevas_llamadas.broadcastToWidget(getContext());
            }
            else {
                //sin datos: avisamos de que el servicio no está disponible
                Snackbar.make(getView(), "SERVICIO NO DISPONIBLE",  Snackbar.LENGTH_SHORT).show();
            }
            // Runs on success and on the null case. Through pararRefrescoLlamadas it also clears
            // connecting, which is what lets the next timed fetch start.
            programarRefrescoLlamadas();
        }
    }

    /**
     * Cancels the Handler and hides the spinner like pararRefrescoLlamadas, but leaves connecting
     * as it is.
     */
    private void pararActualizacion() {
        handler.removeCallbacksAndMessages(null);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Las tarjetas LLamada, utilizadas en la aplicación
     */
    private class AdaptadorLlamada extends ArrayAdapter {

        ViewGroup parent;
        Context context;

        /**
         * Resource id 0 because getView inflates if_llamada itself instead of using ArrayAdapter's
         * default view.
         */
        public AdaptadorLlamada(Context context, List objects) {
            super(context, 0, objects);
            this.context = context;
        }

        @Override
        public Object getItem(int position) {
            return super.getItem(position);
        }

        /**
         * Rows are recycled, so every listener, visibility and icon is set again on each call. The
         * expanded state lives on the Llamada object, not on the view, so it follows the data when
         * a view is reused.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            this.parent = parent;

            final Llamada llamada = (Llamada) getItem(position);

            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.if_llamada, parent, false);
            }

            //Listener al click en la tarjeta
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View view){
                    if (llamada.isExpanded()) {
                        llamada.setExpanded(false);
                    } else {
                        llamada.setExpanded(true);
                    }
                    // Rebinds all visible rows, which re-applies the visibility below for the
                    // toggled card.
                    notifyDataSetChanged();
                }
            });

            //Animación de cambios motivados por notifyDataSetChanged
            LayoutTransition lt = new LayoutTransition();
            // A null animator for CHANGING turns off the resize animation of sibling views. Appear
            // and disappear animations of the expanded block are kept.
            lt.setAnimator(LayoutTransition.CHANGING, null);
            LinearLayout llLlamada = v.findViewById(R.id.llLlamada);
            llLlamada.setLayoutTransition(lt);

            //Expansión de los datos
            RelativeLayout rlLlamadaExpanded = v.findViewById(R.id.rlLlamadaExpanded);
            // Expanded cards show the detail block; collapsed ones use GONE so it takes no space.
            if (llamada.isExpanded()) {
                rlLlamadaExpanded.setVisibility(View.VISIBLE);
            } else {
                rlLlamadaExpanded.setVisibility(View.GONE);
            }

            ImageView imgLlamada = v.findViewById(R.id.imgLlamada);
            TextView txtInterfono = v.findViewById(R.id.txtInterfono);
            TextView txtFecha = v.findViewById(R.id.txtFecha);
            TextView txtHora = v.findViewById(R.id.txtHora);
            TextView txtAtendidoPor = v.findViewById(R.id.txtAtendidoPor);
            TextView txtDuracion = v.findViewById(R.id.txtDuracion);
            TextView txtDemora = v.findViewById(R.id.txtDemora);
            TextView txtSaltos = v.findViewById(R.id.txtSaltos);

            //Atendida ext y loc
            if (llamada.getAtendida_ext().equals("0")){ //si no fue atendida
                // Checks run in order, and an atendida_ext of "0" wins even if atendida_loc is
                // set, giving the red missed icon. Otherwise atendida_loc "PM", "PCL" or "TICS"
                // picks its own icon, and any other value or null uses the generic incoming icon.
                // All answered icons are tinted dark blue. Example: ext other than "0" with loc
                // "PCL" gives if_ic_phone_incoming_pcl in blue.
                imgLlamada.setImageResource(R.drawable.if_ic_phone_missed);
                DrawableCompat.setTint(imgLlamada.getDrawable(), ContextCompat.getColor(context, R.color.colorRojoMaterial));

            } else if (llamada.getAtendida_loc() != null) { //estaciones locales
                if (llamada.getAtendida_loc().equals("PM")) {
                    imgLlamada.setImageResource(R.drawable.if_ic_phone_incoming_pm);
                    DrawableCompat.setTint(imgLlamada.getDrawable(), ContextCompat.getColor(context, R.color.colorAzulOscuro));
                } else if (llamada.getAtendida_loc().equals("PCL")) {
                    imgLlamada.setImageResource(R.drawable.if_ic_phone_incoming_pcl);
                    DrawableCompat.setTint(imgLlamada.getDrawable(), ContextCompat.getColor(context, R.color.colorAzulOscuro));
                } else if (llamada.getAtendida_loc().equals("TICS")) {
                    imgLlamada.setImageResource(R.drawable.if_ic_phone_incoming_tics);
                    DrawableCompat.setTint(imgLlamada.getDrawable(), ContextCompat.getColor(context, R.color.colorAzulOscuro));
                } else { //si hubiera alguna más
                    imgLlamada.setImageResource(R.drawable.if_ic_phone_incoming);
                    DrawableCompat.setTint(imgLlamada.getDrawable(), ContextCompat.getColor(context, R.color.colorAzulOscuro));
                }
            } else { //Resto de extensiones
                imgLlamada.setImageResource(R.drawable.if_ic_phone_incoming);
                DrawableCompat.setTint(imgLlamada.getDrawable(), ContextCompat.getColor(context, R.color.colorAzulOscuro));
            }


            txtInterfono.setText(llamada.getLoc_interfono());
            txtFecha.setText(llamada.getFecha());
            txtHora.setText(llamada.getHora());
            // Example: name "Ana" with extension "12" shows "Ana (12)".
            txtAtendidoPor.setText(llamada.getAtendida_nom() + " (" + llamada.getAtendida_ext() + ")");
            txtDuracion.setText(llamada.getDuracion().toString());
            txtDemora.setText(llamada.getDemora().toString());
            txtSaltos.setText(llamada.getSaltos().toString());

            ImageView imgMenuContextual = v.findViewById(R.id.imgMenuContextual);
            // The Llamada rides on the view's tag so showPopup can recover which call the menu
            // belongs to.
            imgMenuContextual.setTag(llamada);
            imgMenuContextual.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopup(v);
                }
            });

            return v;
        }
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Uses the same menu_llamada resource as the popup, so both menus offer the same
        // call-intercom item.
        getActivity().getMenuInflater().inflate(R.menu.menu_llamada, menu);
    }

    //Procesa las opciones del menu contextual definido en el xml
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId()) {
            case R.id.itemLlamarInterfono:
                // The menu info position indexes the current adapter, so it refers to the list
                // shown when the menu was opened.
                Llamada llamada = (Llamada) lvLlamadas.getAdapter().getItem(info.position);
                String mensaje = "Llamando al interfono " + llamada.getLoc_interfono()+"...";
                Log.i("Interfonia", mensaje);
                Snackbar.make(getView(), mensaje,  Snackbar.LENGTH_SHORT).show();

                // The intercom number is zero-padded to two digits. Example: interfono 7 gives
                // "interfonia+Interf07+LLAMAR_INTERFONO+-1".
                String params = "interfonia" + "+" + "Interf" + String.format("%02d", llamada.getInterfono()) + "+LLAMAR_INTERFONO+-1";
                // Not gated by connecting and does not set it. The reply returns through the
                // AccionTCTI branch of finishConnection as a Snackbar.
                connectionFragment.startConnection("AccionTCTI.mem?param=${magic}+${mac}+"+params, this);
                return true;

            default:
                return super.onContextItemSelected(item);
        }
    }

    public void showPopup(View v) {
        // Stores the call and the popup in fields: the call for onMenuItemClick, the popup so
        // actualizarLlamadas can dismiss it when the list is replaced.
        llamadaSeleccionada = (Llamada) v.getTag();
        popup = new PopupMenu(getContext(), v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_llamada, popup.getMenu());
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Same request as the context-menu path, built from llamadaSeleccionada. Any other item
        // returns false so it is not consumed.
        switch (item.getItemId()) {
            case R.id.itemLlamarInterfono:
                String mensaje = "Llamando al interfono " + llamadaSeleccionada.getLoc_interfono()+"...";
                Log.i("Interfonia", mensaje);
                Snackbar.make(getView(), mensaje,  Snackbar.LENGTH_SHORT).show();

                String params = "interfonia" + "+" + "Interf" + String.format("%02d", llamadaSeleccionada.getInterfono()) + "+LLAMAR_INTERFONO+-1";
                connectionFragment.startConnection("AccionTCTI.mem?param=${magic}+${mac}+"+params, this);

                return true;
        }
        return false;
    }
}
