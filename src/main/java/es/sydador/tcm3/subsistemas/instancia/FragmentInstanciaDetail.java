/*
 * Shows the detail screen for one instance of a subsystem: a header with icon, location and state,
 * an alarm list, an optional calls or pre-recorded tab, a floating action menu and a card that
 * tracks a running sequence. User actions become "+"-separated requests sent through the
 * activity's shared ConnectionFragment with this fragment as callback. finishConnection routes
 * each reply by its request prefix to fill lists, open a dialog, show messages or schedule
 * refreshes. A Handler polls the subsystem's instance list, and each reply updates the shown
 * instance when its identificador matches. Pending confirmation and verification state survives
 * re-creation through the saved bundle.
 */
package es.sydador.tcm3.subsistemas.instancia;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.Snackbar;

import es.sydador.tcm3.MainActivity;
import es.sydador.tcm3.R;
import es.sydador.tcm3.comms.ConnectionCallback;
import es.sydador.tcm3.comms.ConnectionFragment;
import es.sydador.tcm3.comun.Constantes;
import es.sydador.tcm3.comun.Llamada;
import es.sydador.tcm3.comun.Pregrabado;
import es.sydador.tcm3.comun.ResultadoAccion;
import es.sydador.tcm3.dialogs.DialogoResulTest;
import es.sydador.tcm3.plano.FragmentPlano;
import es.sydador.tcm3.subsistemas.modelo.Accion;
import es.sydador.tcm3.subsistemas.modelo.Alarma;
import es.sydador.tcm3.subsistemas.modelo.Instancia;
import es.sydador.tcm3.subsistemas.modelo.Instancias;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ConnectionCallback so that every request it starts reports back through
 * updateFromConnection and finishConnection.
 */
public class FragmentInstanciaDetail extends Fragment implements ConnectionCallback {

    public static final String ARG_ITEM_POS = "ARG_ITEM_POS";
    public static final String ARG_DNE = "ARG_DNE";
    /**
     * Selects which tabs and menu items appear and is the first field of every request; the empty
     * default keeps the equals checks from throwing before arguments are read.
     */
    private String idSubsistema = "";
    /**
     * The instance on screen. It is replaced only at the end of actualizarInstanciaDetailFragment,
     * so comparisons inside that method still see the previous values.
     */
    private Instancia instancia;
    /**
     * Whole list for the subsystem, replaced on each InstanciasTCTI reply; the action buttons read
     * its getIdSubsistema when clicked.
     */
    private Instancias instancias;
    private int position;
    /**
     * Built in actualizarAcciones, which onCreateView calls only when instancia is non-null;
     * onPause and the tab listener close it.
     */
    private FloatingActionMenu famAcciones;
    /**
     * Taken from MainActivity in onCreate, so all requests share the activity's connection.
     */
    private ConnectionFragment connectionFragment;
    /**
     * Kept from onCreateOptionsMenu so startListening and stopListening can swap the voice icon;
     * both need the menu to exist first.
     */
    private Menu menuBar;
    private ListView listAlarmas;
    private ListView listLlamadas;
    private ListView listPregrabados;
    private ListView listFS;
    /**
     * Shown when a list load or refresh starts, hidden on every reply and whenever polling stops.
     */
    private LinearProgressIndicator progressIndicator;
    /**
     * Card holding the sequence status; its visibility decides whether an error text from an
     * action reply goes into the card or into a Snackbar.
     */
    private CardView dialogoSecuencia;
    private View rootView=null;

    /**
     * True from the moment the login check is requested until its result is used, so a stray
     * "VERIFICACIÓN" result cannot run an action on its own.
     */
    private boolean esperaRespuestaVerificacion=false;
    /**
     * Action waiting for confirmation or verification; it is saved and restored with the fragment
     * so a verified result after rotation still knows what to run.
     */
    private Accion accionARealizar;

    /**
     * Created with no Looper argument, so it uses the Looper of the thread that constructs the
     * fragment; all polling and delayed refresh runnables go through it, and
     * removeCallbacksAndMessages(null) cancels them together.
     */
    private Handler handler = new Handler();

    /**
     * Fragment mostrado en el marco de detalle
     */
    Fragment fDetail=null;

    /**
     * Estado de la secuencia (de la instancia)
     */
    private String estadoSecuencia = "";

    /**
     * Resultado de la secuencia (de la instancia)
     */
    private Integer resultadoSecuencia = -1;

    /**
     * Fragments are re-created by the framework through a public no-argument constructor, so this
     * must stay; data arrives through arguments instead.
     */
    public FragmentInstanciaDetail() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The options menu is enabled here so onCreateOptionsMenu is called for this fragment.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Casts the host to MainActivity; hosting this fragment in any other activity throws
        // ClassCastException here.
        connectionFragment = ((MainActivity)getActivity()).getConnectionFragment();

        // On first creation the values come from the arguments, which must be set or
        // getArguments() is null; on re-creation they come from the saved bundle, so changes made
        // after creation, such as a pending verification flag, are kept across rotation.
        if (savedInstanceState == null) {
            if (getArguments().containsKey("idSubsistema")) {
                idSubsistema = getArguments().getString("idSubsistema");
            }
            if (getArguments().containsKey("instancias")) {
                instancias = getArguments().getParcelable("instancias");
            }
            if (getArguments().containsKey("instancia")) {
                instancia = getArguments().getParcelable("instancia");
            }
            if (getArguments().containsKey("accionARealizar")) {
                accionARealizar = getArguments().getParcelable("accionARealizar");
            }
            if (getArguments().containsKey("esperaRespuestaVerificacion")) {
                esperaRespuestaVerificacion = getArguments().getBoolean("esperaRespuestaVerificacion");
            }

        } else {
            if (savedInstanceState.containsKey("idSubsistema")) {
                idSubsistema = savedInstanceState.getString("idSubsistema");
            }
            if (savedInstanceState.containsKey("instancias")) {
                instancias = savedInstanceState.getParcelable("instancias");
            }
            if (savedInstanceState.containsKey("instancia")) {
                instancia = savedInstanceState.getParcelable("instancia");
            }
            if (savedInstanceState.containsKey("accionARealizar")) {
                accionARealizar = savedInstanceState.getParcelable("accionARealizar");
            }
            if (savedInstanceState.containsKey("esperaRespuestaVerificacion")) {
                esperaRespuestaVerificacion = savedInstanceState.getBoolean("esperaRespuestaVerificacion");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the same five keys onCreate reads back; a new field that must survive re-creation
        // needs both sides updated.
        outState.putString("idSubsistema", idSubsistema);
        outState.putParcelable("instancias", instancias);
        outState.putParcelable("instancia", instancia);
        outState.putParcelable("accionARealizar", accionARealizar);
        outState.putBoolean("esperaRespuestaVerificacion", esperaRespuestaVerificacion);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered with this fragment as lifecycle owner so it is only delivered while the
        // fragment is active; the key matches the one passed to mostrarFragmentLogin.
        getParentFragmentManager().setFragmentResultListener("VERIFICACIÓN", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(String requestKey, Bundle bundle) {
                // A missing "verificacionOK" counts as failed, and the action runs only if this
                // fragment actually asked for a verification.
                Boolean verificacionOK = bundle.getBoolean("verificacionOK", false);
                if (esperaRespuestaVerificacion && verificacionOK) {
                    realizarAccionVerificada();
                }
            }
        });

        // Each resume restarts polling; programarActualizacion clears any earlier runnables first,
        // so loops do not stack.
        programarActualizacion();
    }


