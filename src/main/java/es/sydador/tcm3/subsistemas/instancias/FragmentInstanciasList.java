/*
 * Shows the instances of one subsystem in a RecyclerView and keeps them refreshed from the server.
 * A refresh (on first show, on a swipe or from the menu) clears pending work, starts the spinner
 * and sends a request through the activity's ConnectionFragment. The reply arrives in
 * finishConnection, is parsed into Instancias and passed to actualizarInstancias. That method
 * redraws the list, updates any plan fragment, may open a detail fragment and schedules the next
 * request on the shared Handler. The connecting flag and the Handler queue are the shared state:
 * pararActualizacion clears both, and every new request or schedule goes through it first. Menu
 * items switch to the grouped view, toggle the MODO_MEGAFONIA preference and open settings, info
 * or the assistant.
 */
package es.sydador.tcm3.subsistemas.instancias;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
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

/**
 * Fragmento que muestra la lista de instancias de un subsistema.
 *
 */
public class FragmentInstanciasList extends Fragment implements ConnectionCallback {
    // Constantes
    private static final String ARG_IDSUBSISTEMA = "idSubsistema";
    /**
     * Argument key for the instance whose detail should open automatically once the list has
     * loaded.
     */
    private static final String ARG_IDINSTANCIA = "idInstancia";
    /**
     * Request code passed with the settings activity launch.
     */
    private static final int RESULTADO_AJUSTES = 1;
    private static final int RESULTADO_INSTANCIA = 2;
    // Vistas
    private View layout;
    /**
     * Owns the refresh spinner; every path that ends a request turns it off through
     * pararActualizacion.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    // Datos recibidos en los argumentos
    private String idSubsistema = "";

    // Variables generales
    private Instancias instancias;
    // Si indicado, se abre el detalle de la instancia que se
    // corresponde con ese identificador.
    private String idInstancia = "";
    /**
     * Set when a request is sent and cleared only by pararActualizacion; while it is set,
     * ObtenerInstancias sends nothing, so overlapping requests are dropped rather than queued.
     */
    private boolean connecting = false;
    /**
     * Bound to the thread that constructs the fragment. It carries both the immediate refresh
     * posts and the delayed periodic ones, so removeCallbacksAndMessages(null) cancels all of them
     * at once.
     */
    private Handler handler = new Handler();
    /**
     * Fetched from MainActivity only in onCreate when there is no saved state; while it is null,
     * ObtenerInstancias sends no request.
     */
    private ConnectionFragment connectionFragment;
    /**
     * Set when the detail frame holds the plan fragment, so its icons can follow each list update.
     */
    FragmentPlano fPlano = null;

    /**
     * Persisted under "isListView" in default preferences, read in onCreate and written in
     * onDestroy and when the view is changed.
     */
    private boolean isListView = true;


    public FragmentInstanciasList() {
    }

