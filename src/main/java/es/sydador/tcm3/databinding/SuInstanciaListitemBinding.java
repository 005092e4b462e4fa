/*
 * Binds the su_instancia_listitem layout, which has a CardView root. It is used both when the
 * layout is inflated on its own and when bind is called on an included copy, as the
 * su_instancia_detail binding does. bind looks up the image view, a Material
 * LinearProgressIndicator, the inner RelativeLayout and four text views in a fixed order, and
 * stops at the first absent one with a NullPointerException naming its id. The root appears twice,
 * as the private rootView returned by getRoot and as the public cardElemento, and both are the
 * same object.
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

public final class SuInstanciaListitemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Not found by id: bind sets it to the root itself, so it is always the same object as
   * getRoot().
   */
  @NonNull
  public final CardView cardElemento;

  @NonNull
  public final ImageView imgInstancia;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final RelativeLayout rlInstancia;

  @NonNull
  public final TextView txtEstado;

  @NonNull
  public final TextView txtFechaEstado;

  @NonNull
  public final TextView txtLocalizacion;

  @NonNull
  public final TextView txtTextoIcono;

  private SuInstanciaListitemBinding(@NonNull CardView rootView, @NonNull CardView cardElemento,
      @NonNull ImageView imgInstancia, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull RelativeLayout rlInstancia, @NonNull TextView txtEstado,
      @NonNull TextView txtFechaEstado, @NonNull TextView txtLocalizacion,
      @NonNull TextView txtTextoIcono) {
    this.rootView = rootView;
    this.cardElemento = cardElemento;
    this.imgInstancia = imgInstancia;
    this.progressIndicator = progressIndicator;
    this.rlInstancia = rlInstancia;
    this.txtEstado = txtEstado;
    this.txtFechaEstado = txtFechaEstado;
    this.txtLocalizacion = txtLocalizacion;
    this.txtTextoIcono = txtTextoIcono;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuInstanciaListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach set to false, so parent only supplies layout params; the
   * root is added only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static SuInstanciaListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_instancia_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Callers such as the detail binding pass the included view straight in, so that view must
   * itself be a CardView.
   */
  @NonNull
  public static SuInstanciaListitemBinding bind(@NonNull View rootView) {
    // Holds the id tried last. If imgInstancia is found but progressIndicator is not, the message
    // names R.id.progressIndicator.
    int id;
    missingId: {
      // Cast first, outside any lookup, because findChildViewById searches only descendants and
      // would never return the root. A non-CardView root throws ClassCastException here, before
      // any child is checked.
      CardView cardElemento = (CardView) rootView;

      id = R.id.imgInstancia;
      ImageView imgInstancia = ViewBindings.findChildViewById(rootView, id);
      if (imgInstancia == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.rlInstancia;
      RelativeLayout rlInstancia = ViewBindings.findChildViewById(rootView, id);
      if (rlInstancia == null) {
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

      id = R.id.txtLocalizacion;
      TextView txtLocalizacion = ViewBindings.findChildViewById(rootView, id);
      if (txtLocalizacion == null) {
        break missingId;
      }

      id = R.id.txtTextoIcono;
      TextView txtTextoIcono = ViewBindings.findChildViewById(rootView, id);
      if (txtTextoIcono == null) {
        break missingId;
      }

      // Reached only after all seven lookups have passed; rootView and cardElemento are the same
      // CardView.
      return new SuInstanciaListitemBinding((CardView) rootView, cardElemento, imgInstancia,
          progressIndicator, rlInstancia, txtEstado, txtFechaEstado, txtLocalizacion, txtTextoIcono);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