    @Override
    public void onPause() {
        // Polling stops before the fragment goes to the background; the close call assumes
        // famAcciones was built, which happens only when instancia was set in onCreateView.
        pararActualizacion();
        famAcciones.close(true);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.su_instancia_detail, menu);

        // Releasing cameras is offered only in TCEM mode.
        MenuItem itemLiberarCamaras = menu.findItem(R.id.action_liberar_camaras);
        itemLiberarCamaras.setVisible(Constantes.esTCEM);

        MenuItem itemModoMegafonia = menu.findItem(R.id.action_modo_megafonia);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The mode is stored as a string: "1" means microphone, "0" or absent means pre-recorded;
        // the title and icon show the current mode.
        String modo_megafonia = prefs.getString("MODO_MEGAFONIA", "0");
        if (modo_megafonia.equals("1")) {
            itemModoMegafonia.setTitle("Mensaje por microfono");
            itemModoMegafonia.setIcon(R.drawable.ic_hablado);
        } else {
            itemModoMegafonia.setTitle("Mensaje pregrabado");
            itemModoMegafonia.setIcon(R.drawable.ic_pregrabado);
        }
        // The mode switch appears only in TCEM mode and only for the "escaleras" subsystem, which
        // is the one realizarAccionBoton reads the mode for.
        itemModoMegafonia.setVisible(Constantes.esTCEM && idSubsistema.equals("escaleras"));

        // Stored so voice icons can be changed later without a new menu pass.
        menuBar = menu;
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        switch (id) {
            case R.id.action_voice:
                // FLAG_INCLUDE_STOPPED_PACKAGES lets receivers in packages that are in the stopped
                // state get this broadcast too.
                Intent idIntent = new Intent("es.sydador.tcm3.LAUNCH_ASSISTANT");
                idIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                getContext().sendBroadcast(idIntent);
                break;
            case R.id.action_refresh:
                Log.i("Subsistemas", "Actualizar datos de instancia");
                // Starts one immediate fetch of the instance list through the handler.
                refrescarInstancias();
                break;
            case R.id.action_modo_megafonia:
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                SharedPreferences.Editor editor = prefs.edit();
                // The current title decides the toggle: a title containing "pregrabado" switches
                // to microphone and stores "1", otherwise it switches back and stores "0", so the
                // title and the stored value stay in step.
                if (item.getTitle().toString().contains("pregrabado")) {
                    item.setTitle("Mensaje por microfono");
                    item.setIcon(R.drawable.ic_hablado);
                    editor.putString("MODO_MEGAFONIA", "1");
                } else {
                    item.setTitle("Mensaje pregrabado");
                    item.setIcon(R.drawable.ic_pregrabado);
                    editor.putString("MODO_MEGAFONIA", "0");
                }
                // apply writes the preference asynchronously; the in-memory value is readable at
                // once by the next getString.
                editor.apply();
                break;
        }
        // Every item, handled or not, still goes to the superclass, and its return value is used.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the framework adds the returned view to the container.
        rootView = inflater.inflate(R.layout.su_fragment_instancia_detail, container, false);

        // Looked up before instancia is checked, so the sequence card and progress indicator exist
        // even when no instance was given.
        dialogoSecuencia = rootView.findViewById(R.id.cvEstadoSecuencia);
        progressIndicator = rootView.findViewById(R.id.progressIndicator);

