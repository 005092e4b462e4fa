/*
 * Binds the su_instancia_griditem layout, whose root is a LinearLayout. inflate creates the view
 * tree and passes it to bind. bind looks up the image view, the inner RelativeLayout and two text
 * views by id, in that order, and builds the binding only if all four are present. The first
 * missing id ends the lookup and becomes the message of a NullPointerException.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.sydador.tcm3.R;

public final class SuInstanciaGriditemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgInstancia;

  @NonNull
  public final RelativeLayout rlInstancia;

  @NonNull
  public final TextView txtLocalizacion;

  @NonNull
  public final TextView txtTextoIcono;

  private SuInstanciaGriditemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgInstancia,
      @NonNull RelativeLayout rlInstancia, @NonNull TextView txtLocalizacion,
      @NonNull TextView txtTextoIcono) {
    this.rootView = rootView;
    this.imgInstancia = imgInstancia;
    this.rlInstancia = rlInstancia;
    this.txtLocalizacion = txtLocalizacion;
    this.txtTextoIcono = txtTextoIcono;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuInstanciaGriditemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false so that the parent's layout params apply, then adds the root
   * only when attachToParent is true; that case needs a non-null parent.
   */
  @NonNull
  public static SuInstanciaGriditemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_instancia_griditem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is kept by a cast made after all four lookups, so a root that is not a LinearLayout
   * throws ClassCastException only once every child has been found.
   */
  @NonNull
  public static SuInstanciaGriditemBinding bind(@NonNull View rootView) {
    // Carries the id of the lookup in progress, so after a break it is the first absent view. For
    // example, if imgInstancia and rlInstancia were found, it is R.id.txtLocalizacion.
    int id;
    missingId: {
      id = R.id.imgInstancia;
      ImageView imgInstancia = ViewBindings.findChildViewById(rootView, id);
      if (imgInstancia == null) {
        break missingId;
      }

      id = R.id.rlInstancia;
      RelativeLayout rlInstancia = ViewBindings.findChildViewById(rootView, id);
      if (rlInstancia == null) {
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

      return new SuInstanciaGriditemBinding((LinearLayout) rootView, imgInstancia, rlInstancia,
          txtLocalizacion, txtTextoIcono);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
