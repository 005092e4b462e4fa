/*
 * Shows one access-control element (a door) with its location, state, timestamp, anti-intrusion
 * switch and expandable event list, and sends commands for it through the activity's shared
 * ConnectionFragment. The element comes from the arguments on first creation and from the saved
 * bundle afterwards. Opening the door takes two steps: the floating button sets
 * esperaRespuestaAbrirPuerta and opens a verification screen, and only a positive "VERIFICACIÓN"
 * result then calls abrirPuerta. After a successful AccionTCTI reply, finishConnection queues two
 * delayed ListasCtrlAccesos refreshes on the handler. The refresh reply replaces elemento with the
 * entry that has the same instancia and redraws the screen.
 */
package es.sydador.tcm3.controlaccesos.elemento;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.util.JsonReader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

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
import es.sydador.tcm3.comun.ResultadoAccion;
import es.sydador.tcm3.controlaccesos.modelo.Elemento;
import es.sydador.tcm3.controlaccesos.modelo.Elementos;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * ConnectionFragment reports back through two callbacks: updateFromConnection with an error text,
 * and finishConnection with the response stream, which is routed by the request prefix.
 */
public class FragmentElementoDetail extends Fragment implements ConnectionCallback {
    /**
     * Owned by MainActivity and shared with other screens; this fragment only starts requests on
     * it and names itself as the callback.
     */
    private ConnectionFragment connectionFragment;
    /**
     * Only list requests set this, in ObtenerElementos, and it blocks a second list request until
     * pararActualizacion clears it. AccionTCTI requests never touch it.
     */
    private boolean connecting=false;
    /**
     * Set when the open-door button is tapped and cleared by abrirPuerta. It is saved in the
     * bundle so it survives recreation while the verification screen is in front.
     */
    private boolean esperaRespuestaAbrirPuerta=false;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the fragment. Its queue holds the manual refresh and the delayed 3 s and 5 s refreshes.
     */
    private Handler handler = new Handler();
    /**
     * Root of the inflated view; null until onCreateView, and every view lookup in this class goes
     * through it.
     */
    private View layout = null;
    private Elemento elemento;
    /**
     * Last list passed to actualizarElementos (null when the stream was missing); only written
     * here.
     */
    private Elementos elementos;
    private int position;

    /**
     * Shown only by a manual refresh and hidden by pararActualizacion, which also runs from
     * onPause.
     */
    private LinearProgressIndicator progressIndicator;
    private ExpandableListView listEventos;
    private AdaptadorListaEventos adapter;

