/*
 * Holds typed references to the views of R.layout.fragment_login, so callers never look them up
 * themselves. Both inflate overloads build the view tree and pass it to bind. bind finds all
 * nineteen child views by id and passes them, with the RelativeLayout root, to the private
 * constructor. bind can also be called on a tree inflated elsewhere, as long as that tree has a
 * RelativeLayout root and contains every id. All fields are final, so a binding keeps pointing at
 * the views that existed when it was built.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

import es.sydador.tcm3.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAceptar;

  @NonNull
  public final Button btnAusencia;

  @NonNull
  public final Button btnDescanso;

  @NonNull
  public final Button btnEntrada;

  @NonNull
  public final Button btnInvitado;

  @NonNull
  public final Button btnSalida;

  @NonNull
  public final ImageView imgTCM;

  @NonNull
  public final LinearLayout llBotonAceptar;

  @NonNull
  public final LinearLayout llBotonera;

  @NonNull
  public final LinearLayout llConfig;

  @NonNull
  public final LinearLayout llIdentificacion;

  @NonNull
  public final LinearLayout llUbicacion;

  @NonNull
  public final LinearProgressIndicator progressInd;

  /**
   * Typed as LinearLayout whatever its name suggests, so the view under this id in the layout must
   * be a LinearLayout for the typed assignment in bind to succeed.
   */
  @NonNull
  public final LinearLayout rlTCM;

  @NonNull
  public final TextView txtAccion;

  @NonNull
  public final TextInputEditText txtDNE;

  @NonNull
  public final EditText txtEstacion;

  @NonNull
  public final TextView txtIdentificacion;

  @NonNull
  public final TextInputEditText txtPIN;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these views
   * is null; the constructor only stores the references.
   */
  private FragmentLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAceptar,
      @NonNull Button btnAusencia, @NonNull Button btnDescanso, @NonNull Button btnEntrada,
      @NonNull Button btnInvitado, @NonNull Button btnSalida, @NonNull ImageView imgTCM,
      @NonNull LinearLayout llBotonAceptar, @NonNull LinearLayout llBotonera,
      @NonNull LinearLayout llConfig, @NonNull LinearLayout llIdentificacion,
      @NonNull LinearLayout llUbicacion, @NonNull LinearProgressIndicator progressInd,
      @NonNull LinearLayout rlTCM, @NonNull TextView txtAccion,
      @NonNull TextInputEditText txtDNE, @NonNull EditText txtEstacion,
      @NonNull TextView txtIdentificacion, @NonNull TextInputEditText txtPIN) {
    this.rootView = rootView;
    this.btnAceptar = btnAceptar;
    this.btnAusencia = btnAusencia;
    this.btnDescanso = btnDescanso;
    this.btnEntrada = btnEntrada;
    this.btnInvitado = btnInvitado;
    this.btnSalida = btnSalida;
    this.imgTCM = imgTCM;
    this.llBotonAceptar = llBotonAceptar;
    this.llBotonera = llBotonera;
    this.llConfig = llConfig;
    this.llIdentificacion = llIdentificacion;
    this.llUbicacion = llUbicacion;
    this.progressInd = progressInd;
    this.rlTCM = rlTCM;
    this.txtAccion = txtAccion;
    this.txtDNE = txtDNE;
    this.txtEstacion = txtEstacion;
    this.txtIdentificacion = txtIdentificacion;
    this.txtPIN = txtPIN;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // The inflater's own attach flag would make it return the parent rather than the layout root,
    // so attaching is done here by hand. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the lookups see the same tree either way.
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that returns null breaks out of this labeled block to the error path, and later
    // lookups are skipped. For example, if btnEntrada is absent, id still equals R.id.btnEntrada
    // when control leaves the block. The return inside the block runs only when all nineteen views
    // were found.
    missingId: {
      id = R.id.btnAceptar;
      Button btnAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btnAceptar == null) {
        break missingId;
      }

      id = R.id.btnAusencia;
      Button btnAusencia = ViewBindings.findChildViewById(rootView, id);
      if (btnAusencia == null) {
        break missingId;
      }

      id = R.id.btnDescanso;
      Button btnDescanso = ViewBindings.findChildViewById(rootView, id);
      if (btnDescanso == null) {
        break missingId;
      }

      id = R.id.btnEntrada;
      Button btnEntrada = ViewBindings.findChildViewById(rootView, id);
      if (btnEntrada == null) {
        break missingId;
      }

      id = R.id.btnInvitado;
      Button btnInvitado = ViewBindings.findChildViewById(rootView, id);
      if (btnInvitado == null) {
        break missingId;
      }

      id = R.id.btnSalida;
      Button btnSalida = ViewBindings.findChildViewById(rootView, id);
      if (btnSalida == null) {
        break missingId;
      }

      id = R.id.imgTCM;
      ImageView imgTCM = ViewBindings.findChildViewById(rootView, id);
      if (imgTCM == null) {
        break missingId;
      }

      id = R.id.llBotonAceptar;
      LinearLayout llBotonAceptar = ViewBindings.findChildViewById(rootView, id);
      if (llBotonAceptar == null) {
        break missingId;
      }

      id = R.id.llBotonera;
      LinearLayout llBotonera = ViewBindings.findChildViewById(rootView, id);
      if (llBotonera == null) {
        break missingId;
      }

      id = R.id.llConfig;
      LinearLayout llConfig = ViewBindings.findChildViewById(rootView, id);
      if (llConfig == null) {
        break missingId;
      }

      id = R.id.llIdentificacion;
      LinearLayout llIdentificacion = ViewBindings.findChildViewById(rootView, id);
      if (llIdentificacion == null) {
        break missingId;
      }

      id = R.id.llUbicacion;
      LinearLayout llUbicacion = ViewBindings.findChildViewById(rootView, id);
      if (llUbicacion == null) {
        break missingId;
      }

      id = R.id.progressInd;
      LinearProgressIndicator progressInd = ViewBindings.findChildViewById(rootView, id);
      if (progressInd == null) {
        break missingId;
      }

      id = R.id.rlTCM;
      LinearLayout rlTCM = ViewBindings.findChildViewById(rootView, id);
      if (rlTCM == null) {
        break missingId;
      }

      id = R.id.txtAccion;
      TextView txtAccion = ViewBindings.findChildViewById(rootView, id);
      if (txtAccion == null) {
        break missingId;
      }

      id = R.id.txtDNE;
      TextInputEditText txtDNE = ViewBindings.findChildViewById(rootView, id);
      if (txtDNE == null) {
        break missingId;
      }

      id = R.id.txtEstacion;
      EditText txtEstacion = ViewBindings.findChildViewById(rootView, id);
      if (txtEstacion == null) {
        break missingId;
      }

      id = R.id.txtIdentificacion;
      TextView txtIdentificacion = ViewBindings.findChildViewById(rootView, id);
      if (txtIdentificacion == null) {
        break missingId;
      }

      id = R.id.txtPIN;
      TextInputEditText txtPIN = ViewBindings.findChildViewById(rootView, id);
      if (txtPIN == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // fails here with a ClassCastException, even after every lookup has succeeded.
      return new FragmentLoginBinding((RelativeLayout) rootView, btnAceptar, btnAusencia,
          btnDescanso, btnEntrada, btnInvitado, btnSalida, imgTCM, llBotonAceptar, llBotonera,
          llConfig, llIdentificacion, llUbicacion, progressInd, rlTCM, txtAccion, txtDNE,
          txtEstacion, txtIdentificacion, txtPIN);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view instead of printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
