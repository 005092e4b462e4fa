/*
 * Shows the instances of one subsystem sorted into named groups, as a list of group rows that each
 * hold a grid of instance tiles, and keeps it current by polling the server. Requests go out
 * through the activity's ConnectionFragment, whose finishConnection callback parses the JSON
 * stream into Instancias and passes it to actualizarGruposInstancias. That method rebuilds the
 * outer adapter while keeping the scroll position, passes the data to the plan fragment when one
 * is shown, and may open a detail screen on its own. One Handler carries both one-off refreshes
 * and the repeating poll, so pararActualizacion has to clear it before any new schedule and on
 * every pause. The shared pin and expand lists decide which group grids are drawn open.
 */
package es.sydador.tcm3.subsistemas.instancias;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.JsonReader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import es.sydador.tcm3.MainActivity;
import es.sydador.tcm3.R;
import es.sydador.tcm3.comms.ConnectionCallback;
import es.sydador.tcm3.comms.ConnectionFragment;
import es.sydador.tcm3.comun.Constantes;
import es.sydador.tcm3.dialogs.Ajustes;
import es.sydador.tcm3.dialogs.DialogoInfo;
import es.sydador.tcm3.plano.FragmentPlano;
import es.sydador.tcm3.subsistemas.instancia.FragmentInstanciaDetail;
import es.sydador.tcm3.subsistemas.modelo.Instancia;
import es.sydador.tcm3.subsistemas.modelo.Instancias;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Registers itself as the ConnectionCallback for its own requests, so the connection fragment
 * reports results here. The toasts raised in those callbacks go through runOnUiThread, so they
 * reach the UI thread whichever thread delivers the callback.
 */
public class FragmentGruposInstancias extends Fragment implements ConnectionCallback {

    /**
     * Bundle keys written by newInstance and read back in onCreate; both sides must use the same
     * strings.
     */
    private static final String ARG_IDSUBSISTEMA = "idSubsistema";
    private static final String ARG_IDINSTANCIA = "idInstancia";

    /**
     * Request code sent with the settings activity launch from the options menu.
     */
    private static final int RESULTADO_AJUSTES = 1;
    private static final int RESULTADO_INSTANCIA = 2;

    private RecyclerView rvGruposInstancias;
    /**
     * Empty defaults keep the equals comparisons in the menu and in actualizarGruposInstancias
     * working when the fragment has no arguments bundle.
     */
    private String idSubsistema = "";
    private String idInstancia = "";
    private View layout;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Latest successfully parsed data. It stays null until the first good response, survives
     * recreation through onSaveInstanceState, is read by both adapters and is passed whole to the
     * detail screens.
     */
    private Instancias instancias;
    /**
     * Adapter position of the first fully visible group row, taken in onPause and scrolled back to
     * in onResume.
     */
    private int currentPosition = 0;
    /**
     * The same handler queues immediate refreshes and the repeating poll, so
     * removeCallbacksAndMessages(null) cancels both at once.
     */
    private Handler handler = new Handler();
    /**
     * Taken from MainActivity only on a fresh creation. When the fragment is rebuilt from saved
     * state it stays null, and ObtenerGruposInstancias then sends no request.
     */
    private ConnectionFragment connectionFragment;
    /**
     * Set only when the detail frame holds a fragment tagged "fPlano". Every new data set is also
     * drawn there as icons.
     */
    FragmentPlano fPlano = null;
    /**
     * View mode read from and written to the "isListView" preference.
     */
    private boolean isListView = false;
    /**
     * Names of pinned groups. While this list is not empty, only pinned groups show their grid.
     */
    private ArrayList<String> filtroPin = new ArrayList<>();
    /**
     * Group names used for the collapsed state when nothing is pinned. The bind step draws a
     * listed group collapsed, and the expand button adds a name or removes it as it toggles.
     */
    private ArrayList<String> filtroExpand = new ArrayList<>();

    public FragmentGruposInstancias() {
    }

    /**
     * Puts both ids in the arguments bundle, so they are read back after the system recreates the
     * fragment.
     */
    public static FragmentGruposInstancias newInstance(String idSubsistema, String idInstancia) {
        FragmentGruposInstancias fragment = new FragmentGruposInstancias();
        Bundle args = new Bundle();
        args.putString(ARG_IDSUBSISTEMA, idSubsistema);
        args.putString(ARG_IDINSTANCIA, idInstancia);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);    //para que se creen las opciones de menu en el onCreateOptionsMenu

