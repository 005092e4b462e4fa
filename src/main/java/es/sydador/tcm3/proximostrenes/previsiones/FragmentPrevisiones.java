/*
 * Shows the list of next-train forecasts and keeps it refreshed while the fragment is resumed and
 * visible. A fetch goes through the activity's ConnectionFragment, which calls back either
 * updateFromConnection with a message or finishConnection with a JSON stream. The parsed
 * Previsiones go to AdaptadorPrevision, and the next fetch is scheduled on the handler after the
 * refresh_frequency delay. The handler and the connecting flag keep at most one scheduled refresh
 * and one request in flight; pararRefrescoPrevisiones clears both and hides the spinner. A swipe,
 * the refresh menu item and the first load trigger immediate fetches.
 */
package es.sydador.tcm3.proximostrenes.previsiones;

import android.content.Intent;
import android.content.SharedPreferences;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import es.sydador.tcm3.MainActivity;
import es.sydador.tcm3.R;
import es.sydador.tcm3.comms.ConnectionCallback;
import es.sydador.tcm3.comms.ConnectionFragment;
import es.sydador.tcm3.dialogs.Ajustes;
import es.sydador.tcm3.dialogs.DialogoInfo;
import es.sydador.tcm3.proximostrenes.modelo.Previsiones;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FragmentPrevisiones extends Fragment implements ConnectionCallback {
    private View layout;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set in onCreateView from the flags preference and passed to the adapter when it is first
     * created.
     */
    boolean habilitarGraficas = false;
    /**
     * Last forecast shown; stored after each successful update.
     */
    Previsiones previsiones = null;

    /**
     * Obtained from MainActivity only when the fragment is created without saved state; while it
     * is null, ObtenerPrevisiones sends nothing.
     */
    private ConnectionFragment connectionFragment = null;
    /**
     * True while a request is in flight, so timed and manual fetches do not overlap; only
     * pararRefrescoPrevisiones clears it.
     */
    private boolean connecting = false;
    /**
     * Runs both the delayed refreshes and the immediate fetches; removeCallbacksAndMessages(null)
     * in pararRefrescoPrevisiones cancels them all.
     */
    private Handler handler = new Handler();

    // Devuelve una nueva instancia de FragmentPrevisiones
    public static FragmentPrevisiones newInstance() {
        return new FragmentPrevisiones();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        if (savedInstanceState == null) {
            // Fills in defaults from pr_ajustes; with readAgain false this is skipped once the
            // defaults have been applied before.
            PreferenceManager.setDefaultValues(getActivity(), R.xml.pr_ajustes, false);
        }
        connectionFragment = ((MainActivity)getActivity()).getConnectionFragment();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resuming restarts the timed refresh and onPause cancels it, so no fetch stays scheduled
        // while the fragment is in the background.
        programarRefrescoPrevisiones();
    }

    @Override
    public void onPause() {
        pararRefrescoPrevisiones();

        super.onPause();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity)getActivity()).setTituloActionBar(getString(R.string.title_activity_proximostrenes));
        layout = inflater.inflate(R.layout.pr_fragment_previsiones, container, false);

        String flags = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("flags", "");

        // Any flags string containing "tg" enables the interval chart buttons.
        if (flags.contains("tg")) habilitarGraficas = true;

        // Configuración de SwipeRefreshLayout
        this.swipeRefreshLayout = layout.findViewById(R.id.swipe_refresh_layout);
        this.swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark),
                ContextCompat.getColor(getActivity(), R.color.colorPrimary),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)
        );
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A manual pull requests with primera set to "0".
                refrescarPrevisiones("0");
            }
        });
        // Primera carga de previsiones una vez creada la vista
        this.swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the first fetch runs after the view is attached, passing "1" to mark
                // the first load.
                refrescarPrevisiones("1");
            }
        });

        RecyclerView rvPrevisiones = layout.findViewById(R.id.rvPrevisiones);

        rvPrevisiones.setHasFixedSize(true);

        LinearLayoutManager llmPrevisiones = new LinearLayoutManager(getActivity());
        llmPrevisiones.setOrientation(RecyclerView.VERTICAL);
        rvPrevisiones.setLayoutManager(llmPrevisiones);

        return layout;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.pr_menu_main, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_info: {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                DialogoInfo dInfo = new DialogoInfo();
                Bundle bundle = new Bundle();
                bundle.putInt("res", R.layout.pr_dialogo_info);
                dInfo.setArguments(bundle);
                dInfo.show(fragmentManager, "dialogoInfo");
            }
            break;
            case R.id.action_refresh: {
                refrescarPrevisiones("0");
            }
            break;
            case R.id.action_settings: {
                Intent intent = new Intent(getActivity(), Ajustes.class);
                intent.putExtra("res", R.xml.pr_ajustes);
                // Request code 1 is matched in onActivityResult to reschedule with a frequency
                // that may have changed.
                startActivityForResult(intent, 1);
            }
            break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                // Reschedules whatever the result code is, so a new refresh_frequency takes effect
                // at once.
                programarRefrescoPrevisiones();
                break;
        }
    }

    /**
     * Métodos para actualizar las previsiones recibidas
     */
    private void pararRefrescoPrevisiones() {
        // Clearing connecting lets the next fetch start even if an earlier request never called
        // back.
        this.connecting = false;
        handler.removeCallbacksAndMessages(null);
        swipeRefreshLayout.setRefreshing(false);
    }

    private void programarRefrescoPrevisiones() {
        // Nothing is scheduled before the view exists or while the fragment is not visible, so no
        // timer is left running for a hidden screen.
        if (getView() == null) return;

        if (isVisible()) {
            // Cancels any earlier timer first, so only one delayed refresh is ever pending.
            pararRefrescoPrevisiones();

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // The delay is in milliseconds, 5000 by default, and the exact string "-1" disables
            // timed refresh. A non-numeric value makes Integer.valueOf throw.
            String refresh_frequency = preferences.getString("refresh_frequency", "5000");
            if (!refresh_frequency.matches("-1")) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ObtenerPrevisiones("0");
                    }
                }, Integer.valueOf(refresh_frequency));
            }
        }
    }

    /**
     * Stops any timer, then posts the spinner and the fetch. The post happens after the callbacks
     * are cleared, so that clearing does not cancel it.
     */
    private void refrescarPrevisiones(final String primera) {
        if (getView() == null) return;

        pararRefrescoPrevisiones();

        handler.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                ObtenerPrevisiones(primera);
            }
        });
    }

    private void ObtenerPrevisiones(String primera) {
        // primera is appended as the last request parameter: "1" for the first load and "0"
        // afterwards.
        String request = "ListasTrenes.mem?param=${magic}+${mac}+" + primera;
        // Ignored while a request is running or when no ConnectionFragment is available.
        if ((!this.connecting) && connectionFragment != null) {
            connectionFragment.startConnection(request, this);
            this.connecting = true;
        }
    }

    @Override
    public void updateFromConnection(String request, String result) {
        // A non-null result is shown to the user as a toast and stops the refresh cycle until a
        // manual refresh, a resume or a return from settings starts it again.
        if (result != null) {
            Log.i("ProximosTrenes", result);
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), result, Toast.LENGTH_SHORT).show();
                    }
                });
                pararRefrescoPrevisiones();
            }
        }
    }

    @Override
    public void onProgressUpdate(int progressCode, int percentComplete) {

    }

    @Override
    public void finishConnection(String request, InputStream inputStream) {
        if (getActivity() != null) {
            if (inputStream != null) {
                try {
                    // The stream is read as UTF-8 JSON and parsed into Previsiones; an IOException
                    // shows an error toast and stops refreshing.
                    JsonReader jsonReader = new JsonReader(new InputStreamReader(inputStream, "UTF-8"));
                    actualizarPrevisiones(new Previsiones(jsonReader));
                } catch (IOException e) {
                    Log.e("ProximosTrenes", "Error en los datos recibidos");
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getContext(), "Error en los datos recibidos", Toast.LENGTH_SHORT).show();
                            }
                        });
                        pararRefrescoPrevisiones();
                    }
                }
            } else {
                // A null stream is passed on as a missing forecast, which shows the unavailable
                // message and keeps the timer going.
                actualizarPrevisiones(null);
            }
        }
    }

    private void actualizarPrevisiones(Previsiones nuevas_previsiones) {
        // Results arriving while the fragment is hidden are dropped, and no new refresh is
        // scheduled.
        if (isVisible()) {
            if (nuevas_previsiones != null) {
                TextView txtHoraPrevision = layout.findViewById(R.id.txtHoraPrevision);
                txtHoraPrevision.setText(nuevas_previsiones.getHora());

                RecyclerView rvPrevisiones = layout.findViewById(R.id.rvPrevisiones);

                AdaptadorPrevision adaptadorPrevision = (AdaptadorPrevision) rvPrevisiones.getAdapter();
                // The adapter is created on the first forecast and reused afterwards, so the train
                // rows can animate their changes.
                if (adaptadorPrevision == null) {
                    rvPrevisiones.setAdapter(new AdaptadorPrevision(this, nuevas_previsiones, habilitarGraficas));
                } else {
                    adaptadorPrevision.actualizarPrevisiones(nuevas_previsiones);
                }
                this.previsiones = nuevas_previsiones;
            } else {
                Snackbar.make(getView(), "SERVICIO NO DISPONIBLE", Snackbar.LENGTH_LONG).show();
            }
            // Rescheduling also calls pararRefrescoPrevisiones, which clears connecting and the
            // spinner, so the next timed fetch can go out.
            programarRefrescoPrevisiones();
        }
    }
}