    /**
     * Enables the options menu so the refresh item appears, picks up the shared connection
     * fragment and restores the element and door flag.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // APUNTO AL FRAGMENT QUE SE USARA PARA PETICIONES SERVIDOR
        connectionFragment = ((MainActivity)getActivity()).getConnectionFragment();

        // On first creation the values come from the arguments. After recreation the saved bundle
        // wins, so an element updated by a refresh is kept instead of the original one.
        if (savedInstanceState == null) {
            // getArguments() is expected to be present. A missing "elemento" key leaves elemento
            // null, and onCreateView then wires no listeners.
            if (this.getArguments().containsKey("elemento")) {
                elemento = this.getArguments().getParcelable("elemento");
            }
            if (this.getArguments().containsKey("esperaRespuestaAbrirPuerta")) {
                esperaRespuestaAbrirPuerta = this.getArguments().getBoolean("esperaRespuestaAbrirPuerta");
            }
        }
        else {
            if (savedInstanceState.containsKey("elemento")) {
                elemento = savedInstanceState.getParcelable("elemento");
            }
            if (savedInstanceState.containsKey("esperaRespuestaAbrirPuerta")) {
                esperaRespuestaAbrirPuerta = savedInstanceState.getBoolean("esperaRespuestaAbrirPuerta");
            }
        }
    }

    /**
     * Saves the current element, which may have been replaced by a refresh, and the pending-door
     * flag under the keys onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("elemento",elemento);
        outState.putBoolean("esperaRespuestaAbrirPuerta",esperaRespuestaAbrirPuerta);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.ca_detail, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Only the refresh item is handled here; every item still goes to super, and its return value
     * is passed through.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_refresh: {
                Log.i("ControlAccesos", "Actualizar datos de elementos");
                refrescarElementos();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Re-registered on each resume with this fragment as lifecycle owner. The key must match the
     * one passed to mostrarFragmentLogin in the button handler.
     */
    @Override
    public void onResume() {
        super.onResume();

        getParentFragmentManager().setFragmentResultListener("VERIFICACIÓN", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(String requestKey, Bundle bundle) {
                // A result without "verificacionOK" counts as a failed verification.
                Boolean verificacionOK = bundle.getBoolean("verificacionOK",false);
                // Both conditions are needed, so a verification result for another action (flag
                // false) never opens the door.
                if (esperaRespuestaAbrirPuerta && verificacionOK) {
                    abrirPuerta();
                }
            }
        });
    }

    /**
     * Stops any refresh in progress and drops the queued delayed refreshes while the screen is
     * paused.
     */
    @Override
    public void onPause() {
        pararActualizacion();
        super.onPause();
    }

    /**
     * Inflates the detail layout. When an element is present, it draws it and attaches the
     * open-door and anti-intrusion handlers.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.ca_fragment_elemento_detail, container, false);

        progressIndicator =layout.findViewById(R.id.progressIndicator);

        // Without an element the empty layout is returned, with no data and no listeners.
        if (elemento != null) {
            actualizarDetailFragment();

            // The door is not opened here. The flag is set and the login screen shown, and the
            // opening happens in the result listener registered in onResume.
            FloatingActionButton fabAbrirPuerta = layout.findViewById(R.id.fab);
            fabAbrirPuerta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CERRAR EL MENU
                    FloatingActionMenu fabMenu = layout.findViewById(R.id.fabMenu);
                    fabMenu.close(true);
                    Log.i("Subsistemas", "Abrir la pantalla de validación");
                    // ABRIR PANTALLA DE VALIDACION
                    esperaRespuestaAbrirPuerta=true;
                    // For a location "Entrada" this builds "Abrir puerta de Entrada", the text the
                    // verification screen receives.
                    String accionLogin = "Abrir puerta";
                    accionLogin = accionLogin + " de " + elemento.getLocalizacion();
                    ((MainActivity)getActivity()).mostrarFragmentLogin("VERIFICACIÓN",accionLogin);
                }
            });

            // A layout without this switch fails fast here rather than later in
            // actualizarDetailFragment.
            Switch switchAntiIntrusion = layout.findViewById(R.id.switchAntiIntrusion);
            if (switchAntiIntrusion==null) {
                throw new AssertionError();
            }
            // A Switch toggles before its click listener runs, so isChecked() already holds the
            // state the user asked for.
            switchAntiIntrusion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView txtAntiIntrusion = layout.findViewById(R.id.txtAntiIntrusion);

                    String instancia = elemento.getInstancia();
                    String subsistema = elemento.getSubsistema();
                    String loc_driver = elemento.getLoc_driver();

                    // loc_driver must have at least four characters, or substring throws.
                    // "0102003" splits into LI "01", ES "02" and SE "003".
                    String LI = loc_driver.substring(0,2);
                    String ES = loc_driver.substring(2,4);
                    String SE = loc_driver.substring(4);

                    if (switchAntiIntrusion.isChecked()) {
                        // ACTIVAR ANTIINTRUSION
                        Snackbar.make(layout, "Activando Antiintrusión...", Snackbar.LENGTH_LONG).setAction("Action", null).show();

                        // For subsistema "S", instancia "7" and loc_driver "0102003" this gives
                        // "S+7+INTRUSION_ON+01,02,003,7".
                        String params = subsistema + "+"
                                + instancia + "+"
                                + "INTRUSION_ON" + "+"
                                + LI + "," + ES + "," + SE + "," + instancia; // localizador de control de acceso;

                        // The ${magic} and ${mac} markers are written literally; this class never
                        // substitutes them.
                        params = "param=${magic}+${mac}+" + params;
                        // The reply goes to the AccionTCTI branch of finishConnection. The switch
                        // only returns to the server's state when a later refresh redraws it.
                        connectionFragment.startConnection("AccionTCTI.mem?"+params, FragmentElementoDetail.this);
                    }
                    else {
                        // DESACTIVAR ANTIINTRUSION
                        Snackbar.make(layout, "Desactivando Antiintrusión...", Snackbar.LENGTH_LONG).setAction("Action", null).show();

                        // Same layout as the activation command, with INTRUSION_OFF as the action
                        // word.
                        String params = subsistema + "+"
                                + instancia + "+"
                                + "INTRUSION_OFF" + "+"
                                + LI + "," + ES + "," + SE + "," + instancia; // localizador de control de acceso;

                        params = "param=${magic}+${mac}+" + params;
                        connectionFragment.startConnection("AccionTCTI.mem?"+params, FragmentElementoDetail.this);
                    }
                }
            });
        }

        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Clears connecting and any queued refreshes first, so the guard in ObtenerElementos cannot
     * skip this request and older delayed refreshes do not repeat it.
     */
    private void refrescarElementos() {
        pararActualizacion();
        // Showing the indicator and starting the request both run from the handler queue, after
        // the clear above.
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressIndicator.show();
                ObtenerElementos();
            }
        });
    }

    /**
     * Sends the list request only when none is in flight and the connection fragment exists, then
     * marks it in flight. The delayed refreshes call this directly, so they show no progress
     * indicator.
     */
    private void ObtenerElementos() {
        String request = "ListasCtrlAccesos.mem?param=${magic}+${mac}+0";

        if (!connecting) {
            if (connectionFragment != null) {
                connectionFragment.startConnection(request,FragmentElementoDetail.this);
                connecting=true;
            }
        }
    }

    /**
     * Clears the flag before sending, so a second call without a new button tap sends nothing.
     */
    public void abrirPuerta() {
        if (esperaRespuestaAbrirPuerta) {
            esperaRespuestaAbrirPuerta=false;

            String instancia = elemento.getInstancia();
            String subsistema = elemento.getSubsistema();
            String loc_driver = elemento.getLoc_driver();

            String LI = loc_driver.substring(0,2);
            String ES = loc_driver.substring(2,4);
            String SE = loc_driver.substring(4);

            // Same command layout as anti-intrusion, with ABRIR_RECINTO as the action word; e.g.
            // "S+7+ABRIR_RECINTO+01,02,003,7".
            String params = subsistema + "+"
                    + instancia + "+"
                    + "ABRIR_RECINTO" + "+"
                    + LI + "," + ES + "," + SE + "," + instancia; // localizador de control de acceso;

            params = "param=${magic}+${mac}+" + params;
            connectionFragment.startConnection("AccionTCTI.mem?"+params, FragmentElementoDetail.this);
        }
    }

    /**
     * Resets the in-flight guard, hides the indicator and removes every runnable posted to the
     * handler, including pending delayed refreshes. progressIndicator must already be set by
     * onCreateView.
     */
    private void pararActualizacion() {
        connecting=false;
        progressIndicator.hide();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Redraws every view from elemento and builds a new event adapter. It runs from onCreateView
     * and, after a refresh, on the UI thread.
     */
    private void actualizarDetailFragment() {
        // ACTUALIZAR TITULO DE LA ACTIONBAR
        if (elemento!=null) {
            ((MainActivity)getActivity()).setTituloActionBar(elemento.getLocalizacion());
        }

        // SI EL ESTADO DE PUERTA ES "ABIERTA" OCULTAR BOTON PARA ABRIR LA PUERTA
        FloatingActionMenu fabMenu = layout.findViewById(R.id.fabMenu);
        // Only an estado exactly equal to "ABIERTA" (case-sensitive) hides the menu; any other
        // value shows it.
        if (elemento.getEstado().equals("ABIERTA")) {
            fabMenu.setVisibility(View.INVISIBLE);
        }
        else {
            fabMenu.setVisibility(View.VISIBLE);
        }

        // ACTUALIZAR COLOR DE FONDO DEL RECUADRO ELEMENTO E ICONO DE PUERTA SEGUN ESTADO
        RelativeLayout rlElemento = layout.findViewById(R.id.rlElemento);
        ImageView imgElemento = layout.findViewById(R.id.imgElemento);
        TextView txtImagen = layout.findViewById(R.id.txtImagen);

        final int NORMAL_ABIERTA = 0;
        final int NORMAL_CERRADA = 1;
        final int DEJADA_ABIERTA = 2;
        final int FUERA_DE_SERVICIO = 3;
        final int SIN_COMUNICACION = 4;

        // A state string not in the switch leaves this at -1. The next switch has no default, so
        // the icon and tint keep their previous values.
        int estadoImagen=-1;
        String estado = elemento.getEstado();
        switch (estado) {
            case "Normal Abierta":
                estadoImagen=NORMAL_ABIERTA;
                break;
            case "Normal Cerrada":
                estadoImagen=NORMAL_CERRADA;
                break;
            case "Dejada Abierta":
                estadoImagen=DEJADA_ABIERTA;
                break;
            case "Fuera de Servicio":
                estadoImagen=FUERA_DE_SERVICIO;
                break;
            case "Sin Comunicacion":
                estadoImagen=SIN_COMUNICACION;
                break;
        }

        // Both "Abierta" states use the open icon and the rest use the closed one. The tint is
        // grey for the normal states, blue for left open, red for out of service and yellow for no
        // communication.
        switch (estadoImagen) {
            case NORMAL_ABIERTA:
                imgElemento.setImageResource(R.drawable.ic_puerta_abierta);
                rlElemento.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorGrisMaterial)));
                break;
            case NORMAL_CERRADA:
                imgElemento.setImageResource(R.drawable.ic_puerta_cerrada);
                rlElemento.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorGrisMaterial)));
                break;
            case DEJADA_ABIERTA:
                imgElemento.setImageResource(R.drawable.ic_puerta_abierta);
                rlElemento.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorAzulMaterial)));
                break;
            case FUERA_DE_SERVICIO:
                imgElemento.setImageResource(R.drawable.ic_puerta_cerrada);
                rlElemento.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorRojoMaterial)));
                break;
            case SIN_COMUNICACION:
                imgElemento.setImageResource(R.drawable.ic_puerta_cerrada);
                rlElemento.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorAmarilloMaterial)));
                break;
        }

        TextView txtLocalizacion = layout.findViewById(R.id.txtLocalizacion);
        txtLocalizacion.setText(elemento.getLocalizacion());

        TextView txtEstado = layout.findViewById(R.id.txtEstado);
        txtEstado.setText(elemento.getEstado());

        TextView txtFechaEstado = layout.findViewById(R.id.txtFechaEstado);
        // Date and time are joined with a single space.
        txtFechaEstado.setText(elemento.getFecha() + " " + elemento.getHora());

        TextView txtAntiIntrusion = layout.findViewById(R.id.txtAntiIntrusion);
        Switch switchAntiIntrusion = layout.findViewById(R.id.switchAntiIntrusion);
        // When the element offers anti-intrusion, its text state sets both the indicator letter
        // and the switch.
        if (elemento.isMostrarAntiintrusion()) {
            final int INTRUSION_ON = 0;
            final int INTRUSION_OFF = 1;
            final int INTRUSION_ALARMA = 2;
            final int INTRUSION_TIMEOUT = 3;

            int estadoAntiintrusion = -1;
            String antiintrusion = elemento.getAntiintrusion();
            switch (antiintrusion) {
                case "Activado":
                    estadoAntiintrusion = INTRUSION_ON;
                    break;
                case "Desactivado":
                    estadoAntiintrusion = INTRUSION_OFF;
                    break;
                case "Alarma":
                    estadoAntiintrusion = INTRUSION_ALARMA;
                    break;
                case "Sin Comunicacion":
                    estadoAntiintrusion = INTRUSION_TIMEOUT;
                    break;
            }

            // ON and ALARM both leave the switch checked, and ALARM shows "!" instead of "A".
            // TIMEOUT disables the switch but leaves its checked state as it was. An unknown state
            // hides the indicator and disables the switch.
            switch (estadoAntiintrusion) {
                case INTRUSION_ON:
                    txtAntiIntrusion.setVisibility(View.VISIBLE);
                    txtAntiIntrusion.setText("A");
                    switchAntiIntrusion.setEnabled(true);
                    switchAntiIntrusion.setChecked(true);
                    break;
                case INTRUSION_OFF:
                    txtAntiIntrusion.setVisibility(View.GONE);
                    txtAntiIntrusion.setText("");
                    switchAntiIntrusion.setEnabled(true);
                    switchAntiIntrusion.setChecked(false);
                    break;
                case INTRUSION_ALARMA:
                    txtAntiIntrusion.setVisibility(View.VISIBLE);
                    txtAntiIntrusion.setText("!");
                    switchAntiIntrusion.setEnabled(true);
                    switchAntiIntrusion.setChecked(true);
                    break;
                case INTRUSION_TIMEOUT:
                    txtAntiIntrusion.setVisibility(View.VISIBLE);
                    txtAntiIntrusion.setText("?");
                    switchAntiIntrusion.setEnabled(false);
                    break;
                default:
                    txtAntiIntrusion.setVisibility(View.GONE);
                    txtAntiIntrusion.setText("");
                    switchAntiIntrusion.setEnabled(false);
                    break;
            }
        } else {
            // Without anti-intrusion the indicator is hidden, while the switch is left enabled and
            // unchecked.
            txtAntiIntrusion.setVisibility(View.GONE);
            txtAntiIntrusion.setText("");
            switchAntiIntrusion.setEnabled(true);
            switchAntiIntrusion.setChecked(false);
        }

        // The toggle works only from the tag values "MORE" and "LESS". The tag is set here only in
        // the single-group case; otherwise it keeps whatever value the button already carries.
        final ImageView imgExpand = layout.findViewById(R.id.btnExpand);
        listEventos = layout.findViewById(R.id.list_eventos);

        // CREAR ADAPTADOR
        adapter = new AdaptadorListaEventos(getContext(), elemento.getListaEventos());
        listEventos.setAdapter(adapter);

        // ABRIR DESPLEGABLE SI SOLO HAY UNA CATEGORIA
        if (adapter.getGroupCount()==1) {
            listEventos.expandGroup(0);
            imgExpand.setImageResource(R.drawable.ic_navigation_unfold_less);
            imgExpand.setTag("LESS");
        }
        else {
            // ABRIR EN CADA GRUPO EL DESPLEGABLE SI SOLO TIENE UN ELEMENTO
            for (Integer grupo = 0; grupo < adapter.getGroupCount(); grupo++) {
                if (adapter.getChildrenCount(grupo)==1) {
                    listEventos.expandGroup(grupo);
                }
            }
        }

        imgExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "MORE" expands every group and flips the tag to "LESS"; "LESS" collapses every
                // group and flips it back.
                if (v.getTag().equals("MORE")) {
                    for (Integer grupo=0;grupo < adapter.getGroupCount(); grupo++)  {
                        listEventos.expandGroup(grupo);
                    }
                    imgExpand.setImageResource(R.drawable.ic_navigation_unfold_less);
                    v.setTag("LESS");
                }
                else if (v.getTag().equals("LESS")) {
                    for (Integer grupo=0;grupo < adapter.getGroupCount(); grupo++)  {
                        listEventos.collapseGroup(grupo);
                    }
                    imgExpand.setImageResource(R.drawable.ic_navigation_unfold_more);
                    v.setTag("MORE");
                }
            }
        });
    }

    /**
     * Pushes the element's current events into the adapter, but only while the fragment is
     * visible.
     */
    private void actualizarEventos() {
        if (isVisible()) {
            // TOMAR LOS EVENTOS ACTUALIZADOS DEL ELEMENTO
            adapter.actualizarListaEventos(elemento.getListaEventos());
        }
    }

    /**
     * A non-null result is treated as an error text. It is shown as a toast on the UI thread and
     * the refresh is stopped, but only while attached to an activity. A null result does nothing.
     */
    @Override
    public void updateFromConnection(String request, final String result) {
        if (result != null) {
            Log.i("ControlAccesos", result);
            // CASO DE ERROR DE CONEXION, NOTIFICAR Y PARAR ACTUALIZACIÓN
            if (getActivity()!=null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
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
    }

    /**
     * Picks the parser by request prefix. A null stream takes neither branch and is passed on as a
     * null list.
     */
    @Override
    public void finishConnection(String request, InputStream inputStream) {
        String mensaje="";

        if (inputStream != null) {
            if (request.startsWith("AccionTCTI")) {
                // Stops any list refresh before handling the command reply.
                pararActualizacion();

                try {
                    Reader reader = new InputStreamReader(inputStream,"UTF-8");
                    JsonReader jreader = new JsonReader(reader);

                    ResultadoAccion resultado = new ResultadoAccion(jreader);
                    // A result of -1 means the command failed, and its text becomes the message
                    // shown below.
                    if (resultado.getResultado()==-1) {
                        mensaje = resultado.getTexto();
                    }
                    else {

                        // PROGRAMAR DOS ACTUALIZACIONES RETRASADAS DE LOS ELEMENTOS
                        handler.removeCallbacksAndMessages(null);

                        // Refreshes 3000 ms and 5000 ms after the reply. Each one goes through the
                        // connecting guard, so the 5 s one is skipped if the 3 s request has not
                        // finished.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ObtenerElementos();
                            }
                        }, 3000);

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ObtenerElementos();
                            }
                        }, 5000);
                    }
                }
                catch(Exception e) {
                    // Any failure while decoding or parsing gives this generic message.
                    mensaje = "Error al procesar la respuesta";
                    e.printStackTrace();
                }

                // An empty message means success, and nothing is shown.
                if(!mensaje.equals("")) {
                    Log.i("ControlAccesos",mensaje);
                    // A reply that arrives after the screen has closed is only logged.
                    if (getView() != null) Snackbar.make(getView(), mensaje, Snackbar.LENGTH_LONG).show();
                }
            }
            else if (request.startsWith("ListasCtrlAccesos")) {
                // Clears the in-flight guard before parsing, so a parse failure does not block
                // later refreshes.
                pararActualizacion();

                try {
                    Reader reader = new InputStreamReader(inputStream,"UTF-8");
                    JsonReader jreader = new JsonReader(reader);
                    // The parsed list is matched against the current element in
                    // actualizarElementos.
                    Elementos elementos = new Elementos(jreader);
                    actualizarElementos(elementos);
                }
                catch(Exception e) {
                    // MOSTRAR EN MODO TOAST "Error en los datos recibidos"
                    Log.e("ControlAccesos","Error en los datos recibidos");
                    if (getActivity()!=null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getContext(), "Error en los datos recibidos", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        }
        else {
            // A missing stream gives a null list, which only stops the refresh.
            actualizarElementos(null);
        }
    }

    /**
     * The whole update is skipped when the fragment is not visible. The first element with the
     * same instancia replaces the current one and is redrawn on the UI thread; with no match,
     * elemento is kept.
     */
    private void actualizarElementos(Elementos elementos) {
        if (isVisible()) {
            this.elementos = elementos;
            // BUSCAR EL ELEMENTO ACTUALIZADO
            if (elementos != null) {
                for (Elemento e : elementos.getListaElementos()) {
                    if (e.getInstancia().equals(elemento.getInstancia())) {
                        // ENCONTRADO!
                        Log.i("ControlAccesos", "Acutalizando datos de " + e.getInstancia());
                        elemento = e;
                        // The view updates need the UI thread, while elemento is replaced on the
                        // calling thread before the redraw runs.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                actualizarDetailFragment();
                                actualizarEventos();
                            }
                        });
                        break;
                    }
                }
            }
            // Runs whether or not a match was found, so the indicator is hidden and the guard
            // cleared.
            pararActualizacion();
        }
    }

    @Override
    public void onStop() {
        // Drops queued refreshes so none fire while the screen is stopped; connecting is not reset
        // here.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

}