        if (getArguments() != null) {
            idSubsistema = getArguments().getString(ARG_IDSUBSISTEMA);
            idInstancia = getArguments().getString(ARG_IDINSTANCIA);
        }

        // Every creation takes the connection fragment. A fresh start reads the saved view mode; a
        // restore brings back the data and the scroll position.
        this.connectionFragment = ((MainActivity)getActivity()).getConnectionFragment();
        if (savedInstanceState == null) {
            // With readAgain false, defaults from R.xml.ajustes are written only if they were
            // never applied before, so values the user changed are kept.
            PreferenceManager.setDefaultValues(getActivity(),R.xml.ajustes, false);
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
            isListView = preferences.getBoolean("isListView", isListView);
        } else {
            instancias = savedInstanceState.getParcelable("instancias");
            currentPosition = savedInstanceState.getInt("currentPosition");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh runs on each return to the screen, so the data is never older than the last
        // pause.
        refrescarGruposInstancias("0");
        if (currentPosition != 0) {
            // Position 0 is where the list starts anyway, so the scroll only runs for a row
            // further down.
            Objects.requireNonNull(rvGruposInstancias.getLayoutManager()).scrollToPosition(currentPosition);
        }
        // Starts the repeating poll. programarActualizacion clears earlier callbacks first, so
        // resuming twice never leaves two poll chains running.
        programarActualizacion();
    }

    @Override
    public void onPause() {
        // The poll stops before anything else, so no request fires while the fragment is paused.
        pararActualizacion();
        // Records the first row that is fully on screen, for onResume to scroll back to.
        currentPosition = ((LinearLayoutManager) Objects.requireNonNull(rvGruposInstancias.getLayoutManager())).findFirstCompletelyVisibleItemPosition();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Stores the view mode once more on destroy, as well as when the menu switches views.
        guardarIsListView();
        super.onDestroy();
    }