    /**
     * Utiliza esta instancia factoría para crear un nuevo fragmento.
     *
     * @param idSubsistema Identificador (tag) del subsistema al que corresponde la instancia.
     * @param tagInstancia Identificador de la instancia
     * @return Nueva instancia de este fragmento con los argumentos indicados
     */
    public static FragmentInstanciasList newInstance(String idSubsistema, String tagInstancia) {
        // Both arguments are read back in onCreate; tagInstancia ends up in idInstancia and drives
        // the automatic jump to detail.
        FragmentInstanciasList fragment = new FragmentInstanciasList();

        // Argumentos pasados al fragmento
        Bundle args = new Bundle();
        args.putString(ARG_IDSUBSISTEMA, idSubsistema);
        args.putString(ARG_IDINSTANCIA, tagInstancia);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Indicar que hay items de menu
        setHasOptionsMenu(true);


        if (getArguments() != null) {
            // The subsystem id is appended to every request, so it must be set before the first
            // refresh runs.
            idSubsistema = getArguments().getString(ARG_IDSUBSISTEMA); // necesario para peticion
            idInstancia = getArguments().getString(ARG_IDINSTANCIA);
        }

        // Defaults from R.xml.ajustes are applied without overwriting existing values, so
        // "refresh_frequency" and similar keys exist before they are read.
        if (savedInstanceState == null) {
            // Establecer valores por defecto
            PreferenceManager.setDefaultValues(getActivity(),R.xml.ajustes, false);
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
            isListView = preferences.getBoolean("isListView", isListView);
        }
        connectionFragment = ((MainActivity) getActivity()).getConnectionFragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Identificar la vista y configurar el gestor de refresco
        layout = inflater.inflate(R.layout.su_fragment_instancias_list, container, false);

        // The three theme colours cycle in the spinner animation.
        swipeRefreshLayout = layout.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark),
                ContextCompat.getColor(getActivity(), R.color.colorPrimary),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A manual swipe reuses the same full refresh path as the menu item.
                        refrescarInstancias("0");
                    }
                }
        );
        // Restored instances are kept in memory but not drawn here; the list appears only when the
        // next reply reaches actualizarInstancias.
        if (savedInstanceState != null)
            instancias = savedInstanceState.getParcelable("instancias");
        // Tirando de refresco
        swipeRefreshLayout.post(
                new Runnable() {
                    @Override
                    public void run() {
                        refrescarInstancias("1");
                    }
                }
        );

        return layout;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the list lets a recreated fragment keep the last data, which the plan fragment
        // and the detail jump can use while the new request is pending.
        outState.putParcelable("instancias", instancias);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The periodic requests that onPause cancels start again.
        programarActualizacion();
    }

    /** Se llama cuando la actividad ya no es visible.
     * Normalmente al cambiar a otra actividad o fragmento.
     */
    @Override
    public void onPause() {
        // Stopping here cancels the periodic requests while the fragment is hidden, until onResume
        // starts them again; a reply that arrives anyway is ignored by actualizarInstancias
        // because the fragment is no longer visible.
        pararActualizacion();

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Guardar si se ha utilizado la vista en lista
        guardarIsListView();
        // Llamar al método del fragmento padre
        super.onDestroy();
    }

    /**
     * apply() writes asynchronously, so the call returns at once.
     */
    private void guardarIsListView() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isListView", isListView);
        editor.apply();
    }

    /**
     * pararActualizacion runs first, so its removeCallbacksAndMessages cannot cancel the runnable
     * posted just after it. The post makes the spinner and the request run on the Handler's thread
     * after the current callback returns.
     */
    private void refrescarInstancias(final String primera) {
        // Parar cualquier actualización en marcha
        pararActualizacion();
        // Activar el indicador de refresco y pedir los datos
        handler.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                ObtenerInstancias(primera);
            }
        });
    }

    // Pide al servidor la lista de instancias del subsistema
    private void ObtenerInstancias(String primera) {
        // Builds the request path. The ${magic} and ${mac} tokens are left literally in the
        // string, and only the subsystem id is filled in here.
        Log.i("FragmentInstanciasList", "ObtenerInstancias");
        // Pedir información al servidor
        String request = "InstanciasTCTI.mem?param=${magic}+${mac}+" + idSubsistema;
        // A call made while connecting is true is dropped silently; the spinner stays on until the
        // pending request ends.
        if (!connecting && connectionFragment != null) {
            connectionFragment.startConnection(request, this);
            connecting = true;
        }
    }

    /**
     * Any non-null text reported by the connection is shown to the user as a toast. The refresh is
     * then stopped, which also cancels any scheduled update and leaves none pending.
     */
    @Override
    public void updateFromConnection(final String request, final String result) {

        if (result != null) {
            Log.i("Instancias", result);
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity().getApplicationContext(), result, Toast.LENGTH_SHORT).show();
                    }
                });

                pararActualizacion();
            }
        }
    }

    /**
     * Progress is ignored; the spinner started in refrescarInstancias already shows activity.
     */
    @Override
    public void onProgressUpdate(int progressCode, int percentComplete) {
        // El indicador de refresco ya está activado, no hay que hacer más
    }

    /**
     * A stream is parsed directly into Instancias with a UTF-8 JsonReader and handed to
     * actualizarInstancias. A null stream is treated as an unavailable service.
     */
    @Override
    public void finishConnection(final String request, InputStream inputStream) {

        if (inputStream != null) {
            try { // Procesar datos obtenidos

                JsonReader jsonReader = new JsonReader(new InputStreamReader(inputStream, "UTF-8"));

                actualizarInstancias(new Instancias(jsonReader));
            } catch (IOException e) {
                // On a read or parse error the previous list stays shown, and no new update is
                // scheduled after the stop below.
                Log.e("Instancias", "Error en los datos de " + idSubsistema + " " + idInstancia + " " + e.getMessage());

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity().getApplicationContext(), "Error en los datos recibidos", Toast.LENGTH_SHORT).show();
                        }
                    });

                    pararActualizacion();
                }
            }
        }
        else {
            // Sin datos: avisar de que el servicio no está disponible
            // (se mantienen las instancias anteriores)
            actualizarInstancias(null);
        }
    }

    /**
     * Runs only while the fragment is visible; otherwise the reply is discarded and no further
     * refresh is scheduled, so updates resume only through a new refresh. With new data it
     * replaces the list; with null it keeps the old list and shows a snackbar.
     */
    private void actualizarInstancias(Instancias new_instancias) {
        if (isVisible()) {
            if (new_instancias != null) {
                instancias = new_instancias;


                // Mostrar el nombre del subsistema en el título
                ((MainActivity) getActivity()).setTituloActionBar(instancias.getNombreSubsistema());

                // Obtener la vista reciclable
                RecyclerView recyclerView = layout.findViewById(R.id.instancias_list);
                // Obtener estado de scroll
                Parcelable recyclerViewState;
                // A new adapter resets the scroll position, so the layout manager state is
                // captured first and restored after the swap; this keeps the user's place across
                // periodic refreshes.
                recyclerViewState = recyclerView.getLayoutManager().onSaveInstanceState();
                // Asignar su adaptador
                AdaptadorInstancia adInstancia = new AdaptadorInstancia(instancias.getListaInstancias());
                recyclerView.setAdapter(adInstancia);
                // Restaurar estado scroll
                recyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);

                // Mostrar en el plano, si corresponde
                Fragment fDetail = getActivity().getSupportFragmentManager().findFragmentById(R.id.detailFrame);
                // The plan icons are refreshed only when the detail frame's fragment carries the
                // "fPlano" tag; the empty list is passed as its last argument.
                if (fDetail != null && fDetail.getTag().equals("fPlano")){
                    fPlano = (FragmentPlano) fDetail;
                    fPlano.crearIconosInstancias(idSubsistema, instancias, new ArrayList<String>());
                }

            }else {
                Snackbar.make(getView(), "SERVICIO NO DISPONIBLE", Snackbar.LENGTH_LONG).show();
            }
            // Parar el indicador de refresco
            pararActualizacion();
            // Lanzar el fragmento de detalles si procede
            if (instancias != null) {
                // Picks the instance to open. For subsystem "interfonia" with the requested id
                // "video", it takes the first instance whose state is "Atendiendo en pcl".
                // Otherwise it takes the first whose identifier equals idInstancia, so an empty
                // idInstancia opens nothing unless an instance has an empty identifier.
                Instancia instancia = null;
                // Buscar si hay una que indicar como seleccionada
                if (idSubsistema.equals("interfonia") && idInstancia.equals("video")) {
                    for (Instancia i: instancias.getListaInstancias())
                        if (i.getEstado().equals("Atendiendo en pcl")) {
                            instancia = i;
                            break;
                        }
                }
                else {
                    for (Instancia i: instancias.getListaInstancias())
                        if (i.getIdentificador().equals(idInstancia)) {
                            instancia = i;
                            break;
                        }
                }
                // Si se indicó, enlazar con detalle
                if (instancia != null) {
                    // The detail fragment receives the subsystem id, the whole list and the chosen
                    // instance under the same keys used by the row click listener.
                    Fragment newFragment = new FragmentInstanciaDetail();
                    Bundle args = new Bundle();
                    args.putString("idSubsistema", idSubsistema);
                    args.putParcelable("instancias", instancias);
                    args.putParcelable("instancia", instancia);
                    newFragment.setArguments(args);
                    // Reemplazar el fragmento actual
                    ((MainActivity) getActivity()).replaceFragment(newFragment,
                            "InstanciaDetail", true);
                }

            }
            // Programar una nueva actualizacion
            programarActualizacion();
        }
    }

    /**
     * This is the single reset point: it allows the next request, cancels every queued runnable on
     * the Handler (both delayed updates and pending refresh posts) and hides the spinner.
     */
    private void pararActualizacion() {
        connecting = false;
        // Anular cualquier actualizacion programada
        handler.removeCallbacksAndMessages(null);

        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Cancels any earlier schedule first, so at most one delayed request is ever queued. The delay
     * is a fixed 10000 ms when Constantes.esTCEM is set; otherwise it is the "refresh_frequency"
     * preference in milliseconds, defaulting to "60000". A value of exactly "-1" disables
     * scheduling. For example, "30000" queues ObtenerInstancias after 30 s; that call goes
     * straight to the request and does not show the spinner.
     */
    private void programarActualizacion() {
        // Anular cualquier precedente
        pararActualizacion();
        // Leer los ajustes
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        final String refresh_frequency;
        if (Constantes.esTCEM)
            refresh_frequency = "10000";
        else
            refresh_frequency = sharedPref.getString("refresh_frequency", "60000");
        // No encolar si refresh_frequency es -1
        if (!refresh_frequency.matches("-1")) {
            // Encolar mensaje en la cola
            handler.postDelayed(new Runnable() {
                public void run() {
                    ObtenerInstancias("0");
                }
            },Integer.parseInt(refresh_frequency));
        }
    }

    /** Crear menú de opciones
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The change-view icon is chosen from isListView when the menu is built.
        inflater.inflate(R.menu.su_main, menu);
        if (isListView)
            menu.findItem(R.id.action_changeview).setIcon(R.drawable.ic_action_grid);
        else
            menu.findItem(R.id.action_changeview).setIcon(R.drawable.ic_action_listview);
        // Liberar cámaras solo en TCEM
        menu.findItem(R.id.action_liberar_camaras).setVisible(Constantes.esTCEM);
        // Modo de megafonía
        MenuItem itemModoMegafonia = menu.findItem(R.id.action_modo_megafonia);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // "1" means live microphone mode and anything else prerecorded mode; the toggle in
        // onOptionsItemSelected writes the same key.
        String modo_megafonia = prefs.getString("MODO_MEGAFONIA","0");
        if (modo_megafonia.equals("1")) {
            itemModoMegafonia.setTitle("Mensaje por microfono");
            itemModoMegafonia.setIcon(R.drawable.ic_hablado);
        }
        else {
            itemModoMegafonia.setTitle("Mensaje pregrabado");
            itemModoMegafonia.setIcon(R.drawable.ic_pregrabado);
        }
        // Hacer visible si escaleras en TCEM
        itemModoMegafonia.setVisible(Constantes.esTCEM && idSubsistema.equals("escaleras"));

        // Lanzar el rutinario de la superclase
        super.onCreateOptionsMenu(menu,inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        SharedPreferences prefs;
        switch (item.getItemId())
        {
            // Marks the grouped view as chosen and saves it at once, then replaces this fragment
            // with FragmentGruposInstancias for the same subsystem and with no instance id.
            case R.id.action_changeview: {
                isListView = false;
                item.setIcon(R.drawable.ic_action_grid);
                guardarIsListView();
                // Sustituir el actual
                Fragment newFragment = FragmentGruposInstancias.newInstance(idSubsistema, "");
                // Reemplazar el fragmento actual
                ((MainActivity) getActivity()).replaceFragment(newFragment,
                        "InstanciasList", true);
                break;
            }
            // The dialog gets its layout resource id through the "res" argument.
            case R.id.action_info: {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                DialogoInfo dInfo = new DialogoInfo();
                Bundle bundle = new Bundle();
                bundle.putInt("res",R.layout.dialogo_info);
                dInfo.setArguments(bundle);
                dInfo.show(fragmentManager, "dialogoInfo");
                break;
            }
            // The current mode is taken from the item's title: a title containing "pregrabado"
            // switches to microphone ("1"), and any other title switches to prerecorded ("0"). The
            // stored value is what onCreateOptionsMenu reads the next time the menu is built.
            case R.id.action_modo_megafonia: {
                prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                SharedPreferences.Editor editor = prefs.edit();
                if (item.getTitle().toString().contains("pregrabado")) {
                    item.setTitle("Mensaje por microfono");
                    item.setIcon(R.drawable.ic_hablado);
                    editor.putString("MODO_MEGAFONIA", "1");
                }
                else {
                    item.setTitle("Mensaje pregrabado");
                    item.setIcon(R.drawable.ic_pregrabado);
                    editor.putString("MODO_MEGAFONIA", "0");
                }
                editor.apply();
                break;
            }
            // Same path as a swipe: stop, show the spinner, request.
            case R.id.action_refresh:
                refrescarInstancias("0");
                break;
            // The settings screen edits the default preferences; a changed "refresh_frequency"
            // takes effect the next time programarActualizacion runs.
            case R.id.action_settings: {
                // Lanzar la activity que muestra las preferencias
                Intent intent = new Intent(getActivity(), Ajustes.class);
                intent.putExtra("res", R.xml.ajustes);
                startActivityForResult(intent, RESULTADO_AJUSTES);
                break;
            }
            // The broadcast carries FLAG_INCLUDE_STOPPED_PACKAGES so that receivers in packages in
            // the stopped state also get it.
            case R.id.action_voice: {
                Intent idIntent = new Intent("es.sydador.tcm3.LAUNCH_ASSISTANT");
                idIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                getContext().sendBroadcast(idIntent);
                break;
            }
        }

        // Every item, handled or not, falls through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /* DATOS EN LA ESTRUCTURA RECYCLEVIEW */

    public class AdaptadorInstancia
            extends RecyclerView.Adapter<AdaptadorInstancia.ViewHolder> {

        /**
         * Holds the list from the Instancias it was built with; each refresh creates a new adapter
         * instead of changing this one.
         */
        private final List<Instancia> mValues;
        Context context;

        public AdaptadorInstancia(List<Instancia> items) {
            mValues = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Keeps the parent's context from the last created holder.
            context = parent.getContext();
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.su_instancia_listitem, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // The drawable is looked up by name as "inst_" plus the lowercased icon name, so an
            // icon named "Camara" needs the drawable inst_camara. getIdentifier returns 0 when no
            // such drawable exists.
            holder.mItem = mValues.get(position);
            // Cargar el icono
            String nombreIcono = "inst_" + holder.mItem.getIcono().getNombre().toLowerCase();
            int idIconoInstancia = getResources().getIdentifier(nombreIcono,
                    "drawable", getActivity().getPackageName());
            holder.imgInstancia.setImageResource(idIconoInstancia);
            // Colour names are compared in lower case, so "RED" and "red" match. Gray and any
            // unknown name share the light background tint.
            switch (holder.mItem.getIcono().getColor().toLowerCase()) {
                case "blue": holder.rlInstancia.setBackgroundTintList(ColorStateList.valueOf(
                        ContextCompat.getColor(getContext(),R.color.colorAzulOscuro)));
                    break;
                case "cyan": holder.rlInstancia.setBackgroundTintList(ColorStateList.valueOf(
                        ContextCompat.getColor(getContext(),R.color.colorAzulClaro)));
                    break;
                case "green": holder.rlInstancia.setBackgroundTintList(ColorStateList.valueOf(
                        ContextCompat.getColor(getContext(),R.color.colorVerdeMaterial)));
                    break;
                case "orange": holder.rlInstancia.setBackgroundTintList(ColorStateList.valueOf(
                        ContextCompat.getColor(getContext(),R.color.colorNaranjaMaterial)));
                    break;
                case "red": holder.rlInstancia.setBackgroundTintList(ColorStateList.valueOf(
                        ContextCompat.getColor(getContext(),R.color.colorRojoMaterial)));
                    break;
                case "yellow": holder.rlInstancia.setBackgroundTintList(ColorStateList.valueOf(
                        ContextCompat.getColor(getContext(),R.color.colorAmarilloMaterial)));
                    break;
                case "gray": holder.rlInstancia.setBackgroundTintList(ColorStateList.valueOf(
                        ContextCompat.getColor(getContext(),R.color.background_light)));
                    break;
                default: holder.rlInstancia.setBackgroundTintList(ColorStateList.valueOf(
                        ContextCompat.getColor(getContext(),R.color.background_light)));
                    break;
            }

            // Cargar los textos
            holder.txtTextoIcono.setText(holder.mItem.getIcono().getTexto());
            holder.txtLocalizacion.setText(holder.mItem.getLocalizacion());
            holder.txtEstado.setText(holder.mItem.getEstado());

            // Forma de abrir el detalle de la instancia seleccionada
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Fragment newFragment = new FragmentInstanciaDetail();
                    Bundle args = new Bundle();
                    args.putString("idSubsistema", idSubsistema);
                    args.putParcelable("instancias", instancias);
                    args.putParcelable("instancia", holder.mItem);
                    newFragment.setArguments(args);
                    // Reemplazar el fragmento actual
                    ((MainActivity) getActivity()).replaceFragment(newFragment,
                            "InstanciaDetail", false);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows the list held by this adapter.
            return mValues.size();
        }


        /**
         * Caches the row's views once per inflated layout so binding does no repeated lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final RelativeLayout rlInstancia;
            public final ImageView imgInstancia;
            public final TextView txtTextoIcono;
            public final TextView txtLocalizacion;
            public final TextView txtEstado;
            /**
             * Reassigned on every bind; it is the instance the click listener passes to the detail
             * fragment.
             */
            public Instancia mItem;


            public ViewHolder(View view) {
                super(view);
                mView = view;

                rlInstancia = view.findViewById(R.id.rlInstancia);
                imgInstancia = view.findViewById(R.id.imgInstancia);
                txtTextoIcono = view.findViewById(R.id.txtTextoIcono);
                txtLocalizacion = view.findViewById(R.id.txtLocalizacion);
                txtEstado = view.findViewById(R.id.txtEstado);
            }
        }
    }

}
