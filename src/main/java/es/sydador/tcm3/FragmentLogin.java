/*
 * Login screen that works in two modes, identification and verification, chosen by tipoLogin. Its
 * arguments come from newInstance, or from saved state after recreation. onCreateView inflates the
 * layout, registers one local broadcast receiver for user and connection updates, and points every
 * button at a single click listener. The listener sends ENTRADA, SALIDA or DESCANSO local
 * broadcasts. The reply comes back as a USUARIO broadcast, which updates DNE and nombreDNE,
 * re-runs configurarLayout and then opens the subsystems screen (identification) or posts a
 * fragment result and pops itself (verification). The receiver is unregistered in onDestroyView,
 * so it is bound to the view's lifetime rather than the fragment's.
 */
package es.sydador.tcm3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.Snackbar;

import es.sydador.tcm3.comun.Constantes;

public class FragmentLogin extends Fragment{

    /**
     * Keys for the newInstance arguments bundle only. Saved state uses its own keys:
     * TIPO_ACTIVITY, UBICACION, ACCION, DNE and nombreDNE.
     */
    private static final String ARG_TIPOLOGIN = "tipoLogin";
    private static final String ARG_UBICACION = "ubicacion";
    private static final String ARG_ACCION = "accion";
    private static final String ARG_DNE = "DNE";
    private static final String ARG_NOMBREDNE = "nombreDNE";

    /**
     * The two tipoLogin values that configurarLayout and the receiver branch on.
     * LOGIN_VERIFICACION is also the request key of the fragment result sent to the parent
     * fragment manager.
     */
    public static final String LOGIN_IDENTIFICACION = "IDENTIFICACIÓN";
    public static final String LOGIN_VERIFICACION = "VERIFICACIÓN";

    /**
     * Defaults that stay in effect when the fragment is created without arguments. An empty DNE
     * means no user is logged in, and most display decisions test for that.
     */
    String tipoLogin = LOGIN_IDENTIFICACION;
    String ubicacion = "";
    String accion = "";
    String DNE = "";
    String nombreDNE= "";
    /**
     * Sent as the ACCION extra of every ENTRADA broadcast. configurarLayout switches it to
     * "verificar" when a user is present in verification mode, and nothing switches it back.
     */
    String accionEntrada = "entrada";
    private View layout;
    /**
     * Assigned in onCreateView. It is shown when a request is sent and hidden when any broadcast
     * arrives and on pause.
     */
    LinearProgressIndicator progressInd;