    /**
     * Writes the view mode to the default preferences. apply() saves asynchronously and does not
     * block the caller.
     */
    private void guardarIsListView(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireActivity().getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isListView", isListView);
        editor.apply();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because actualizarGruposInstancias looks up the group RecyclerView from
        // it on every update.
        layout = inflater.inflate(R.layout.su_fragment_grupos_instancias, container, false);
        rvGruposInstancias = layout.findViewById(R.id.rv_grupos_instancias);

        this.swipeRefreshLayout = layout.findViewById(R.id.swipe_refresh_layout);
        this.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark),
                                                     ContextCompat.getColor(getActivity(), R.color.colorPrimary),
                                                     ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
        this.swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refrescarGruposInstancias("0");
                    }
                }
        );
        // Posting to the refresh layout delays the first load until the view is attached, so the
        // spinner set inside refrescarGruposInstancias is visible.
        this.swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refrescarGruposInstancias("1");
            }
        });

        Fragment fDetail = getActivity().getSupportFragmentManager().findFragmentById(R.id.detailFrame);
        // Only a detail fragment with the exact tag "fPlano" is cast to FragmentPlano. Any other
        // fragment in that frame is ignored.
        if (fDetail != null && fDetail.getTag().equals("fPlano")) {
            fPlano = (FragmentPlano) fDetail;
        }

        return layout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the data and scroll position across a configuration change. onCreate reads both
        // back under the same keys.
        outState.putParcelable("instancias", instancias);
        outState.putInt("currentPosition", currentPosition);
    }

   @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
       inflater.inflate(R.menu.su_main, menu);
        // The icon shows the view the user can switch to: a grid icon while in list mode, a list
        // icon otherwise.
        if (isListView){
            menu.findItem(R.id.action_changeview).setIcon(R.drawable.ic_action_grid);
        }
        else{
            menu.findItem(R.id.action_changeview).setIcon(R.drawable.ic_action_listview);
        }
       menu.findItem(R.id.action_liberar_camaras).setVisible(Constantes.esTCEM);
       MenuItem itemModoMegafonia = menu.findItem(R.id.action_modo_megafonia);
       SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
       // The stored value "1" means microphone mode, and any other value means prerecorded. Title
       // and icon are set from it so they match the preference.
       String modo = prefs.getString("MODO_MEGAFONIA", "0");
       if ( modo.equals("1")){
           itemModoMegafonia.setTitle("Mensaje por microfono");
           itemModoMegafonia.setIcon(R.drawable.ic_hablado);
       }
       else{
           itemModoMegafonia.setTitle("Mensaje pregrabado");

           itemModoMegafonia.setIcon(R.drawable.ic_pregrabado);
       }
       // The megaphone toggle appears only when esTCEM is set and the subsystem id is "escaleras".
       itemModoMegafonia.setVisible(Constantes.esTCEM && idSubsistema.equals("escaleras"));

       super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent idIntent;
        Intent intent;

        switch (item.getItemId()) {
            case R.id.action_refresh:
                refrescarGruposInstancias("0");
                break;

            case R.id.action_changeview:
                // This always switches to list mode: it saves the flag and replaces this screen
                // with FragmentInstanciasList for the same subsystem and an empty instance id.
                isListView = true;
                item.setIcon(R.drawable.ic_action_list);
                guardarIsListView();
                Fragment newFragment = FragmentInstanciasList.newInstance(idSubsistema, "");
                ((MainActivity)getActivity()).replaceFragment(newFragment,"InstanciasList", true);
                break;

            case R.id.action_settings:
                intent = new Intent(getActivity(), Ajustes.class);
                intent.putExtra("res", R.xml.ajustes);
                startActivityForResult(intent, RESULTADO_AJUSTES);
                break;

            case R.id.action_info:
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                DialogoInfo dInfo = new DialogoInfo();
                Bundle args = new Bundle();
                args.putInt("res", R.layout.dialogo_info);
                dInfo.setArguments(args);
                dInfo.show(fragmentManager, "dialogoInfo");
                break;

            case R.id.action_voice:
                // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach receivers in apps that
                // are in the stopped state.
                idIntent = new Intent("es.sydador.tcm3.LAUNCH_ASSISTANT");
                idIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                getActivity().sendBroadcast(idIntent);
                break;

            case R.id.action_modo_megafonia:
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                SharedPreferences.Editor editor = prefs.edit();

                // The new mode depends on the current title text containing "pregrabado". The
                // titles set here and in onCreateOptionsMenu must therefore keep that word exactly
                // for the toggle to flip.
                if (item.getTitle().toString().contains("pregrabado")){
                    item.setTitle("Mensaje por microfono");
                    item.setIcon(R.drawable.ic_hablado);
                    editor.putString("MODO_MEGAFONIA", "1");
                }
                else{
                    item.setTitle("Mensaje pregrabado");
                    item.setIcon(R.drawable.ic_pregrabado);
                    editor.putString("MODO_MEGAFONIA", "0");
                }
                editor.apply();
               break;
        }
        // Every branch falls through to the superclass result, whether or not an item was handled
        // here.
        return super.onOptionsItemSelected(item);
    }

    private void pararActualizacion(){
        // A null token removes every pending runnable and message, both queued refreshes and the
        // next poll, and the spinner is reset.
        handler.removeCallbacksAndMessages(null);
        this.swipeRefreshLayout.setRefreshing(false);
    }

    private void programarActualizacion(){
        pararActualizacion();
        String refresh_frequency;
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // With esTCEM the interval is fixed at 10000 ms. Otherwise it comes from the
        // "refresh_frequency" preference as a string of milliseconds, defaulting to 60000, and
        // "-1" turns polling off.
        if(Constantes.esTCEM)
            refresh_frequency = "10000";
        else
            refresh_frequency = sharedPref.getString("refresh_frequency", "60000");
        if (!refresh_frequency.equals("-1")) {
            // The runnable reposts itself with the same delay. With "60000", a request goes out 60
            // s after resume and then every 60 s, until pararActualizacion clears the handler.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ObtenerGruposInstancias("0");
                    handler.postDelayed(this, Long.parseLong(refresh_frequency));
                }
            }, Long.parseLong(refresh_frequency));
        }
    }

    private void refrescarGruposInstancias(final String primera) {
        // Without a view there is no refresh layout to animate, so nothing is queued.
        if (getView() == null)
            return;

        // The step is posted instead of run at once, so the spinner and the request happen on the
        // handler's thread after the current work finishes.
        handler.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                ObtenerGruposInstancias(primera);
            }
        });
    }

    private void ObtenerGruposInstancias(String primera) {
        Log.i("GruposInstancias", "ObtenerInstancias");

        // The subsystem id is appended as the last parameter. The ${magic} and ${mac} markers are
        // sent literally as written here.
        String request = "InstanciasTCTI.mem?param=${magic}+${mac}+" + idSubsistema;
        // Without a connection fragment no request is made, and the spinner shown by
        // refrescarGruposInstancias stays on until the next pause.
        if ( connectionFragment!=null) connectionFragment.startConnection(request, this);

    }

    @Override
    public void updateFromConnection(String request, final String result) {
        // Any non-null result text from the connection is shown to the user as a short toast.
        if (result != null) {
            Log.i("GruposInstancias", result);
            if (getActivity() != null){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                                Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT).show();
                    }});
            }
        }
    }
    @Override
    public void onProgressUpdate(int progressCode, int percentComplete) {
    }

    @Override
    public void finishConnection(String request, InputStream inputStream) {
        // The spinner is turned off first, whatever the outcome of the request.
        swipeRefreshLayout.setRefreshing(false);
        if (inputStream != null) {
            try {
                // The stream is decoded as UTF-8, and the Instancias constructor reads the JSON
                // through JsonReader. A malformed document raises an IOException subclass, which
                // lands in the catch and keeps the previous data on screen.
                JsonReader jsonReader = new JsonReader(new InputStreamReader(inputStream, "UTF-8"));
                Instancias inst = new Instancias(jsonReader);
                actualizarGruposInstancias(inst);
            } catch (IOException ex) {
                Log.e("GruposInstancias", "Error en los datos recibidos");
                ex.printStackTrace();
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                                Toast.makeText(getActivity(), "Error en los datos recibidos", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        } else {
            // A null stream means the request failed and is shown as the "SERVICIO NO DISPONIBLE"
            // snackbar.
            actualizarGruposInstancias(null);
        }
    }

    private void actualizarGruposInstancias(Instancias new_instancias) {
        // Responses that arrive while the fragment is hidden or detached are dropped, including
        // the follow-up auto-open of a detail screen.
        if (!isVisible()) return;

        if (new_instancias != null) {
            instancias = new_instancias;
            ((MainActivity)getActivity()).setTituloActionBar(this.instancias.getNombreSubsistema());
            // The RecyclerView is looked up again on each update; onCreateView stores it first,
            // which is how onResume and onPause find it.
            rvGruposInstancias = layout.findViewById(R.id.rv_grupos_instancias);
            // The layout manager state is saved before setAdapter and restored after it, so
            // replacing the adapter on each poll does not jump the list back to the top.
            Parcelable recyclerViewState = rvGruposInstancias.getLayoutManager().onSaveInstanceState();   // save state
            AdaptadorGrupoInstancia adaptadorGrupoInstancia = new AdaptadorGrupoInstancia(instancias.getGrupos());
            rvGruposInstancias.setAdapter(adaptadorGrupoInstancia);
            rvGruposInstancias.getLayoutManager().onRestoreInstanceState(recyclerViewState);    // restore state
            // The plan gets the same data together with the current pin list.
            if (fPlano != null)
                fPlano.crearIconosInstancias(idSubsistema, instancias, filtroPin);
        } else {
            if (isVisible())
                Snackbar.make(getView(), "SERVICIO NO DISPONIBLE", Snackbar.LENGTH_SHORT).show();
        }

        // This check runs even after a failed request, using the previous data, and it repeats on
        // every poll while the screen is visible.
        if (instancias != null) {
            Instancia instancia = null;

            // For interfonia with instance id "video", the first instance whose state is
            // "Atendiendo en pcl" is opened. Otherwise the instance is matched by identifier:
            // idInstancia "cam3" opens the entry whose identifier is "cam3", and an empty id
            // matches only an empty identifier.
            if (idSubsistema.equals("interfonia") && idInstancia.equals("video")) {
                for (Instancia i : instancias.getListaInstancias()) {
                    if (i.getEstado().equals("Atendiendo en pcl")) {
                        instancia = i;
                        break;
                    }
                }
            } else {
                for (Instancia i : instancias.getListaInstancias()) {
                    if (i.getIdentificador().equals(idInstancia)) {
                        instancia = i;
                        break;
                    }
                }
            }
            // When a match is found, this list is replaced by its detail screen, which receives
            // the whole collection as well.
            if (instancia != null) {
                Fragment newFragment = new FragmentInstanciaDetail();
                Bundle args = new Bundle();
                args.putString("idSubsistema", idSubsistema);
                args.putParcelable("instancias", instancias);
                args.putParcelable("instancia", instancia);
                newFragment.setArguments(args);

                ((MainActivity)getActivity()).replaceFragment(newFragment, "InstanciaDetail", true);
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////      CLASE  AdaptadorGrupoInstancia         /////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////////////

    private class AdaptadorGrupoInstancia extends RecyclerView.Adapter<AdaptadorGrupoInstancia.ViewHolder> {

        /**
         * Group names in display order. An empty name marks instances with no group: that row
         * hides its header and buttons and shows only the grid.
         */
        private final List<String> mValues;

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final TextView txtGrupoInstancias;
            public final RecyclerView rvInstancias;
            public final ImageView imgExpand;
            public final ImageView imgPin;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                txtGrupoInstancias = view.findViewById(R.id.txtGrupoInstancias);
                rvInstancias = view.findViewById(R.id.rvInstancias);
                imgExpand = view.findViewById(R.id.imgExpand);
                imgPin = view.findViewById(R.id.imgPin);
            }
        }

        /**
         * Keeps the list it is given as is, without copying it.
         */
        public AdaptadorGrupoInstancia(ArrayList<String> items) {
            mValues = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.su_grupo_instancias, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // A null entry is left unbound.
            if (mValues.get(position) != null) {
                // Rows are never recycled, so each bind starts from a newly inflated view and no
                // visibility or listener from an earlier row carries over.
                holder.setIsRecyclable(false);

                final String grupoInstancia = mValues.get(position);
                // For an empty name the header controls are hidden, and the grid keeps the
                // visibility it was inflated with.
                if (grupoInstancia.isEmpty()){
                    holder.txtGrupoInstancias.setVisibility(View.GONE);
                    holder.imgExpand.setVisibility(View.GONE);
                    holder.imgPin.setVisibility(View.GONE);
                }else {
                    holder.imgExpand.setVisibility(View.VISIBLE);
                    holder.imgPin.setVisibility(View.VISIBLE);
                    // With pins {"A"}, row A shows the pin icon and an open grid, and row B shows
                    // an unpinned icon and a closed grid. With no pins, a name found in
                    // filtroExpand is drawn closed and every other name open.
                    if (filtroPin.contains(grupoInstancia)) {
                        holder.imgPin.setImageResource(R.drawable.ic_pin);
                        holder.imgExpand.setImageResource(R.drawable.ic_expand_less);
                        holder.rvInstancias.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.imgPin.setImageResource(R.drawable.ic_pin_off);
                        if (filtroPin.isEmpty()) {
                            if (filtroExpand.contains(grupoInstancia)) {
                                holder.imgExpand.setImageResource(R.drawable.ic_expand_more);
                                holder.rvInstancias.setVisibility(View.GONE);
                            }
                            else {
                                holder.imgExpand.setImageResource(R.drawable.ic_expand_less);
                                holder.rvInstancias.setVisibility(View.VISIBLE);
                            }
                        }
                        else{
                            holder.imgExpand.setImageResource(R.drawable.ic_expand_more);
                            holder.rvInstancias.setVisibility(View.GONE);
                        }
                    }
                    holder.txtGrupoInstancias.setVisibility(View.VISIBLE);
                    holder.txtGrupoInstancias.setText(grupoInstancia);
                }

                // The instances for this row are looked up by group name in the shared data, and a
                // new inner adapter is built on every bind.
                List<Instancia> listaInstancias = instancias.getGruposInstancias().get(mValues.get(position));
                AdaptadorInstancia adInstancia = new AdaptadorInstancia(listaInstancias);
                // Grids have 3 columns, or 5 when esTCEM is set.
                int mNoOfColumns = 3;
                if (Constantes.esTCEM)
                    mNoOfColumns = 5;
                holder.rvInstancias.setLayoutManager(new GridLayoutManager(getActivity(), mNoOfColumns));
                holder.rvInstancias.setAdapter(adInstancia);

                holder.imgExpand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageView imageView = (ImageView) v;
                        // The toggle is decided by the grid's current visibility. Hiding a grid
                        // adds its name to filtroExpand, and showing it removes the name, so the
                        // next bind draws the group as the user left it.
                        if (holder.rvInstancias.getVisibility() == View.VISIBLE) {
                            filtroExpand.add(grupoInstancia);
                            holder.rvInstancias.setVisibility(View.GONE);
                            imageView.setImageResource(R.drawable.ic_expand_more);
                        }
                        else {
                            filtroExpand.remove(grupoInstancia);
                            holder.rvInstancias.setVisibility(View.VISIBLE);
                            imageView.setImageResource(R.drawable.ic_expand_less);
                        }
                    }
                });
                holder.imgPin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pinning adds the name to both lists, and unpinning removes it from both.
                        // Removing the last pin also empties filtroExpand, so every group opens
                        // again. The full rebuild afterwards also resends the data to the plan and
                        // repeats the auto-open check.
                        if (filtroPin.contains(grupoInstancia)) {
                            filtroPin.remove(grupoInstancia);
                            filtroExpand.remove(grupoInstancia);
                        }
                        else {
                            filtroPin.add(grupoInstancia);
                            filtroExpand.add(grupoInstancia);
                        }
                        if (filtroPin.isEmpty())
                            filtroExpand = new ArrayList<>();
                        actualizarGruposInstancias(instancias);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mValues.size();
        }

    }


    ////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////            CLASE ADAPTADOR INSTANCIA            /////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////////////

    public class AdaptadorInstancia extends RecyclerView.Adapter<AdaptadorInstancia.ViewHolder> {
        Context context;
        private final List<Instancia> mValues;

        public AdaptadorInstancia(List<Instancia> items) {
            mValues = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            context = parent.getContext();
            View view = LayoutInflater.from(context).inflate(R.layout.su_instancia_griditem, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            holder.mItem = mValues.get(position);
            // The drawable is found by name: an icon named "Camara" resolves to "inst_camara".
            // getIdentifier returns 0 when no such drawable exists.
            String nombreIcono = "inst_" + holder.mItem.getIcono().getNombre().toLowerCase();
            int idIconoInstancia = getResources().getIdentifier(nombreIcono, "drawable", getActivity().getPackageName());
            holder.imgInstancia.setImageResource(idIconoInstancia);
            // The color name is compared in lower case, so "RED" and "red" give the same tint.
            // Unknown names fall back to the same light background as "gray".
            switch (holder.mItem.getIcono().getColor().toLowerCase()) {
                case "red":
                    holder.rlInstancia.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorRojoMaterial)));
                    break;
                case "orange":
                    holder.rlInstancia.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorNaranjaMaterial)));
                    break;
                case "yellow":
                    holder.rlInstancia.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorAmarilloMaterial)));
                    break;
                case "green":
                    holder.rlInstancia.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorVerdeMaterial)));
                    break;
                case "cyan":
                    holder.rlInstancia.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorAzulClaro)));
                    break;
                case "blue":
                    holder.rlInstancia.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorAzulOscuro)));
                    break;
                case "gray":
                    holder.rlInstancia.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.background_light)));
                    break;
                default:
                    holder.rlInstancia.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.background_light)));
                    break;
            }
            holder.txtTextoIcono.setText(holder.mItem.getIcono().getTexto());
            holder.txtLocalizacion.setText(holder.mItem.getLocalizacion());

            // The listener asks for focus on every touch event and logs on ACTION_UP. It returns
            // false so the event goes on and the click listener below still fires.
            holder.mView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.requestFocus();
                    if(MotionEvent.ACTION_UP == event.getAction()) {
                        Log.d("GruposInstancais", "setOnTouchListener en icono de instancia " + holder.mItem.getNombre());
                    }
                    return false;
                }
            });
            // Tapping a tile opens its detail screen, passing the subsystem id, the whole
            // collection and the tapped instance.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("GruposInstancias", "setOnClickListener en icono de instancia " + holder.mItem.getNombre());

                    Fragment newFragment = new FragmentInstanciaDetail();
                    Bundle args = new Bundle();
                    args.putString("idSubsistema", idSubsistema);
                    args.putParcelable("instancias", instancias);
                    args.putParcelable("instancia", holder.mItem);
                    newFragment.setArguments(args);

                    ((MainActivity) getActivity()).replaceFragment(newFragment, "InstanciaDetail", false);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mValues.size();
        }

        /**
         * mItem is reassigned on every bind, so the touch and click listeners always read the
         * instance currently shown in this holder.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final RelativeLayout rlInstancia;
            public final ImageView imgInstancia;
            public final TextView txtTextoIcono;
            public final TextView txtLocalizacion;
            public Instancia mItem;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                rlInstancia = view.findViewById(R.id.rlInstancia);
                imgInstancia = view.findViewById(R.id.imgInstancia);
                txtTextoIcono = view.findViewById(R.id.txtTextoIcono);
                txtLocalizacion = view.findViewById(R.id.txtLocalizacion);

            }
        }
    }

    /**
     * Converts the screen width from pixels to dp and divides it by the requested column width.
     * For example, 1080 px at density 2.625 is about 411.4 dp; with 120 dp columns that gives
     * 3.43, plus 0.5 is 3.93, which truncates to 3 columns.
     */
    public static int calculateNoOfColumns(Context context, float columnWidthDp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
        int noOfColumns = (int) (screenWidthDp / columnWidthDp + 0.5); // +0.5 for correct rounding to int.
        return noOfColumns;
    }

}
