/*
 * Shows the list of subsystems fetched from the server through the activity's shared
 * ConnectionFragment, and keeps it up to date. Resume, first layout, swipe and the refresh menu
 * item all go through refrescarSubsistemas, which shows the spinner and calls ObtenerSubsistemas.
 * ObtenerSubsistemas starts a request unless one is already pending. The reply arrives in
 * finishConnection, is parsed into Subsistemas and handed to actualizarSubsistemas, which rebinds
 * the RecyclerView and schedules the next fetch with programarActualizacion. pararActualizacion
 * clears the pending flag, all queued handler tasks and the spinner; it runs on pause, on errors
 * and before each new schedule.
 */
package es.sydador.tcm3.subsistemas.subsistemas;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.JsonReader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import es.sydador.tcm3.MainActivity;
import es.sydador.tcm3.R;
import es.sydador.tcm3.comms.ConnectionCallback;
import es.sydador.tcm3.comms.ConnectionFragment;
import es.sydador.tcm3.comun.Constantes;
import es.sydador.tcm3.comun.ResultadoAccion;
import es.sydador.tcm3.dialogs.Ajustes;
import es.sydador.tcm3.dialogs.DialogoInfo;
import es.sydador.tcm3.plano.FragmentPlano;
import es.sydador.tcm3.subsistemas.instancias.FragmentInstanciasList;
import es.sydador.tcm3.subsistemas.modelo.Subsistema;
import es.sydador.tcm3.subsistemas.modelo.Subsistemas;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class FragmentSubsistemas extends Fragment implements ConnectionCallback {

    /**
     * Root of the inflated layout, kept so actualizarSubsistemas can find the RecyclerView after
     * the view is built.
     */
    private View layout;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Guards against overlapping requests. It becomes true when a request is handed to
     * connectionFragment and is cleared only by pararActualizacion.
     */
    private boolean connecting = false;
    /**
     * Taken from MainActivity in onCreate, and only when there is no saved state. Otherwise it
     * stays null and ObtenerSubsistemas starts no request.
     */
    private ConnectionFragment connectionFragment;

    /**
     * Static, so it is shared by every instance and keeps the last parsed response after a
     * fragment is destroyed.
     */
    private static Subsistemas subsistemas;
    /**
     * The no-argument constructor binds to the creating thread's looper. Refresh and periodic
     * tasks are posted here, and pararActualizacion removes every pending one at once.
     */
    private Handler handler = new Handler();

    /**
     * Set only when the detail pane already holds the plan fragment tagged "fPlano".
     */
    FragmentPlano fPlano = null;

    public static FragmentSubsistemas newInstance() {
        FragmentSubsistemas fragment = new FragmentSubsistemas();
        return fragment;
    }


    public FragmentSubsistemas() {
    }

    /**
     * Persisted under the preference key "isListView": read in onCreate, written on destroy and
     * when the view mode is switched.
     */
    private boolean isListView = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Only on first creation. With readAgain false, setDefaultValues fills in defaults without
        // overwriting values the user already saved.
        if (savedInstanceState == null) {
            // Damos valores por defecto a los parametros
            PreferenceManager.setDefaultValues(getActivity(), R.xml.ajustes, false);

            // Recogemos los ajustes
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());

            // Falls back to the field's current value (true) when the key was never stored.
            isListView = preferences.getBoolean("isListView", isListView);
        }
        connectionFragment = ((MainActivity) getActivity()).getConnectionFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts a fetch. If the post from onCreateView runs first, this call finds
        // connecting set and starts no second request.
        refrescarSubsistemas("0");
    }

    @Override
    public void onPause() {
        // Stops before the superclass so no queued refresh fires against a paused fragment.
        pararActualizacion();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        guardarIsListView();
        super.onDestroy();
    }

    /**
     * apply() writes asynchronously, so the caller is not blocked on disk.
     */
    private void guardarIsListView() {
        // Recogemos los ajustes
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isListView", isListView);
        editor.apply();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity) getActivity()).setTituloActionBar(getString(R.string.title_activity_subsistemas));

        // Inflamos el layout para este fragmento
        layout = inflater.inflate(R.layout.su_fragment_subsistemas_list, container, false);

        // The three theme colours cycle in the pull-to-refresh spinner.
        swipeRefreshLayout = layout.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark),
                ContextCompat.getColor(getActivity(), R.color.colorPrimary),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));


        // Listener de refresco
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() { refrescarSubsistemas("0");}
                }
        );

        // Posting defers the first load until the view is attached, so the spinner can show. It
        // passes "1" where every other caller passes "0".
        swipeRefreshLayout.post(
                new Runnable() {
                    @Override
                    public void run() { refrescarSubsistemas("1");}
                }
        );

        // When the plan is visible beside this list, all its instance icons are reset to full
        // opacity.
        Fragment fDetail = getActivity().getSupportFragmentManager().findFragmentById(R.id.detailFrame);
        if (fDetail != null && fDetail.getTag().equals("fPlano")) {
            fPlano = (FragmentPlano) fDetail;
            // todos los iconos se ponen en opacidad 1.0f
            fPlano.borrarIconosInstancias(1.0f);
        }

        return layout;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.su_main, menu);

        // The icon shows the current mode: grid while in list mode, list otherwise.
        menu.findItem(R.id.action_alarmas).setVisible(true);

        if (isListView)
            menu.findItem(R.id.action_changeview).setIcon(R.drawable.ic_action_grid);
        else
            menu.findItem(R.id.action_changeview).setIcon(R.drawable.ic_action_listview);

        MenuItem mi = menu.findItem(R.id.action_liberar_camaras);
        // Camera release is offered only when Constantes.esTCEM is set.
        mi.setVisible(Constantes.esTCEM);

        mi = menu.findItem(R.id.action_modo_megafonia);
        mi.setVisible(false);

        // call superclass to restore the menu
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        switch (id) {
            // Switching always stores list mode as false and replaces this fragment with
            // FragmentGruposFuncionales, passing true to replaceFragment.
            case R.id.action_changeview:
                isListView = false;
                item.setIcon(R.drawable.ic_action_grid);
                guardarIsListView();
                FragmentGruposFuncionales fGrupos = new FragmentGruposFuncionales();
                fGrupos = fGrupos.newInstance();
                ((MainActivity) getActivity()).replaceFragment(fGrupos, "Subsistemas", true);
                break;
            case R.id.action_info:
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                DialogoInfo dInfo = new DialogoInfo();
                Bundle bundle = new Bundle();
                // DialogoInfo reads the layout to inflate from the "res" argument.
                bundle.putInt("res", R.layout.dialogo_info);
                dInfo.setArguments(bundle);

                // Mostrar Dialogo
                dInfo.show(fragmentManager, "dialogoInfo");
                break;
            case R.id.action_refresh:
                refrescarSubsistemas("0");
                break;
            case R.id.action_settings:
                Intent intent = new Intent(getActivity(), Ajustes.class);
                intent.putExtra("res", R.xml.ajustes);
                // Request code 1. This class does not override onActivityResult, so the result is
                // not handled here.
                startActivityForResult(intent, 1);
                break;
            case R.id.action_voice:
                // Asistente de voz
                Intent idIntent = new Intent("es.sydador.tcm3.LAUNCH_ASSISTANT");
                // Lets the broadcast also reach receivers in packages that are in the stopped
                // state.
                idIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                getActivity().sendBroadcast(idIntent);
                break;
        }


        // The superclass result is returned even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Passing null to removeCallbacksAndMessages drops every pending post, both the periodic fetch
     * and any queued refresh.
     */
    private void pararActualizacion() {
        connecting = false;
        handler.removeCallbacksAndMessages(null);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Called after each successful or empty update. It does nothing unless the view exists and the
     * fragment is visible, so a hidden fragment stops polling until the next explicit refresh.
     */
    private void programarActualizacion() {
        if (getView() == null) {
            return;
        }

        if (isVisible()) {
            // Clears any earlier schedule so only one periodic task is ever pending. It also
            // resets connecting, which lets the next fetch start.
            pararActualizacion();
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
            String refresh_frequency = "";

            // CONFIGURACIÓN PARA TCEMS. SIEMPRE 10 SEGUNDOS
            if (Constantes.esTCEM)
                refresh_frequency = "10000";
            else
                refresh_frequency = sharedPref.getString("refresh_frequency", "60000");
            // The preference value "-1" turns periodic refresh off. Any other value must parse as
            // an int millisecond delay: "30000" fetches again 30 s after this update, and TCEM
            // builds always use 10 s.
            if (!refresh_frequency.matches("-1"))
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Periodic fetches skip the spinner and call ObtenerSubsistemas directly.
                        ObtenerSubsistemas("0");
                    }
                }, Integer.parseInt(refresh_frequency));
        }
    }

    /**
     * Posts to the handler so the spinner and the request start on the handler's looper, after the
     * caller returns.
     */
    private void refrescarSubsistemas(final String primera) {
        if (getView() == null) return;

        handler.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                ObtenerSubsistemas(primera);
            }
        });

    }

    private void ObtenerSubsistemas(String primera) {
        // The ${magic} and ${mac} placeholders are sent as written here; this class does no
        // substitution.
        String request = "SubsistemasTCTI.mem?param=${magic}+${mac}";

        if (connecting)
            return;

        if (connectionFragment != null) {
            connectionFragment.startConnection(request, this);
            // Set only after the request is handed over, so with no connection fragment nothing is
            // ever marked pending.
            connecting = true;
        }
    }



    @Override
    public void updateFromConnection(String request, final String result) {
        if (result != null) {
            Log.i("Subsistemas", result);
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT).show();
                    }
                });
                pararActualizacion();
            }
        }

    }

    @Override
    public void onProgressUpdate(int progressCode, int percentComplete) {
    }

    @Override
    public void finishConnection(String request, InputStream inputStream) {
        // Replies to requests starting with "AccionTCTI" are action results. Every other reply is
        // parsed as the subsystem list.
        if (inputStream != null && request != null) {
            if (request.startsWith("AccionTCTI")) {
                try {
                    JsonReader reader = new JsonReader(new InputStreamReader(inputStream, "UTF-8"));
                    final ResultadoAccion resultadoAccion = new ResultadoAccion(reader);
                    // Only a result of -1 is shown to the user; any other value is silently
                    // accepted.
                    if (resultadoAccion.getResultado() == -1)
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(), resultadoAccion.getTexto(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                } catch (Exception e) {
                    // Parse failures for action replies are only logged, with no toast and no
                    // change to the refresh state.
                    Log.e("Subsistemas", "Error en los datos recibidos");
                    e.printStackTrace();
                }
            } else {
                try {
                    JsonReader reader = new JsonReader(new InputStreamReader(inputStream, "UTF-8"));
                    Subsistemas new_subsistemas = new Subsistemas(reader);

                    actualizarSubsistemas(new_subsistemas);
                } catch (IOException e) {
                    Log.e("Subsistemas", "Error en los datos recibidos");
                    e.printStackTrace();
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), "Error en los datos recibidos", Toast.LENGTH_SHORT).show();
                            }
                        });
                        pararActualizacion();

                    }
                }
            }

        }

    }


    /**
     * Does nothing while the fragment is not visible, which also means no next fetch is scheduled
     * from here.
     */
    private void actualizarSubsistemas(Subsistemas new_subsistemas) {
        if (isVisible()) {
            if (new_subsistemas != null) {
                subsistemas = new_subsistemas;

                final RecyclerView recyclerView = layout.findViewById(R.id.lista_subsistemas);
                // The layout manager state is saved before the adapter is replaced and restored
                // after, so the scroll position survives every refresh.
                Parcelable recyclerViewState = recyclerView.getLayoutManager().onSaveInstanceState();
                AdaptadorSubsistema adSubsistema = new AdaptadorSubsistema(subsistemas.getListaSubsistemas());
                recyclerView.setAdapter(adSubsistema);
                recyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);


                // Pushes the new data to the home-screen widget on each successful update.
                subsistemas.broadcastToWidget(getActivity());
            } else {
                // Pasa algo e el sevicio ha caído o no encuentra los datos
                if (isVisible()) {
                    // A null parse result is reported as the service being unavailable. A retry is
                    // still scheduled below.
                    Snackbar.make(getView(), "SERVICIO NO DISPONIBLE", Snackbar.LENGTH_LONG).show();
                }
            }
            programarActualizacion();
        }

    }

    // ************* ADAPTADOR *******************************
    public class AdaptadorSubsistema extends
            RecyclerView.Adapter<AdaptadorSubsistema.ViewHolder> {

        /**
         * Held as given: the adapter reads the list from the current Subsistemas and never
         * modifies it.
         */
        private final List<Subsistema> mValues;
        /**
         * Independent of the fragment's field. It starts true and only toggleItemViewType changes
         * it, so a new adapter always uses the list layout.
         */
        boolean isListView = true;

        /**
         * View-type codes returned by getItemViewType and used to pick the item layout.
         */
        private static final int LIST_ITEM = 0;
        private static final int GRID_ITEM = 1;

        public AdaptadorSubsistema(List<Subsistema> items) {
            this.mValues = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // Any view type other than LIST_ITEM gets the grid layout.
            if (viewType == LIST_ITEM) {
                view = LayoutInflater.from(getActivity())
                        .inflate(R.layout.su_subsistema_listitem, parent, false);
            } else {
                view = LayoutInflater.from(getActivity())
                        .inflate(R.layout.su_subsistema_griditem, parent, false);
            }

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The bound item is kept on the holder so the click listener below opens the row's
            // current subsystem.
            holder.mItem = mValues.get(position);


            // Insertamos el icono en el imageView
            String nombreIcono = "subs_" + holder.mItem.getIcono().getNombre().toLowerCase();
            // The drawable name is "subs_" plus the lowercased icon name, looked up at runtime;
            // for example, icon name "Luz" resolves to drawable subs_luz.
            int idIconoSubsistema = getResources().getIdentifier(nombreIcono, "drawable", getActivity().getPackageName());
            holder.imgSubsistema.setImageResource(idIconoSubsistema);

            // Ponemos color al fondo del Icono
            switch (holder.mItem.getIcono().getColor().toLowerCase()) {
                case "blue":
                    holder.rlSubsistema.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorAzulOscuro)));
                    break;
                case "cyan":
                    holder.rlSubsistema.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorAzulClaro)));
                    break;
                case "gray":
                    holder.rlSubsistema.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.background_light)));
                    break;
                case "green":
                    holder.rlSubsistema.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorVerdeMaterial)));
                    break;
                case "orange":
                    holder.rlSubsistema.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorNaranjaMaterial)));
                    break;
                case "red":
                    holder.rlSubsistema.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorRojoMaterial)));
                    break;
                case "yellow":
                    holder.rlSubsistema.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorAmarilloMaterial)));
                    break;
                default:
                    holder.rlSubsistema.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.background_light)));
                    break;
            }

            // Ponemos el texto del subsistema
            holder.txtSubsistema.setText(holder.mItem.getNombre());

            // Tapping a row opens the instance list for that subsystem's identifier, with an empty
            // second argument, passing false to replaceFragment.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentInstanciasList fInstancias = FragmentInstanciasList.newInstance(holder.mItem.getIdentificador(), "");
                    ((MainActivity) getActivity()).replaceFragment(fInstancias, "InstanciasList", false);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mValues.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Every position gets the same type, so all rows share one layout at a time.
            if (this.isListView) {
                return LIST_ITEM;
            }
            return GRID_ITEM;
        }

        /**
         * Flips the mode and returns the new value: true means list. Existing rows keep their
         * layout until they are rebound.
         */
        public boolean toggleItemViewType() {
            this.isListView = !this.isListView;
            return isListView;
        }

        /**
         * Caches the row's views so binding does not repeat findViewById. mItem is filled in
         * onBindViewHolder.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public RelativeLayout rlSubsistema;
            public final ImageView imgSubsistema;
            public final TextView txtSubsistema;

            public Subsistema mItem;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                rlSubsistema = view.findViewById(R.id.rlSubsistema);
                imgSubsistema = view.findViewById(R.id.imgSubsistema);
                txtSubsistema = view.findViewById(R.id.txtSubsistema);
            }

        }
    }
}