    /**
     * All five values are stored even if null. onCreate reads them only on a fresh creation.
     */
    public static FragmentLogin newInstance(String tipoLogin, String ubicacion, String accion, String DNE, String nombreDNE) {
        FragmentLogin fragment = new FragmentLogin();
        Bundle args = new Bundle();
        args.putString(ARG_TIPOLOGIN, tipoLogin);
        args.putString(ARG_UBICACION, ubicacion);
        args.putString(ARG_ACCION, accion);
        args.putString(ARG_DNE, DNE);
        args.putString(ARG_NOMBREDNE, nombreDNE);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setHasOptionsMenu(true);

        // On recreation, saved state takes precedence over the arguments. It holds any DNE and
        // nombreDNE received from a broadcast, which the original arguments would not reflect.
        if (savedInstanceState == null) {

            if (getArguments() != null) {

                tipoLogin = getArguments().getString(ARG_TIPOLOGIN);
                ubicacion = getArguments().getString(ARG_UBICACION);
                accion = getArguments().getString(ARG_ACCION);
                DNE = getArguments().getString(ARG_DNE);
                nombreDNE = getArguments().getString(ARG_NOMBREDNE);
            }

        } else {
            tipoLogin = savedInstanceState.getString("TIPO_ACTIVITY");
            ubicacion = savedInstanceState.getString("UBICACION");
            accion = savedInstanceState.getString("ACCION");
            DNE = savedInstanceState.getString("DNE");
            nombreDNE = savedInstanceState.getString("nombreDNE");
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The restart item stays visible only when Constantes.esTCEM is true. The alarms, refresh
        // and camera-release items are always hidden on this screen.
        inflater.inflate(R.menu.login, menu);

        if(!Constantes.esTCEM){
            menu.findItem(R.id.nav_reiniciar).setVisible(false);
        }
        menu.findItem(R.id.action_alarmas).setVisible(false);
        menu.findItem(R.id.action_refresh).setVisible(false);
        menu.findItem(R.id.action_liberar_camaras).setVisible(false);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The restart is delegated to the host, which must be a MainActivity. Every item then
            // falls through to the superclass for the return value.
            case R.id.nav_reiniciar:
                ((MainActivity) getActivity()).reiniciar();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    // Recibe el resultado de la identificación y las actualizaciones de conexión
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Hidden for either action, so a connection update unrelated to the pending login also
            // ends the progress display.
            progressInd.hide();
            if (intent.getAction().equals("es.sydador.tcm3.USUARIO")) {
                DNE = intent.getStringExtra("DNE");
                nombreDNE = intent.getStringExtra("NOMBRE");
                // RESUL 0 means rejected and 1 means accepted. A missing extra reads as -1 and
                // lands in the default "Error desconocido" branch.
                Integer resul = intent.getIntExtra("RESUL", -1);

                // The layout is refreshed before the outcome is examined, so the fields show the
                // DNE just received even when the login was refused.
                configurarLayout();
                String mensaje;
                switch (resul) {
                    case 0:
                        mensaje = "Usuario no permitido";
                        Snackbar.make(getView(), mensaje, Snackbar.LENGTH_LONG)
                                .show();
                        break;
                    case 1:
                        // An accepted result that carries an empty DNE is reported as an
                        // unregistered user, and the screen stays as it is.
                        if(DNE.equals("")){
                            mensaje = "Usuario no está registrado";
                            Snackbar.make(getView(), mensaje, Snackbar.LENGTH_LONG)
                                    .show();
                        }else if (tipoLogin.equals(LOGIN_IDENTIFICACION)) {
                            // "Invit" is the DNE that the guest button sends, so it is shown as
                            // "Invitado" instead of the raw code.
                            if (DNE.equals("Invit")) {
                                mensaje = "Usuario registrado con DNE: Invitado";
                            } else {
                                mensaje = "Usuario registrado con DNE: " + DNE;
                            }
                            Snackbar.make(getView(), mensaje, Snackbar.LENGTH_LONG)
                                    .show();

                            // Lanzar fragment de subsistemas
                            ((MainActivity) getActivity()).mostrarFragmentSubsistemas();
                        } else {
                            mensaje = "Usuario verificado con DNE: " + DNE;
                            Snackbar.make(getView(), mensaje, Snackbar.LENGTH_LONG)
                                    .show();

                            // Verification success is passed to whoever listens on the parent
                            // fragment manager under LOGIN_VERIFICACION, with verificacionOK set
                            // to true. The back stack is then popped at once, which removes this
                            // screen.
                            Bundle result = new Bundle();
                            result.putBoolean("verificacionOK", true);
                            getParentFragmentManager().setFragmentResult(LOGIN_VERIFICACION, result);

                            requireActivity().getSupportFragmentManager().popBackStackImmediate();

                        }
                        break;
                    default:
                        mensaje = "Error desconocido";
                        Snackbar.make(getView(), mensaje, Snackbar.LENGTH_LONG)
                                .show();
                        break;

                }
                // Logs the outcome for every USUARIO broadcast, whichever branch produced the
                // message.
                Log.i("FragmentLogin", mensaje);

            } else if(intent.getAction().equals("es.sydador.tcm3.CONNECTIONUPDATE")){
                String request = intent.getStringExtra("request");

                // Only replies to requests whose name starts with "dnepin" are shown, with the
                // result text displayed unchanged. Other connection updates are ignored here,
                // apart from having already hidden the progress bar.
                if(request.startsWith("dnepin")) {
                    Snackbar.make(getView(), intent.getStringExtra("result"), Snackbar.LENGTH_LONG)
                            .show();

                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        layout = inflater.inflate(R.layout.fragment_login, container, false);

        ((MainActivity) getActivity()).setTituloActionBar(tipoLogin);

        // Obtener referencia al gestor de broadcast
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this.getContext());

        // Subscribe to user and connection updates
        localBroadcastManager.registerReceiver(mMessageReceiver, new IntentFilter("es.sydador.tcm3.USUARIO"));
        // The same receiver is registered under two filters, and onReceive tells them apart by
        // action.
        localBroadcastManager.registerReceiver(mMessageReceiver, new IntentFilter("es.sydador.tcm3.CONNECTIONUPDATE"));

        progressInd = layout.findViewById(R.id.progressInd);

        // Añadir manejador de clicks a botón aceptar la digitación de DNE y PIN
        Button botonAceptar = layout.findViewById(R.id.btnAceptar);
        // Every button shares mOnClickListener, which decides what to do from the button's label
        // text rather than its id.
        botonAceptar.setOnClickListener(mOnClickListener);

        // Añadir manejador de clicks a botón de entrada
        Button botonEntrada = layout.findViewById(R.id.btnEntrada);
        botonEntrada.setOnClickListener(mOnClickListener);

        // Añadir manejador de clicks a botón de salida
        Button botonSalida = layout.findViewById(R.id.btnSalida);
        botonSalida.setOnClickListener(mOnClickListener);

        // Añadir manejador de clicks a botón de descanso
        Button botonDescanso = layout.findViewById(R.id.btnDescanso);
        botonDescanso.setOnClickListener(mOnClickListener);

        // Añadir manejador de clicks a botón de ausencia
        Button botonAusencia = layout.findViewById(R.id.btnAusencia);
        botonAusencia.setOnClickListener(mOnClickListener);

        // Añadir manejador de clicks a botón de invitado
        Button botonInvitado = layout.findViewById(R.id.btnInvitado);
        botonInvitado.setOnClickListener(mOnClickListener);

        // Sets the initial visibility and field contents once all views have been looked up.
        configurarLayout();

        return layout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // These keys must match the ones onCreate reads back in its restore branch.
        outState.putString("TIPO_ACTIVITY", tipoLogin);
        outState.putString("UBICACION", ubicacion);
        outState.putString("ACCION", accion);
        outState.putString("DNE", DNE);
        outState.putString("nombreDNE", nombreDNE);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onPause() {

        // Clears any pending progress so that it is not still visible on return. ocultarTeclado
        // needs layout, so this relies on the view still existing at pause.
        progressInd.hide();

        ocultarTeclado();

        super.onPause();
    }

    private void ocultarTeclado() {
        // The PIN field only supplies a window token; the keyboard is hidden for that window
        // whichever field has focus.
        EditText txtPIN = layout.findViewById(R.id.txtPIN);

        // Ocultar teclado
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(txtPIN.getWindowToken(), 0);
    }

    @Override
    public void onDestroyView() {

        // Obtener referencia al gestor de broadcast
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this.getContext());

        // Unsubscribe from user and connection updates
        localBroadcastManager.unregisterReceiver(mMessageReceiver);

        super.onDestroyView();
    }

    /**
     * The switch matches the upper-cased button label. Changing a label's text in the layout, for
     * example by translating it, silently breaks that button's case.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            Bundle extras = new Bundle();
            Context context = getContext();

            Button boton = ((Button)view);
            switch (boton.getText().toString().toUpperCase()) {
                // ACEPTAR falls through into ENTRADA, so both read DNE and PIN and send the same
                // broadcast. Only accionEntrada distinguishes a verification from a plain entry.
                case "ACEPTAR":
                    // Entrada con DNE
                case "ENTRADA":

                    // Entrada
                    EditText txtDNE = layout.findViewById(R.id.txtDNE);
                    EditText txtPIN = layout.findViewById(R.id.txtPIN);

                    // This local DNE shadows the field. The field changes only when a USUARIO
                    // broadcast arrives.
                    String DNE = txtDNE.getText().toString();
                    String PIN = txtPIN.getText().toString();

                    // Both fields must be non-empty before anything is sent, and no progress is
                    // shown otherwise.
                    if(DNE.equals("") || PIN.equals("")) {
                        String mensaje = "Por favor, introduzca DNE y PIN";
                        Snackbar.make(getView(), mensaje, Snackbar.LENGTH_LONG)
                                .show();
                    } else {

                        // Iniciar el modo progreso
                        progressInd.show();

                        // Zero-padded through an int. For example, DNE "42" becomes "00042" and
                        // PIN "123" becomes "000123". Longer input is not cut, so PIN "1234567"
                        // stays seven digits.
                        DNE = String.format("%05d", Integer.parseInt(DNE));
                        PIN = String.format("%06d", Integer.parseInt(PIN));

                        // The reply to this request arrives as a USUARIO broadcast and is handled
                        // by mMessageReceiver.
                        Intent i = new Intent("es.sydador.tcm3.ENTRADA");
                        i.putExtra("DNE", DNE);
                        i.putExtra("PIN", PIN);
                        i.putExtra("ACCION", accionEntrada);
                        i.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
                    }
                    break;

                // Logging out needs confirmation. Only the OK button shows progress and sends a
                // SALIDA broadcast, which carries no extras.
                case "SALIDA":
                    // Salida
                    AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                        .setIcon(R.drawable.ic_logout)
                        .setTitle("SALIDA")
                        .setMessage("¿Está seguro de que quiere salir?")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int whichButton){

                                    progressInd.show();

                                    // Enviar mensaje a servicio TCM
                                    Intent i = new Intent();
                                    i.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                                    i.setAction("es.sydador.tcm3.SALIDA");
                                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(i);

                                }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

                                // Cancel does nothing beyond the dialog closing itself.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                        })
                        .create();
                        alertDialog.show();

                    break;
                // Same confirm-then-broadcast pattern as SALIDA, sending DESCANSO instead.
                case "DESCANSO":
                    // Descanso
                    alertDialog = new AlertDialog.Builder(getContext())
                            .setIcon(R.drawable.ic_pausa)
                            .setTitle("DESCANSO")
                            .setMessage("¿Está seguro de que quiere hacer descanso?")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int whichButton){

                                    progressInd.show();

                                    // Enviar mensaje a servicio TCM
                                    Intent i = new Intent();
                                    i.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                                    i.setAction("es.sydador.tcm3.DESCANSO");
                                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(i);

                                }
                            })
                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .create();
                    alertDialog.show();

                    break;
                // The absence button is wired to the listener, but this case has no action.
                case "AUSENCIA":
                    // TODO Ausencia

                    break;

                // Guest entry sends the fixed DNE "Invit" with an empty PIN. It skips the
                // non-empty check and does not show the progress bar.
                case "ENTRAR COMO INVITADO":

                    // Entrada como Invitado
                    Intent i = new Intent("es.sydador.tcm3.ENTRADA");
                    i.putExtra("DNE", "Invit");
                    i.putExtra("PIN", "");
                    i.putExtra("ACCION", accionEntrada);
                    i.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(i);

                    break;
            }
        }
    };

    /**
     * Sets the screen from two independent inputs: the mode in tipoLogin and whether DNE is set.
     * It runs from onCreateView and on every USUARIO broadcast. A tipoLogin other than the two
     * constants leaves the mode-dependent views as they are.
     */
    private void configurarLayout() {

        LinearLayout llUbicacion = layout.findViewById(R.id.llUbicacion);

        EditText txtEstacion = layout.findViewById(R.id.txtEstacion);
        TextView txtAccion = layout.findViewById(R.id.txtAccion);

        TextView txtIdentificacion = layout.findViewById(R.id.txtIdentificacion);
        EditText txtDNE = layout.findViewById(R.id.txtDNE);
        EditText txtPIN = layout.findViewById(R.id.txtPIN);

        LinearLayout llBotonera = layout.findViewById(R.id.llBotonera);

        LinearLayout llBotonAceptar = layout.findViewById(R.id.llBotonAceptar);

        Button botonEntrada = layout.findViewById(R.id.btnEntrada);
        Button botonSalida = layout.findViewById(R.id.btnSalida);
        Button botonInvitado = layout.findViewById(R.id.btnInvitado);

        // ¿En modo login o modo verificación?
        if (tipoLogin.equals(LOGIN_IDENTIFICACION)) {

            // Identification mode shows the entry, exit, break and absence button bar, the station
            // name and the guest button.
            txtAccion.setVisibility(View.GONE);

            llBotonAceptar.setVisibility(View.GONE);
            llBotonera.setVisibility(View.VISIBLE);

            txtEstacion.setText(ubicacion);
            botonInvitado.setVisibility(View.VISIBLE);

        } else if (tipoLogin.equals(LOGIN_VERIFICACION)) {

            // Verification mode shows only the accept button and the text of the action being
            // verified.
            txtAccion.setVisibility(View.VISIBLE);

            llBotonAceptar.setVisibility(View.VISIBLE);
            llBotonera.setVisibility(View.GONE);

            txtAccion.setText(accion);
            botonInvitado.setVisibility(View.GONE);
        }

        // With no user logged in, both fields are editable and cleared, and only ENTRADA is
        // offered.
        if(DNE.equals("")) {
            // Sin usuario logado
            txtIdentificacion.setText("USUARIO");

            txtDNE.setEnabled(true);
            txtDNE.setText("");
            txtDNE.requestFocus();

            txtPIN.setEnabled(true);
            txtPIN.setText("");

            botonEntrada.setVisibility(View.VISIBLE);
            botonSalida.setVisibility(View.GONE);

        } else {

            // Hay usuario logado
            txtIdentificacion.setText(nombreDNE);
            // With a user logged in, the DNE field is locked and shows the DNE, except for a
            // guest, whose field is left blank.
            txtDNE.setEnabled(false);

            if(DNE.contains("Invit")){
                txtDNE.setText("");
            } else {
                txtDNE.setText(DNE);
            }

            if (tipoLogin.equals(LOGIN_IDENTIFICACION)) {
                txtDNE.requestFocus();

                // When a user is logged in during identification, the PIN field shows a fixed mask
                // and only SALIDA remains, so a new login is impossible until the user logs out.
                txtPIN.setEnabled(false);
                txtPIN.setText("******");

                botonEntrada.setVisibility(View.GONE);
                botonSalida.setVisibility(View.VISIBLE);
                botonInvitado.setVisibility(View.GONE);
            } else if (tipoLogin.equals(LOGIN_VERIFICACION)) {
                // Verification asks for the PIN again. Switching accionEntrada makes the next
                // ENTRADA broadcast from ACEPTAR a verification request.
                accionEntrada = "verificar";

                txtPIN.setEnabled(true);
                txtPIN.setText("");

                // A guest cannot be verified as a guest, so the DNE field is reopened for a real
                // DNE to be typed.
                if(DNE.contains("Invit")){
                    txtIdentificacion.setText("USUARIO");
                    txtDNE.setEnabled(true);
                    txtDNE.setText("");
                    txtDNE.requestFocus();
                } else {
                    txtPIN.requestFocus();
                }
            }
        }
    }
}