        // With no instance nothing below runs, leaving listAlarmas, famAcciones and the tab lists
        // null.
        if (instancia != null) {
            // Called with the same object as the current instance, so its state comparison finds
            // no change and skips actualizarAcciones; the next line builds the action buttons
            // explicitly for that reason.
            actualizarInstanciaDetailFragment(instancia);
            actualizarAcciones(instancia);

            // Se ve la lista de Alarmas
            listAlarmas = rootView.findViewById(R.id.list_alarmas);
            // Alarms come from the current instance; later changes are pushed through
            // actualizarAlarmas, which reuses this adapter.
            AdaptadorAlarma adapter = new AdaptadorAlarma(getContext(), R.layout.su_alarma_detail, instancia.getListaAlarmas());
            listAlarmas.setAdapter(adapter);
            // Registering the list makes long presses and showContextMenu calls on its rows reach
            // onCreateContextMenu.
            registerForContextMenu(listAlarmas);

            TabHost tabHost = rootView.findViewById(android.R.id.tabhost);
            // A TabHost found by id must be set up before any tab is added.
            tabHost.setup();

            // The tab tags "alarmas", "llamadas" and "pregrabados" are the ids that onTabChanged
            // compares against.
            TabHost.TabSpec tabspec = tabHost.newTabSpec("alarmas");
            tabspec.setIndicator("Alarmas");
            tabspec.setContent(R.id.list_alarmas);
            tabHost.addTab(tabspec);

            // At most one extra tab is added, calls for "interfonia" or pre-recorded messages for
            // "megafonia_centralizada", so the extra tab is always at index 1.
            if (idSubsistema.equals("interfonia")) {
                listLlamadas = rootView.findViewById(R.id.list_llamadas);
                tabspec = tabHost.newTabSpec("llamadas");
                tabspec.setIndicator("LLamadas");
                tabspec.setContent(R.id.list_llamadas);
                tabHost.addTab(tabspec);
            }
            if (idSubsistema.equals("megafonia_centralizada")) {
                listPregrabados = rootView.findViewById(R.id.list_pregrabados);
                registerForContextMenu(listPregrabados);

                tabspec = tabHost.newTabSpec("pregrabados");
                tabspec.setIndicator("Pregrabados");
                tabspec.setContent(R.id.list_pregrabados);
                tabHost.addTab(tabspec);
            }

            // The calls and pre-recorded lists load lazily the first time their tab is chosen; a
            // null adapter means not yet loaded, and the reply in finishConnection sets the
            // adapter so later tab switches send nothing.
            tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                @Override
                public void onTabChanged(String tabId) {
                    Log.i("Subsistemas", "Pulsada pestaña: "+tabId);
                    if (tabId.equals("llamadas")) {
                        famAcciones.close(true);
                        if (listLlamadas.getAdapter() == null) {
                            progressIndicator.show();
                            String params = "";
                            Log.i("Subsistemas", "Enviamos accion para solicitar ultimas llamadas");
                            if (Constantes.esTCEM) {
                                // TCEM mode prefixes the action name with "TCEM_";
                                // finishConnection matches the reply action with contains, so both
                                // forms reach the same branch. Example: subsystem "interfonia",
                                // identificador "4" gives "interfonia+4+ULTIMAS_LLAMADAS+-1".
                                params = idSubsistema + "+" + instancia.getIdentificador() + "+" + "TCEM_ULTIMAS_LLAMADAS" + "+" + -1;
                            } else {
                                params = idSubsistema + "+" + instancia.getIdentificador() + "+" + "ULTIMAS_LLAMADAS" + "+" + -1;
                            }
                            realizarAccionMenu(params);
                        }
                    } else if (tabId.equals("pregrabados")) {
                        famAcciones.close(true);
                        if (listPregrabados.getAdapter() == null) {
                            progressIndicator.show();
                            String params = "";
                            Log.i("Subsistemas", "Enviamos accion para solicitar los pregrabados");
                            if (Constantes.esTCEM) {
                                // Example: subsystem "megafonia_centralizada", identificador "1"
                                // in TCEM mode gives
                                // "megafonia_centralizada+1+TCEM_EMITIR_PREGRABADO+-1".
                                params = idSubsistema + "+" + instancia.getIdentificador() + "+" + "TCEM_EMITIR_PREGRABADO" + "+" + -1;
                            } else {
                                params = idSubsistema + "+" + instancia.getIdentificador() + "+" + "EMITIR_PREGRABADO" + "+" + -1;
                            }
                            realizarAccionMenu(params);
                        }
                    }
                }
            });
            // The listener is set before this call, so moving from tab 0 to tab 1 fires
            // onTabChanged and loads the pre-recorded list at once; selecting tab 0, already
            // current, fires nothing.
            if (idSubsistema.equals("megafonia_centralizada")) {
                tabHost.setCurrentTab(1);
            } else {
                tabHost.setCurrentTab(0);
            }

        }
        return rootView;
    }

    /**
     * Le pedimos que valide
     * @param accion
     */
    private void mostrarDialogoVerificacion(Accion accion){

        // Verification is requested by default; the only case that skips it is "ctrl_emergencia"
        // while the instance state is "Emergencia", which runs the action directly.
        Boolean verificar = true;
        // Stored before branching so realizarAccionVerificada can run it once the login result
        // arrives.
        accionARealizar = accion;

        if( idSubsistema.equals("ctrl_emergencia") && instancia.getEstado().equals("Emergencia") ){
            verificar = false;
        }

        if (verificar) {
            Log.i("FragmentInstanciaDetail", "Verificacion para " + accion.getDescripcion() + " en " + instancia.getNombre());
            // The flag is set before the login screen opens, because the result listener ignores
            // results while it is false.
            esperaRespuestaVerificacion = true;
            // Text shown on the login screen, for example the action description followed by the
            // instance name.
            String accionLogin = accion.getDescripcion() + " " + instancia.getNombre();
            ((MainActivity) getActivity()).mostrarFragmentLogin("VERIFICACIÓN", accionLogin);
        } else {
            realizarAccionBoton(accion);
        }
    }


    /**
     * Mostramos dialogo de confirmación
     * @param accion
     */
    private void mostrarDialogoConfirmacion(Accion accion) {
        // Stored so the OK handler acts on this action even though the dialog outlives this call.
        accionARealizar = accion;
        Log.i("Subsistemas", "Mostramos dialogo de confirmación");
        AlertDialog ad = new AlertDialog.Builder(getActivity())
                .setIcon(R.drawable.ic_warning_black_24dp)
                .setTitle("CONFIRMACIÓN")
                .setMessage(accion.getDescripcion() + " " + instancia.getNombre())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // An action needing both steps goes confirmation first, then verification;
                        // otherwise OK runs it directly.
                        if (accionARealizar.isVerificacion()) {
                            mostrarDialogoVerificacion(accionARealizar);
                        } else {
                            realizarAccionBoton(accionARealizar);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancel only logs; accionARealizar keeps its value until the next action
                        // replaces it.
                        Log.i("Subsistemas", "Acción cancelada");
                    }
                })
                .create();
        ad.show();
    }

    public void startListening() {
        // Requires onCreateOptionsMenu to have run; menuBar is null before that.
        menuBar.findItem(R.id.action_voice).setIcon(R.drawable.ic_mic_on);
    }

    public void stopListening() {
        menuBar.findItem(R.id.action_voice).setIcon(R.drawable.ic_mic_off);
    }

    /**
     * Mostramos la cámara específica de la instancia seleccionada.
     */
    public void mostrarCamara(Instancia new_instancia) {
        // An empty DNE means nobody is identified, and that check comes first in every mode.
        String DNE = ((MainActivity) getActivity()).getDNE();
        if (DNE.equals("")) {
            Snackbar.make(getView(), "Identifíquese para poder ver cámaras", Snackbar.LENGTH_LONG).show();
        } else if (Constantes.esTCEM) {
            Snackbar.make(rootView, "Fijar cámara en MonitorWall", Snackbar.LENGTH_LONG).show();
            String params = idSubsistema + "+" + instancia.getIdentificador() + "+" + "TCEM_FIJAR_CAMARA" + "+" + -1;
            connectionFragment.startConnection("AccionTCTI.mem?param=${magic}+${mac}+" + params, this);
        } else if (DNE.contains("Invit")) {
            Snackbar.make(getView(), "Identifíquese para poder ver cámaras", Snackbar.LENGTH_LONG).show();
        } else {
            // Outside TCEM the camera is shown by the plan fragment in the detail frame, and only
            // when that fragment is tagged "fPlano"; any other fragment there is ignored.
            Fragment fDetail = getActivity().getSupportFragmentManager().findFragmentById(R.id.detailFrame);
            if (fDetail != null) {
                if (fDetail.getTag().equals("fPlano")) {
                    FragmentPlano fPlano = (FragmentPlano) fDetail;
                    // A null argument falls back to the instance currently on screen.
                    if (new_instancia == null) {
                        fPlano.mostrarCamara(instancia);
                    } else {
                        fPlano.mostrarCamara(new_instancia);
                    }
                }
            }
        }
    }

    /**
     * Abrimos portón en el que estamos
     */
    public void abrirPorton() {
        // Does nothing for any subsystem other than "porton".
        if (idSubsistema.equals("porton")) {
            String numPorton = instancia.getIdentificador();
            String message = "Abrir portón " + numPorton;
            Log.i("Subsistemas", message);
            Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).show();
            String params = "";
            if (Constantes.esTCEM) {
                // The gate number is sent both as the instance and as the argument, e.g. gate "3"
                // gives "porton+3+DEFAULTACTION+3".
                params = "porton" + "+" + numPorton + "+" + "TCEM_DEFAULTACTION" + "+" + numPorton;
            } else {
                params = "porton" + "+" + numPorton + "+" + "DEFAULTACTION" + "+" + numPorton;
            }
            connectionFragment.startConnection("AccionTCTI.mem?param=${magic}+${mac}+" + params, this);
        }
    }

    /**
     * Mostramos el dialogo de secuencia
     */
    private void mostrarDialogoSecuencia(String estado, Integer resultado) {

        // Dashes become line breaks, so "Subiendo-OK" is shown as two lines.
        String new_estado = estado.replace('-', '\n');
        // An empty state only updates buttons and visibility, which realizarAccionBoton uses to
        // open the card with no status text.
        if (!estado.equals("")) {
            // A state is appended only when its text is not already in the accumulated log, so
            // polls repeating the same state add nothing; a substring of earlier text is also
            // skipped.
            if (!estadoSecuencia.contains(new_estado)) {
                estadoSecuencia += "\n" + new_estado;
                TextView txtEstadoSecuencia = rootView.findViewById(R.id.txtEstadoSecuencia);
                txtEstadoSecuencia.setText(estadoSecuencia);
                Log.d("FragmentInstanciaDetail", "Secuencia:" + estadoSecuencia + "\n");
            }
        }

        // Buttons are rebuilt only when the result code changes. Codes: -2 hides both, 0 offers
        // Cancelar, 1 offers Cerrar, 2 offers Validar and Anular; any other code, such as the -1
        // used for error messages, keeps the current buttons.
        if (resultadoSecuencia != resultado) {
            resultadoSecuencia = resultado;

            final Button btnValidar = rootView.findViewById(R.id.btnValidar);
            final Button btnAnular = rootView.findViewById(R.id.btnAnular);

            switch (resultado) {
                case -2:
                    btnValidar.setVisibility(View.GONE);
                    btnAnular.setVisibility(View.GONE);
                    break;

                case 0:
                    btnValidar.setVisibility(View.GONE);
                    btnAnular.setText("Cancelar");
                    btnAnular.setVisibility(View.VISIBLE);
                    btnAnular.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling is sent as a new action through the normal request path,
                            // then the button hides so it cannot be pressed twice.
                            realizarAccionBoton
                                    (new Accion("CANCELAR_ACCION_TCEM", "Cancelar acción", false, false, false));
                            btnAnular.setVisibility(View.GONE);
                        }
                    });
                    break;

                case 1:
                    btnValidar.setVisibility(View.GONE);
                    btnAnular.setText("Cerrar");
                    btnAnular.setVisibility(View.VISIBLE);
                    btnAnular.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing clears the log and result code so the next sequence starts
                            // empty.
                            ocultarDialogoSecuencia();
                        }
                    });
                    break;

                case 2:
                    btnValidar.setText("Validar");
                    btnValidar.setVisibility(View.VISIBLE);
                    btnValidar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Validar and Anular each send their action and hide both buttons,
                            // leaving the card open to show the outcome.
                            realizarAccionBoton
                                    (new Accion("VALIDAR_ACCION_TCEM", "Validar acción", false, false, false));
                            btnValidar.setVisibility(View.GONE);
                            btnAnular.setVisibility(View.GONE);
                        }
                    });
                    btnAnular.setText("Anular");
                    btnAnular.setVisibility(View.VISIBLE);
                    btnAnular.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            realizarAccionBoton
                                    (new Accion("ANULAR_ACCION_TCEM", "Anular acción", false, false, false));
                            btnValidar.setVisibility(View.GONE);
                            btnAnular.setVisibility(View.GONE);
                        }
                    });
                    break;
            }
        }
        // The card is shown on every call, even when nothing changed.
        dialogoSecuencia.setVisibility(View.VISIBLE);
    }

    /**
     * Botón cerrar del estado de la secuencia
     */
    private void ocultarDialogoSecuencia() {
        // Resetting the result to -1 makes the next sequence's first code configure the buttons
        // again.
        estadoSecuencia = "";
        resultadoSecuencia = -1;
        TextView txtTextoSecuencia = rootView.findViewById(R.id.txtTextoSecuencia);
        txtTextoSecuencia.setText("");
        TextView txtEstadoSecuencia = rootView.findViewById(R.id.txtEstadoSecuencia);
        txtEstadoSecuencia.setText("");
        dialogoSecuencia.setVisibility(View.GONE);
    }

    /**
     * Cuando pulsamos un elemento del Menu FAB (botones camara, timbre, etc.)
     *
     * @param accion acción
     */
    public void realizarAccionBoton(Accion accion) {
        Log.i("Subsistemas", accion.getDescripcion());
        // Camera, sign and info actions are handled locally, the last two by the plan fragment
        // when it is tagged "fPlano"; every other action becomes a request.
        if (accion.getNombre().equals("MOSTRAR_CAMARA")) {
            mostrarCamara(instancia);
        } else if (accion.getNombre().equals("VISUALIZAR_CARTEL")) {
            Fragment fDetail = getActivity().getSupportFragmentManager().findFragmentById(R.id.detailFrame);
            if (fDetail != null) {
                if (fDetail.getTag().equals("fPlano")) {
                    FragmentPlano fPlano = (FragmentPlano) fDetail;
                    fPlano.mostrarCartel(instancia);
                }
            }
        } else if (accion.getNombre().equals("VISUALIZAR_INFO")) {
            Fragment fDetail = getActivity().getSupportFragmentManager().findFragmentById(R.id.detailFrame);
            if (fDetail != null) {
                if (fDetail.getTag().equals("fPlano")) {
                    FragmentPlano fPlano = (FragmentPlano) fDetail;
                    fPlano.mostrarInfo(instancia);
                }
            }
        } else if (connectionFragment != null) {
            String params;
            if (Constantes.esTCEM) {
                // Example: subsystem "porton", identificador "2", action "ABRIR" gives
                // "porton+2+TCEM_ABRIR+-1" in TCEM mode and "porton+2+ABRIR+-1" otherwise.
                params = idSubsistema + "+" + instancia.getIdentificador() + "+" + "TCEM_" + accion.getNombre() + "+" + -1;
            } else {
                params = idSubsistema + "+" + instancia.getIdentificador() + "+" + accion.getNombre() + "+" + -1;
            }
            if (accion.isSecuencia()) {

                if (idSubsistema.equals("escaleras")) {
                    // Obtener el modo_megafonia de escaleras
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    String modo_megafonia = prefs.getString("MODO_MEGAFONIA", "0");
                    // For "escaleras" sequences the trailing "-1" is replaced by the stored
                    // megafonía mode, e.g. "escaleras+5+TCEM_X+-1" becomes "escaleras+5+TCEM_X+1"
                    // in microphone mode; lastIndexOf picks the trailing one.
                    params = params.substring(0, params.lastIndexOf("-1")) + modo_megafonia;
                }

                // Solo mostrar estado durante la secuencia
                famAcciones.close(true);

                // Sequence state is cleared before opening the card, and since the result is now
                // -1, the call below with code 0 shows the Cancelar button.
                estadoSecuencia = "";
                resultadoSecuencia = -1;
                TextView txtTextoSecuencia = rootView.findViewById(R.id.txtTextoSecuencia);
                txtTextoSecuencia.setText("Maniobra " + accion.getDescripcion());
                mostrarDialogoSecuencia("", 0);
            } else {
                // Non-sequence actions only get a Snackbar with their description; their outcome
                // comes back through finishConnection.
                Snackbar.make(rootView, accion.getDescripcion(), Snackbar.LENGTH_LONG).show();
            }
            // Sent after the card is prepared, so the reply's status lines land in a card that is
            // already open.
            connectionFragment.startConnection("AccionTCTI.mem?param=${magic}+${mac}+" + params, this);
        }
    }

    /**
     * Enviar acción del Menubar
     * param=${magic}+${mac}+escaleras+1+TCEM_ULTIMAS_LLAMADAS+-1
     */
    private void realizarAccionMenu(String params) {
        // Every action request shares this prefix, which finishConnection recognises with
        // startsWith("AccionTCTI").
        String request = "AccionTCTI.mem?param=${magic}+${mac}+" + params;
        // Without a connection the request is dropped silently.
        if (connectionFragment != null) connectionFragment.startConnection(request, this);
    }

    /**
     * Realiza la acción pendiente una vez verificada.
     */
    public void realizarAccionVerificada() {

        // accionARealizar must be set here; it is logged before the flag is checked.
        Log.i("FragmentInstanciaDetail", "Realizar acción " + accionARealizar.getDescripcion() + " en " + instancia.getNombre());
        if (esperaRespuestaVerificacion) {
            // The flag is cleared before the action runs, so a repeated result cannot run it
            // twice.
            esperaRespuestaVerificacion = false;
            realizarAccionBoton(accionARealizar);
        }
    }

    /**
     * Refrescar instancias en FragmentInstanciaDetail
     */
    private void refrescarInstancias() {
        // Posted through the shared handler, so a pararActualizacion before it runs also cancels
        // this refresh.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The indicator is hidden again when the reply reaches finishConnection.
                progressIndicator.show();
                ObtenerInstancias();
            }
        });
    }

    /**
     * Obtención de instancias
     */
    private void ObtenerInstancias() {
        Log.i("FragmentInstanciaDetail", "ObtenerInstancias");
        // Asks for every instance of the subsystem, not only this one; the reply is handled by the
        // InstanciasTCTI branch.
        String request = "InstanciasTCTI.mem?param=${magic}+${mac}+" + idSubsistema;
        if (connectionFragment != null) connectionFragment.startConnection(request, this);
    }

    /**
     * Para el Handler (actualización automática)
     */
    private void pararActualizacion() {
        // A null token removes every pending runnable, including the one-off refreshes scheduled
        // after action replies.
        handler.removeCallbacksAndMessages(null);
        progressIndicator.hide();
    }

    /**
     *  Recibida una nueva instancia actualizamos la infomación del FragmentInstanciaDetail
     *
     * @param new_instancia
     *
     */
    private void actualizarInstanciaDetailFragment(Instancia new_instancia) {

        // A null instance is ignored and the current one stays.
        if (new_instancia != null) {
            Log.i("FragmentInstanciaDetail", "Actualizando datos de instancia " + new_instancia.getIdentificador());

            // ACTUALIZAMOS TÍTULO ACTIONBAR
            ((MainActivity) getActivity()).setTituloActionBar(new_instancia.getNombre());

            // ACTUALIZAMOS ICONO SUBSISTEMA
            ImageView imgInstancia = rootView.findViewById(R.id.imgInstancia);
            // The drawable name is built from the icon name, e.g. icon "Camara" looks up
            // "inst_camara"; getIdentifier returns 0 when no such drawable exists.
            String nombreIcono = "inst_" + new_instancia.getIcono().getNombre().toLowerCase();
            int idIconoInstancia = this.getResources().getIdentifier(nombreIcono, "drawable", getActivity().getPackageName());
            imgInstancia.setImageResource(idIconoInstancia);

            // Color fondo icono e imagen instancia
            RelativeLayout rlInstancia = rootView.findViewById(R.id.rlInstancia);
            // Known color names map to app colors; "gray" and any unknown name use
            // background_light.
            switch (new_instancia.getIcono().getColor().toLowerCase()) {
                case "blue":
                    rlInstancia.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorAzulOscuro)));
                    break;
                case "cyan":
                    rlInstancia.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorAzulClaro)));
                    break;
                case "gray":
                    rlInstancia.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.background_light)));
                    break;
                case "green":
                    rlInstancia.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorVerdeMaterial)));
                    break;
                case "orange":
                    rlInstancia.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorNaranjaMaterial)));
                    break;
                case "red":
                    rlInstancia.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorRojoMaterial)));
                    break;
                case "yellow":
                    rlInstancia.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorAmarilloMaterial)));
                    break;
                default:
                    rlInstancia.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.background_light)));
            }

            // TEXTO DEL Ícono
            TextView txtTextoIcono = rootView.findViewById(R.id.txtTextoIcono);
            txtTextoIcono.setText(new_instancia.getIcono().getTexto());

            // Actualizamos Localización
            TextView txtLocalizacion = rootView.findViewById(R.id.txtLocalizacion);
            txtLocalizacion.setText(new_instancia.getLocalizacion());
            // permite desplazar texto largo
            txtLocalizacion.setSelected(true);

            // Actualizamos Estado
            TextView txtEstado = rootView.findViewById(R.id.txtEstado);
            txtEstado.setText(new_instancia.getEstado());

            // ACTUALIZAMOS ACCIONES
            if (!new_instancia.getEstado().equals(instancia.getEstado()) || !new_instancia.getEstado_secuencia().equals(instancia.getEstado_secuencia())) {
                actualizarAcciones(new_instancia);
            }

            // ACTUALIZAMOS ALARMAS si no tenemos el mismo listado
            actualizarAlarmas(new_instancia);

            // Actualizamos si se está ejecutando una secuencia
            String estado_secuencia = new_instancia.getEstado_secuencia();
            // A non-empty sequence state opens or updates the card; an empty one leaves the card
            // as it is.
            if (!estado_secuencia.equals("")) {
                mostrarDialogoSecuencia(estado_secuencia, new_instancia.getResultado_secuencia());
            }

            // Actualizamos icono del plano
            actualizarIconoPlano(new_instancia);

            // Si la instancia está "Atendiendo en pcl" entonces mostramos la cámara
            if (new_instancia.getEstado().equals("Atendiendo en pcl")) {
                mostrarCamara(new_instancia);
            }

            // Y finalmente Actualizamos instancia
            instancia = new_instancia;
        }
    }

    private void actualizarAcciones(Instancia new_instancia) {
        // Called whenever the action set may have changed, so the old buttons are removed first to
        // avoid duplicates.
        ArrayList<Accion> acciones = new_instancia.getAcciones();
        famAcciones = rootView.findViewById(R.id.famAcciones);
        famAcciones.removeAllMenuButtons();

        // With no actions the menu is made invisible.
        if (acciones.size() == 0) {
            famAcciones.setVisibility(View.INVISIBLE);
        } else {
            for (int i = 0; i < acciones.size(); i++) {
                Accion accion = acciones.get(i);
                // Camera release buttons are skipped outside TCEM mode, matching the menu item
                // shown only in TCEM mode.
                if ((Constantes.esTCEM || !accion.getNombre().equals("LIBERAR_CAMARAS")) && (accion != null)) {
                    FloatingActionButton fabAccion = new FloatingActionButton(getContext());
                    fabAccion.setButtonSize(FloatingActionButton.SIZE_MINI);
                    fabAccion.setImageResource(R.drawable.ic_send_white_24dp);
                    fabAccion.setLabelText(accion.getDescripcion());
                    // Associated actions use the primary color, others the accent color.
                    if (accion.isAsociada()) {
                        fabAccion.setColorNormal(getResources().getColor(R.color.colorPrimary));
                    } else {
                        fabAccion.setColorNormal(getResources().getColor(R.color.colorAccent));
                    }
                    fabAccion.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // For "escaleras" the menu stays open after non-sequence actions so
                            // several can be sent in a row; every other case closes it.
                            if (!instancias.getIdSubsistema().equals("escaleras") || accion.isSecuencia()) {
                                famAcciones.close(true);
                            }
                            // Confirmation takes precedence; the confirmation dialog then chains
                            // to verification when the action also requires it.
                            if (accion.isConfirmacion()) {
                                mostrarDialogoConfirmacion(accion);
                            } else if (accion.isVerificacion()) {
                                mostrarDialogoVerificacion(accion);
                            } else {
                                realizarAccionBoton(accion);
                            }
                        }
                    });
                    famAcciones.addMenuButton(fabAccion);
                }
            }
        }
    }

    private void actualizarIconoPlano(Instancia new_instancia) {
        // Stored in the field; the plan fragment is updated only when it is the one in the detail
        // frame.
        fDetail = getActivity().getSupportFragmentManager().findFragmentById(R.id.detailFrame);
        if (fDetail != null && fDetail.getTag().equals("fPlano")) {
            FragmentPlano fPlano = (FragmentPlano) fDetail;
            fPlano.actualizarIcono(new_instancia);
        }
    }

    private void actualizarAlarmas(Instancia new_instancia) {

        // Only refreshes while visible and when the new list differs by List.equals, which
        // compares elements in order.
        if ((isVisible()) && (!instancia.getListaAlarmas().equals(new_instancia.getListaAlarmas()))) {
            Log.i("FragmentInstanciaDetail", "Actualizando alarmas...");

            // The existing adapter is refilled rather than replaced, so the context menu
            // registration on listAlarmas still applies.
            AdaptadorAlarma adapter = (AdaptadorAlarma) listAlarmas.getAdapter();
            adapter.clear();
            adapter.addAll(new_instancia.getListaAlarmas());
            adapter.notifyDataSetChanged();
            listAlarmas.setAdapter(adapter);
        }
    }

    /**
     * SE UTILIZA AL RECIBIR RESULTADOSANDTEST DESDE EL DIALOGO
     *
     * @param idUnivoco
     * @param DNE
     * @param codigo
     * @param comentario
     */
    public void enviarResultadoTest(String idUnivoco, String DNE, Integer codigo, String comentario) {
        String encComentario = null;
        //Convertimos String a formato MIME para incluirlo en mensaje.
        try {
            // The comment is URL-encoded as UTF-8, e.g. "pila baja" becomes "pila+baja" and a
            // literal "+" becomes "%2B".
            encComentario = URLEncoder.encode(comentario, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("MainActivity", "ERROR al convertir comentario a formato MIME");
            // If encoding fails the raw comment is sent as is.
            encComentario = comentario;
        }

        // Six fields in order: subsystem, instance, idUnivoco, DNE, code and encoded comment.
        String params = idSubsistema + "+" + instancia.getIdentificador() + "+" + idUnivoco + "+" + DNE + "+" + codigo + "+" + encComentario;
        // Its reply reaches the ResultadoTCTI branch, which only shows failure text and schedules
        // no refresh.
        connectionFragment.startConnection("ResultadoTCTI.mem?param=${magic}+${mac}+" + params, this);
    }

    /**
     * Mostramos menu contextual del ListView
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Both registered views are ListViews, so the info carries the pressed row's position.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

        if (v.getId() == R.id.list_alarmas) {

            // Only alarms not yet acknowledged get the acknowledge menu; acknowledged ones get no
            // items, matching the hidden menu icon in their row.
            Alarma alarmaPulsada = (Alarma) listAlarmas.getAdapter().getItem(info.position);

            //Si no está reconocida podemos reconocerla de forma independiente en la lista
            if (alarmaPulsada.isReconocida()) {

            } else {
                android.view.MenuInflater inflater = getActivity().getMenuInflater();
                inflater.inflate(R.menu.menu_alarma, menu);
            }
        } else if (v.getId() == R.id.list_pregrabados) {

            // Every pre-recorded message gets its menu.
            Pregrabado item = (Pregrabado) listPregrabados.getAdapter().getItem(info.position);
            android.view.MenuInflater inflater = getActivity().getMenuInflater();
            inflater.inflate(R.menu.menu_pregrabado, menu);
        }

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info =
                (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        switch (item.getItemId()) {
            case R.id.itemEmitirPregrabado:
                // The pre-recorded message's own action name and index become the last two request
                // fields, with "TCEM_" added before the action in TCEM mode.
                Pregrabado pregrabado = (Pregrabado) listPregrabados.getAdapter().getItem(info.position);
                String mensaje = "Emitir Pregrabado " + pregrabado.getPregrabado();

                Log.i("FragmentInstanciaDetail", mensaje);
                Snackbar.make(rootView, mensaje, Snackbar.LENGTH_LONG).show();

                String params = "";
                if (Constantes.esTCEM) {
                    params = idSubsistema + "+" + instancia.getIdentificador() + "+" + "TCEM_" + pregrabado.getAccion() + "+" + pregrabado.getIndice();
                } else {
                    params = idSubsistema + "+" + instancia.getIdentificador() + "+" + pregrabado.getAccion() + "+" + pregrabado.getIndice();
                }
                realizarAccionMenu(params);
                break;

            case R.id.itemReconocerAlarma:
                // The alarm code is sent as the argument, e.g. code "12" for identificador "3"
                // gives "...+3+RECONOCER_ALARMA+12".
                Alarma alarmaPulsada = (Alarma) listAlarmas.getAdapter().getItem(info.position);
                mensaje = "Reconocer alarma " + alarmaPulsada.getDescripcion();

                Log.i("FragmentInstanciaDetail", mensaje);
                Snackbar.make(rootView, mensaje, Snackbar.LENGTH_LONG).show();

                params = "";
                if (Constantes.esTCEM) {
                    params = idSubsistema + "+" + instancia.getIdentificador() + "+" + "TCEM_" + "RECONOCER_ALARMA" + "+" + alarmaPulsada.getCodigo();
                } else {
                    params = idSubsistema + "+" + instancia.getIdentificador() + "+" + "RECONOCER_ALARMA" + "+" + alarmaPulsada.getCodigo();
                }
                realizarAccionMenu(params);
                break;
            default:
                // Items not handled here go to the superclass; handled ones return true to consume
                // the click.
                return super.onContextItemSelected(item);
        }
        return true;
    }

    /**
     * Clase AdaptadorAlarma
     * ArrayAdapter para las alarmas
     */
    private class AdaptadorAlarma extends ArrayAdapter<Alarma> {

        /**
         * Keeps context and row layout to inflate rows when no recycled view is available.
         */
        private Context context;
        private int layout;

        public AdaptadorAlarma(Context c, int res, List<Alarma> object) {
            super(c, res, object);
            context = c;
            layout = res;
        }

        @Override
        public Alarma getItem(int position) {
            return super.getItem(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View v = convertView;
            // A recycled row is reused as is, so every per-row value below is set again for each
            // position.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                v = inflater.inflate(layout, null);
            }
            final View listItemView = v;

            Alarma alarma = getItem(position);
            if (alarma != null) {
                TextView txtDescripcion = listItemView.findViewById(R.id.txtDescripcionAlarma);
                TextView txtFecha = listItemView.findViewById(R.id.txtFechaAlarma);
                ImageView imgMenuContextual = listItemView.findViewById(R.id.imgMenuContextual);

                txtDescripcion.setText(alarma.getDescripcion());
                // Tapping the description toggles its selected state, the same mechanism the
                // header uses to scroll long text.
                txtDescripcion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (txtDescripcion.isSelected()) {
                            txtDescripcion.setSelected(false);
                        } else {
                            txtDescripcion.setSelected(true);
                        }
                    }
                });

                txtFecha.setText(alarma.getFecha() + " " + alarma.getHora());

                // Acknowledged alarms are greyed and lose their menu icon; colors are set in both
                // branches because rows are recycled.
                if (alarma.isReconocida()) {
                    txtDescripcion.setTextColor(ContextCompat.getColor(context, android.R.color.darker_gray));
                    txtFecha.setTextColor(ContextCompat.getColor(context, android.R.color.darker_gray));
                    imgMenuContextual.setVisibility(View.GONE);
                } else {
                    txtDescripcion.setTextColor(ContextCompat.getColor(context, android.R.color.black));
                    txtFecha.setTextColor(ContextCompat.getColor(context, android.R.color.black));
                    imgMenuContextual.setVisibility(View.VISIBLE);
                }
                imgMenuContextual.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // From Android N the menu opens at the icon's coordinates; older versions
                        // use the call without coordinates.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            listItemView.showContextMenu(v.getX(), v.getY());
                        } else {
                            listItemView.showContextMenu();
                        }
                    }
                });
            }
            return v;
        }
    }

    /**
     * Clase AdaptadorLlamada
     * ArrayAdapter para las llamadas de interfonia
     */
    private class AdaptadorLlamada extends ArrayAdapter<Llamada> {

        private Context context;
        private int layout;

        public AdaptadorLlamada(Context c, int res, List<Llamada> objects) {
            super(c, res, objects);
            context = c;
            layout = res;
        }

        @Override
        public Llamada getItem(int position) {
            return super.getItem(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View v = convertView;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                v = inflater.inflate(layout, null);
            }
            // Rows show the call text plus date and time joined by a space.
            Llamada llamada = getItem(position);
            if (llamada != null) {
                TextView txtDescripcion = v.findViewById(R.id.txtDescripcionLlamada);
                txtDescripcion.setText(llamada.getLlamada());

                TextView txtFecha = v.findViewById(R.id.txtFechaLlamada);
                txtFecha.setText(llamada.getFecha() + " " + llamada.getHora());
            }

            return v;
        }
    }

    /**
     * Clase AdaptadorPregrabado
     * ArrayAdapter para pregrabados de megafonia centralizada
     */
    private class AdaptadorPregrabado extends ArrayAdapter<Pregrabado> {

        private Context context;
        private int layout;

        public AdaptadorPregrabado(Context c, int res, List<Pregrabado> objects) {
            super(c, res, objects);
            context = c;
            layout = res;
        }

        @Override
        public Pregrabado getItem(int position) {
            return super.getItem(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View v = convertView;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                v = inflater.inflate(layout, null);
            }
            final View listItemView = v;

            Pregrabado pregrabado = getItem(position);
            if (pregrabado != null) {
                TextView txtDescripcion = v.findViewById(R.id.txtPregrabado);
                txtDescripcion.setText(pregrabado.getPregrabado());

                // The menu icon is always active for pre-recorded messages, unlike alarms.
                ImageView imgMenuContextual = listItemView.findViewById(R.id.imgMenuContextual);
                imgMenuContextual.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            listItemView.showContextMenu(v.getX(), v.getY());
                        } else {
                            listItemView.showContextMenu();
                        }
                    }
                });
            }
            return v;
        }
    }

    /**
     * Métodos para ConnectionCallback
     */

    /**
     * Cuando recibimos actualización progreso conexión (porcentaje)
     */
    @Override
    public void onProgressUpdate(int progressCode, int percentComplete) {
    }

    /**
     * Para gestionar el resultado de la acción
     */
    @Override
    public void updateFromConnection(String request, final String result) {

        // Non-null results are logged and shown as a short Toast on the UI thread, and only while
        // the fragment has an activity.
        if (result != null) {
            Log.i("FragmentInstanciaDetail", result);
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), result, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    @Override
    public void finishConnection(String request, InputStream inputStream) {
        // Collects the text of a failed reply; it stays empty when nothing needs showing.
        String mensaje = "";
        // Hidden for every reply, whichever request produced it.
        progressIndicator.hide();
        if (inputStream != null) {
            // Routing uses the request prefix, matching the three request builders in this class.
            if (request.startsWith("AccionTCTI")) {
                try {
                    JsonReader jsonReader = new JsonReader(new InputStreamReader(inputStream, "UTF-8"));
                    final ResultadoAccion resultadoAccion = new ResultadoAccion(jsonReader);

                    // A result of -1 marks a failure whose text is shown; any other value routes
                    // by the action name in the reply.
                    if (resultadoAccion.getResultado() == -1) {
                        mensaje = resultadoAccion.getTexto();
                    } else {
                        if (resultadoAccion.getAccion().contains("ULTIMAS_LLAMADAS")) {
                            progressIndicator.hide();

                            // The adapter is built here and attached on the UI thread, which also
                            // marks the calls tab as loaded.
                            final AdaptadorLlamada adaptadorLlamada = new AdaptadorLlamada(getContext(), R.layout.su_llamada_detail, resultadoAccion.getDatos());
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listLlamadas.setAdapter(adaptadorLlamada);
                                }
                            });
                        } else if (resultadoAccion.getAccion().contains("EMITIR_PREGRABADO")) {
                            progressIndicator.hide();

                            final AdaptadorPregrabado adaptadorPregrabado = new AdaptadorPregrabado(getContext(), R.layout.su_pregrabado_detail, resultadoAccion.getDatos());
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listPregrabados.setAdapter(adaptadorPregrabado);
                                }
                            });
                        } else if (resultadoAccion.getAccion().contains("ACTIVAR_MODO_DESALOJO_TEST_IND")) {
                            progressIndicator.hide();
                            //Accion de diálogo
                            ArrayList datos = resultadoAccion.getDatos();

                            // The test dialog opens only when there are results; the reply text is
                            // passed as "id_univoco".
                            if (!datos.isEmpty()) {
                                DialogFragment dResulTest = new DialogoResulTest();
                                //Cargar parámetros del diálogo
                                Bundle parametros = new Bundle();
                                parametros.putString("id_univoco", resultadoAccion.getTexto());
                                parametros.putParcelableArrayList("listResultados", datos);

                                dResulTest.setArguments(parametros);
                                // Not cancelable, so it closes only through its own buttons.
                                dResulTest.setCancelable(false);
                                // Uses the platform DialogFragment and the activity's framework
                                // fragment manager, not the support one used elsewhere here.
                                dResulTest.show(getActivity().getFragmentManager(), "dialogoResulTest");
                            }
                        }
                        // In TCEM mode the periodic loop already runs every 1000 ms and is left
                        // untouched. Otherwise two quick fetches follow the action, and the second
                        // starts the periodic loop again.
                        if (!Constantes.esTCEM) {
                            // Solicitamos datos actualizados de la instancia
                            handler.removeCallbacksAndMessages(null);
                            // Clearing the handler drops the pending poll, so with the default
                            // 60000 interval fetches go out at 3 s and 5 s after the reply, then
                            // at 65 s, 125 s and so on.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ObtenerInstancias();
                                }
                            }, 3000);

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ObtenerInstancias();
                                    programarActualizacion();
                                }
                            }, 5000);
                        }
                    }

                    // SOLO MOSTRAMOS SnackBar si se comprueban condiciones
                    if (!mensaje.equals("")) {
                        // With the card open the error becomes a status line, and the -1 code
                        // keeps the buttons while making the next polled code reapply its layout.
                        if (dialogoSecuencia.getVisibility() == View.VISIBLE) {
                            mostrarDialogoSecuencia(mensaje, -1);
                        } else {
                            Snackbar.make(rootView, mensaje, Snackbar.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (request.startsWith("ResultadoTCTI")) {
                try {
                    JsonReader jsonReader = new JsonReader(new InputStreamReader(inputStream, "UTF-8"));
                    final ResultadoAccion resultadoTCTI = new ResultadoAccion(jsonReader);
                    // Only failures produce a message; success is silent.
                    if (resultadoTCTI.getResultado() == -1) {
                        mensaje = resultadoTCTI.getTexto();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!mensaje.equals("")) {
                    Snackbar.make(rootView, mensaje, Snackbar.LENGTH_LONG).show();
                }
                //No solicitamos datos actualizados de la instancia
            } else if (request.startsWith("InstanciasTCTI")) {
                try {
                    JsonReader jsonReader = new JsonReader(new InputStreamReader(inputStream, "UTF-8"));
                    // The fresh list replaces instancias before the screen is updated from it.
                    instancias = new Instancias(jsonReader);
                    actualizarInstancias(instancias);
                } catch (Exception e) {
                    Log.i("FragmentInstanciaDetail", "Error en los datos de Instancias");
                    e.printStackTrace();
                }
            }
        } else {
            Log.i("FragmentInstanciaDetail", "Recibo datos vacíos");
        }
    }

    /**
     * Actualizamos las instancias cuando las recibo
     *
     * @param instancias
     */
    private void actualizarInstancias(final Instancias instancias) {

        // Replies arriving while hidden or with no data are ignored.
        if ((!isVisible()) || (instancias == null)) {
            return;
        }
        Log.i("FragmentInstanciaDetail", "Actualizando instancias...");

        // Actualizamos iconos si está visible el plano
        fDetail = getActivity().getSupportFragmentManager().findFragmentById(R.id.detailFrame);
        // Plan icons are refreshed for every instance, not only the one shown.
        if (fDetail != null && fDetail.getTag().equals("fPlano")) {
            FragmentPlano fPlano = (FragmentPlano) fDetail;
            fPlano.actualizarIconos(instancias);
        }

        // Buscamos por identificador.
        for (final Instancia inst : instancias.getListaInstancias()) {
            if (inst.getIdentificador().equals(instancia.getIdentificador())) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        actualizarInstanciaDetailFragment(inst);
                    }
                });
                break;
            }
        }
        // On every reply the host activity's result becomes RESULT_OK with the full list under
        // "instancias", even when no instance matched.
        Intent intent = new Intent();
        intent.putExtra("instancias", instancias.getListaInstancias());
        getActivity().setResult(Activity.RESULT_OK, intent);
        Log.i("FragmentInstanciaDetail", "Instancias actualizadas.");
    }

    /**
     * Se programa handler para actualizar periodicamente todas las instancias
     */
    private void programarActualizacion() {

        // Clears earlier runnables so only one polling loop runs at a time.
        pararActualizacion();
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        final String refresh_frequency;
        if (Constantes.esTCEM) {
            refresh_frequency = "1000";
        } else {
            // The interval is a string preference in milliseconds, defaulting to "60000"; TCEM
            // mode ignores it and uses one second.
            refresh_frequency = sharedPref.getString("refresh_frequency", "60000");
        }

        // A value of exactly "-1" disables polling; a non-numeric value throws
        // NumberFormatException in the parsing below.
        if (!refresh_frequency.matches("-1")){
            // The first poll waits one full interval; the initial data is already on screen from
            // onCreateView.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ObtenerInstancias();
                    // Re-posts itself with the same delay, so polling repeats until the handler is
                    // cleared by onPause, onStop or a non-TCEM action reply (which restarts it).
                    // Example: with the default "60000" the instances are requested once a
                    // minute. TCEM mode uses 1000 ms.
                    handler.postDelayed(this, Long.parseLong(refresh_frequency));
                }
            }, Integer.parseInt(refresh_frequency));
        }
    }

    @Override
    public void onStop() {
        // Clears any runnables posted after onPause, such as the delayed refreshes from an action
        // reply.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }
}
