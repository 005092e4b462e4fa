/*
 * Shows the subsystems fetched from the server, grouped by functional group, as an outer list of
 * groups that each hold a grid of subsystem icons. A refresh from a swipe, the menu, onResume or
 * the first layout pass is posted to the handler, which shows the spinner and asks the shared
 * ConnectionFragment for the subsystem tree. This fragment is the callback: an error string
 * arrives in updateFromConnection and data arrives in finishConnection. Parsed data replaces the
 * static subsistemas, rebuilds the outer adapter and schedules the next fetch, so the screen keeps
 * polling. pararActualizacion breaks that loop, and tapping a subsystem opens its instances.
 */
package es.sydador.tcm3.subsistemas.subsistemas;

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
import es.sydador.tcm3.subsistemas.instancias.FragmentGruposInstancias;
import es.sydador.tcm3.subsistemas.modelo.Subsistema;
import es.sydador.tcm3.subsistemas.modelo.Subsistemas;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FragmentGruposFuncionales extends Fragment implements ConnectionCallback {
    /**
     * Guards against overlapping requests. It is set when a connection starts and cleared only by
     * pararActualizacion. Because of this, the onResume refresh and the first-layout refresh do
     * not both reach the server.
     */
    private boolean connecting = false;
    private View layout;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Static, so the latest parsed tree outlives this instance and is shared with any other
     * instance. Both adapters read it while binding, so it must be assigned before a new adapter
     * is set.
     */
    private static Subsistemas subsistemas;     // Única fuente de datos para el fragment
    /**
     * Taken from MainActivity only when onCreate runs without saved state.
     * ObtenerGruposFuncionales does nothing while it is null.
     */
    private ConnectionFragment connectionFragment;
    /**
     * Created on the thread that builds the fragment, the main thread, so posted runnables can
     * touch views. pararActualizacion empties it completely, which also drops a refresh that is
     * still queued.
     */
    private Handler handler = new Handler();
    /**
     * Filled in onCreateView when the detail frame holds a fragment tagged "fPlano".
     */
    FragmentPlano fPlano = null;
    /**
     * Chooses the view-mode icon in the menu. It is loaded from and saved to the "isListView"
     * preference.
     */
    private boolean isListView = false;

    public static FragmentGruposFuncionales newInstance() {
        FragmentGruposFuncionales fragment = new FragmentGruposFuncionales();
        return fragment;
    }

    // Obligatorio para fragments: constructor vacío
    public FragmentGruposFuncionales() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Preferences are read only on a fresh creation; a restored instance keeps the field
        // defaults. The connection fragment is taken on every creation.
        if (savedInstanceState == null) {
            PreferenceManager.setDefaultValues(getActivity(), R.xml.ajustes, false);

            // Recuperar preferencia isListView
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
            isListView = sharedPreferences.getBoolean("isListView", isListView);
        }
        connectionFragment = ((MainActivity)getActivity()).getConnectionFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses "0" as the argument; onCreateView also queues a call with "1". If both run, the
        // connecting flag lets only the first one start a connection.
        refrescarGruposFuncionales("0");
    }

    @Override
    public void onPause() {
        // Must run before the view goes away: it cancels the scheduled fetch and frees the
        // connecting flag for the next onResume.
        pararActualizacion();

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Stores the current mode so the next onCreate restores it.
        guardarIsListView();

        super.onDestroy();
    }

    /**
     * Uses apply(), so the write happens asynchronously and the caller is not blocked.
     */
    private void guardarIsListView() {
        // Guardar preferencia isListView
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isListView", isListView);
        editor.apply();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflar la GUI y obtener referencias a los componentes visuales
        ((MainActivity)getActivity()).setTituloActionBar(getString(R.string.title_activity_subsistemas));
        layout = inflater.inflate(R.layout.su_fragment_grupos_funcionales, container, false);
        swipeRefreshLayout = layout.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark),
                ContextCompat.getColor(getActivity(), R.color.colorPrimary),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
        // A manual swipe forces a new fetch, unless a connection is already pending.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refrescarGruposFuncionales("0");
            }
        });
        // Posting to the SwipeRefreshLayout delays the first fetch until the view is attached. By
        // then getView() is non-null, so refrescarGruposFuncionales does not return early.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refrescarGruposFuncionales("1");
            }
        });

        // Borrar los iconos de instancias del plano mostrado en el detailFrame
        Fragment fDetail = getActivity().getSupportFragmentManager().findFragmentById(R.id.detailFrame);
        // Clears the instance markers of a plan shown beside this list, since this screen shows no
        // individual instances.
        if (fDetail != null && (fDetail.getTag().equals("fPlano"))) {
            fPlano = ((FragmentPlano)fDetail);
            fPlano.borrarIconosInstancias(1.0F);
        }


        return layout;
    }


    // Opciones del menú principal
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.su_main, menu);

        menu.findItem(R.id.action_alarmas).setVisible(true);

        if (isListView) {
            menu.findItem(R.id.action_changeview).setIcon(R.drawable.ic_action_grid);
        } else {
            menu.findItem(R.id.action_changeview).setIcon(R.drawable.ic_action_listview);
        }

        // The camera-release action appears only when Constantes.esTCEM is set.
        menu.findItem(R.id.action_liberar_camaras).setVisible(Constantes.esTCEM);
        menu.findItem(R.id.action_modo_megafonia).setVisible(false);

        super.onCreateOptionsMenu(menu, inflater);
    }

    // Iconos del menú
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_refresh:
                refrescarGruposFuncionales("0");
                break;
            case R.id.action_changeview:
                // This item only switches to list mode. It saves the flag before the replacement
                // so that preference and screen agree.
                isListView = true;
                item.setIcon(R.drawable.ic_action_list);
                // Guardar estado de "vista"
                guardarIsListView();

                // Mostrar en vista lista
                Fragment fSubsistemas = FragmentSubsistemas.newInstance();
                ((MainActivity)getActivity()).replaceFragment(fSubsistemas, "Subsistemas", true);
                break;

            case R.id.action_info:
                // Mostrar el diálogo de "Info"
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                DialogoInfo dInfo = new DialogoInfo();
                Bundle bundle = new Bundle();
                bundle.putInt("res", R.layout.dialogo_info);
                dInfo.setArguments(bundle);
                dInfo.show(fragmentManager, "dialogoInfo");
                break;
            // A broadcast action rather than an explicit component. FLAG_INCLUDE_STOPPED_PACKAGES
            // lets a receiver in an app that has never been launched get it as well.
            case R.id.action_voice:
                Intent idIntent = new Intent("es.sydador.tcm3.LAUNCH_ASSISTANT");
                idIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                getActivity().sendBroadcast(idIntent);
                break;

            // Opens the settings screen with the ajustes preference resource to show, using
            // request code 1.
            case R.id.action_settings:
                Intent intent = new Intent(getActivity(), Ajustes.class);
                intent.putExtra("res", R.xml.ajustes);
                this.startActivityForResult(intent, 1);
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Resets all polling state in one place: frees the request guard, drops every pending handler
     * message and hides the spinner.
     */
    private void pararActualizacion() {
        connecting = false;
        handler.removeCallbacksAndMessages(null);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Called after each successful or empty update. It returns early when the view is gone or
     * hidden, so polling stops by itself off-screen.
     */
    private void programarActualizacion() {
        if (this.getView() == null)
            return;

        if (this.isVisible()) {
            pararActualizacion();

            // The value "-1" turns rescheduling off; any other value is the delay in
            // milliseconds before the next fetch.
            String refresh_frequency = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("refresh_frequency", "60000");
            if (!refresh_frequency.matches("-1")) {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        ObtenerGruposFuncionales("0");
                    }
                }, Integer.parseInt(refresh_frequency));
            }
        }
    }

    /**
     * The argument is passed through to ObtenerGruposFuncionales unchanged.
     */
    private void refrescarGruposFuncionales(final String primera) {
        if (this.getView() == null)
            return;

        // Posted rather than run directly, so the spinner is always shown on the handler's thread,
        // even when the call comes from a listener.
        handler.post(new Runnable() {
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                ObtenerGruposFuncionales(primera);
            }
        });
    }

    private void ObtenerGruposFuncionales(final String primera) {
        // Conectar con el servidor para obtener árbol de subsistemas
        String request = "SubsistemasTCTI.mem?param=${magic}+${mac}";

        // A second call while a request is pending, or when no connection fragment exists, is
        // ignored. The spinner already shown then stays until pararActualizacion hides it.
        if (!connecting && connectionFragment != null) {
            connectionFragment.startConnection(request, this);
            connecting = true;
        }
    }

    /**
     * A non-null result is treated as a failure message. It is shown as a toast on the UI thread,
     * and polling stops until the next manual or onResume refresh.
     */
    @Override
    public void updateFromConnection(String request, final String result) {
        // Cuando no puede conectar...
        if (result != null) {
            Log.i("GruposFuncionales", result);
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT).show();
                    }
                });
                // Skipped when the fragment is detached, in which case the connecting flag stays
                // set.
                pararActualizacion();
            }
        }
    }

    @Override
    public void onProgressUpdate(int progressCode, int percentComplete) {
    }

    // Cuando ha recibido los datos...
    @Override
    public void finishConnection(String request, final InputStream inputStream) {
        // A null stream goes to actualizarGruposFuncionales as null, which shows the "SERVICIO NO
        // DISPONIBLE" snackbar and still reschedules.
        Subsistemas subsistemas_recibidos = null;

        if (inputStream != null) {
            try {
                // Decodes the body as UTF-8 JSON. An IOException while parsing shows a toast and
                // stops polling instead of updating the list.
                JsonReader jsonReader = new JsonReader(new InputStreamReader(inputStream, "UTF-8"));
                subsistemas_recibidos = new Subsistemas(jsonReader);
                actualizarGruposFuncionales(subsistemas_recibidos);
            } catch (IOException e) {
                Log.e("GruposFuncionales", "Error en los datos recibidos");
                e.printStackTrace();
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(getActivity(), "Error en los datos recibidos", Toast.LENGTH_SHORT).show();
                        }
                    });
                    pararActualizacion();
                }
            }
        } else
            actualizarGruposFuncionales(null);
    }

    /**
     * Does nothing while the fragment is hidden. In that case no next fetch is scheduled either.
     */
    private void actualizarGruposFuncionales(Subsistemas new_subsistemas) {
        if (!this.isVisible())
            return;

        if (new_subsistemas != null) {
            subsistemas = new_subsistemas;

            RecyclerView rvGruposFuncionales = layout.findViewById(R.id.rv_grupos_funcionales);

            // Capturing the layout manager state before swapping the adapter and restoring it
            // afterwards keeps the scroll position across each periodic refresh.
            Parcelable recyclerViewState = rvGruposFuncionales.getLayoutManager().onSaveInstanceState();
            AdaptadorGrupoFuncional adaptadorGrupoFuncional = new AdaptadorGrupoFuncional(subsistemas.getGrupos());
            rvGruposFuncionales.setAdapter(adaptadorGrupoFuncional);
            rvGruposFuncionales.getLayoutManager().onRestoreInstanceState(recyclerViewState);

            // Actualizar datos en el Broadcast de los widgets
            subsistemas.broadcastToWidget(getActivity());
        } else {
            if (this.isVisible())
                Snackbar.make(getView(), "SERVICIO NO DISPONIBLE", Snackbar.LENGTH_LONG).show();
        }
        // Runs after both the data case and the empty case, so an unavailable server is retried on
        // the same schedule.
        programarActualizacion();
    }

    /**
     * Gives how many columns of the given dp width fit on the screen, rounded to the nearest whole
     * number.
     */
    public static int calculateNoOfColumns(Context context, float columnWidthDp) { // For example columnWidthDp=180
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Converts pixels to dp. For example, 1080 px at density 3.0 gives 360 dp.
        float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
        // For example, 360 / 180 = 2.0, plus 0.5 is 2.5, truncated to 2. A 480 dp screen gives
        // 2.67 + 0.5 = 3.17, which becomes 3.
        int noOfColumns = (int) ((screenWidthDp / columnWidthDp) + 0.5); // +0.5 for correct rounding to int.
        return noOfColumns;
    }


    /**
     * Outer list with one row per group name. Each row builds its own nested AdaptadorSubsistema
     * from the static subsistemas at bind time.
     */
    public class AdaptadorGrupoFuncional extends RecyclerView.Adapter<AdaptadorGrupoFuncional.ViewHolder> {
        private final List<String> mValues;

        public AdaptadorGrupoFuncional(ArrayList<String> items) {
            mValues = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.su_grupo_funcional, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final AdaptadorGrupoFuncional.ViewHolder holder, final int position) {
            // A null group name leaves the row as inflated, with no nested list.
            if (mValues.get(position) != null) {
                // Each row owns its nested adapter and its expanded or collapsed state. Making the
                // holder non-recyclable stops that state from being reused for another group.
                holder.setIsRecyclable(false);

                // An empty group name shows only the subsystem grid, with no header and no expand
                // button, so those subsystems cannot be collapsed.
                if ("".equals(mValues.get(position))) {
                    holder.txtGrupoFuncional.setVisibility(View.GONE);
                    holder.imgExpand.setVisibility(View.GONE);
                } else {
                    holder.imgExpand.setVisibility(View.VISIBLE);
                    holder.txtGrupoFuncional.setVisibility(View.VISIBLE);
                    holder.txtGrupoFuncional.setText(mValues.get(position));
                }

                // Looks the subsystems up by the group name shown in this row. The name must match
                // a key of getGruposFuncionales() in the current static tree.
                List<Subsistema> listaSubsistemas = subsistemas.getGruposFuncionales().get(mValues.get(position));
                final AdaptadorSubsistema adSubsistema = new AdaptadorSubsistema(listaSubsistemas);
                // Uses a grid of 5 columns when Constantes.esTCEM is set, and 3 otherwise.
                if (Constantes.esTCEM) {
                    holder.rvSubsistemas.setLayoutManager(new GridLayoutManager(getActivity(), 5));
                } else {
                    holder.rvSubsistemas.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                }
                holder.rvSubsistemas.setAdapter(adSubsistema);

                // Toggles the nested grid and swaps the arrow icon. It then scrolls to the first
                // fully visible row so the outer list does not jump when the row height changes.
                holder.imgExpand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecyclerView rvGruposFuncionales = layout.findViewById(R.id.rv_grupos_funcionales);
                        ImageView icon = (ImageView) v;
                        if (holder.rvSubsistemas.getVisibility() == View.VISIBLE) {
                            holder.rvSubsistemas.setVisibility(View.GONE);
                            icon.setImageResource(R.drawable.ic_expand_more);
                        } else {
                            holder.rvSubsistemas.setVisibility(View.VISIBLE);
                            icon.setImageResource(R.drawable.ic_expand_less);
                        }
                        // Centrar el elemento RecyclerView
                        int currentVisiblePosition = ((LinearLayoutManager) rvGruposFuncionales.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                        // The cast above needs the outer RecyclerView's layout manager to be a
                        // LinearLayoutManager or a subclass of it.
                        rvGruposFuncionales.getLayoutManager().scrollToPosition(currentVisiblePosition);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mValues.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final TextView txtGrupoFuncional;
            public final RecyclerView rvSubsistemas;
            public final ImageView imgExpand;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                txtGrupoFuncional = view.findViewById(R.id.txtGrupoFuncional);
                rvSubsistemas = view.findViewById(R.id.rvSubsistemas);
                imgExpand = view.findViewById(R.id.imgExpand);
            }
        }
    }


    /**
     * Inner grid of subsystem icons for one group. The list it receives is used directly and is
     * not copied.
     */
    public class AdaptadorSubsistema extends RecyclerView.Adapter<AdaptadorSubsistema.ViewHolder> {
        private final List<Subsistema> mValues;

        public AdaptadorSubsistema(List<Subsistema> items) {
            mValues = items;
        }

        @Override
        public AdaptadorSubsistema.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.su_subsistema_griditem, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final AdaptadorSubsistema.ViewHolder holder, final int position) {
            holder.mItem = mValues.get(position);

            // Nombre del recurso drawable con el prefijo "subs_"
            String nombreIcono = "subs_" + holder.mItem.getIcono().getNombre().toLowerCase();
            // Builds the drawable name from the icon name, for example "Camara" becomes
            // "subs_camara". getIdentifier returns 0 when no drawable has that name.
            int idIconoSubsistema = getResources().getIdentifier(nombreIcono, "drawable", getActivity().getPackageName());

            // Establecer icono del subsistema
            holder.imgSubsistema.setImageResource(idIconoSubsistema);

            // Establecer color de fondo del icono, según la característica color
            switch (holder.mItem.getIcono().getColor().toLowerCase()) {

                // The icon colour is matched case-insensitively, so "Blue" and "BLUE" also select
                // this case.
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
                // Any unknown colour name gets the same light background as "gray".
                default:
                    holder.rlSubsistema.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.background_light)));
                    break;
            }

            // Escribir el nombre del subsistema
            holder.txtSubsistema.setText(holder.mItem.getNombre());

            // Definir el listener cuando se toca un subsistema
            holder.mView.setOnTouchListener(new View.OnTouchListener() {
                // Only requests focus and logs the finger lift on the touched item.
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.requestFocus();
                    if (MotionEvent.ACTION_UP == event.getAction()) {
                        Log.d("GruposFuncionales", "setOnTouchListener en icono de subsistema " + holder.mItem.getNombre());
                    }
                    // Returning false leaves the event unconsumed, so the click listener below
                    // still fires.
                    return false;
                }
            });

            // Opens the instance groups of the tapped subsystem, using its identifier and an empty
            // second argument, in place of this screen.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("GruposFuncionales", "setOnClickListener en icono de subsistema " + holder.mItem.getNombre());

                    Fragment fInstancias = FragmentGruposInstancias.newInstance(holder.mItem.getIdentificador(), "");
                    ((MainActivity)getActivity()).replaceFragment(fInstancias, "InstanciasList", false);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mValues.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final ImageView imgSubsistema;
            public final TextView txtSubsistema;
            /**
             * Set on every bind, so the listeners above always read the subsystem currently shown
             * by this holder.
             */
            public Subsistema mItem;
            public RelativeLayout rlSubsistema;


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
