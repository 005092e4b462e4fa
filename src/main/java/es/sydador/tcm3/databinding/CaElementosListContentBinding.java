/*
 * Gives typed access to the ca_elementos_list_content layout, whose root is a CardView holding an
 * image, a progress indicator, a relative layout and five text views. inflate builds the tree and
 * delegates to bind. bind casts the root, looks up the other eight children one by one, and throws
 * a NullPointerException naming the first absent id. If all are found, it returns a binding whose
 * fields never change afterwards.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import es.sydador.tcm3.R;

/**
 * A view binding class for the layout file {@code ca_elementos_list_content}.
 */
public final class CaElementosListContentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardElemento;

  @NonNull
  public final ImageView imgElemento;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final RelativeLayout rlElemento;

  @NonNull
  public final TextView txtAntiIntrusion;

  @NonNull
  public final TextView txtEstado;

  @NonNull
  public final TextView txtFechaEstado;

  @NonNull
  public final TextView txtImagen;

  @NonNull
  public final TextView txtLocalizacion;

  /**
   * Private; bind is the only caller and supplies views it has found, so no field is null.
   */
  private CaElementosListContentBinding(@NonNull CardView rootView,
      @NonNull CardView cardElemento, @NonNull ImageView imgElemento,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull RelativeLayout rlElemento,
      @NonNull TextView txtAntiIntrusion, @NonNull TextView txtEstado,
      @NonNull TextView txtFechaEstado, @NonNull TextView txtImagen,
      @NonNull TextView txtLocalizacion) {
    this.rootView = rootView;
    this.cardElemento = cardElemento;
    this.imgElemento = imgElemento;
    this.progressIndicator = progressIndicator;
    this.rlElemento = rlElemento;
    this.txtAntiIntrusion = txtAntiIntrusion;
    this.txtEstado = txtEstado;
    this.txtFechaEstado = txtFechaEstado;
    this.txtImagen = txtImagen;
    this.txtLocalizacion = txtLocalizacion;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CaElementosListContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root then gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaElementosListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done separately below, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ca_elementos_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaElementosListContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set.
    // For example, if txtEstado is missing, id is left at R.id.txtEstado and txtFechaEstado,
    // txtImagen and txtLocalizacion are never searched.
    missingId: {
      // The root is taken as cardElemento with no id check, so a non-CardView root throws
      // ClassCastException before any lookup.
      CardView cardElemento = (CardView) rootView;

      id = R.id.imgElemento;
      ImageView imgElemento = ViewBindings.findChildViewById(rootView, id);
      if (imgElemento == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.rlElemento;
      RelativeLayout rlElemento = ViewBindings.findChildViewById(rootView, id);
      if (rlElemento == null) {
        break missingId;
      }

      id = R.id.txtAntiIntrusion;
      TextView txtAntiIntrusion = ViewBindings.findChildViewById(rootView, id);
      if (txtAntiIntrusion == null) {
        break missingId;
      }

      id = R.id.txtEstado;
      TextView txtEstado = ViewBindings.findChildViewById(rootView, id);
      if (txtEstado == null) {
        break missingId;
      }

      id = R.id.txtFechaEstado;
      TextView txtFechaEstado = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaEstado == null) {
        break missingId;
      }

      id = R.id.txtImagen;
      TextView txtImagen = ViewBindings.findChildViewById(rootView, id);
      if (txtImagen == null) {
        break missingId;
      }

      id = R.id.txtLocalizacion;
      TextView txtLocalizacion = ViewBindings.findChildViewById(rootView, id);
      if (txtLocalizacion == null) {
        break missingId;
      }

      return new CaElementosListContentBinding((CardView) rootView, cardElemento, imgElemento,
          progressIndicator, rlElemento, txtAntiIntrusion, txtEstado, txtFechaEstado, txtImagen,
          txtLocalizacion);
    }
    // Only reached by a break; the resource name of the remembered id makes the message point at
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
