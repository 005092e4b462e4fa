/*
 * Binds the su_llamada_detail layout, a RelativeLayout that holds two text views. inflate builds
 * the view tree, and bind looks up txtDescripcionLlamada and then txtFechaLlamada, building the
 * binding only if both are found. A missing one ends bind with a NullPointerException that names
 * its resource id.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.sydador.tcm3.R;

public final class SuLlamadaDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtDescripcionLlamada;

  @NonNull
  public final TextView txtFechaLlamada;

  private SuLlamadaDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtDescripcionLlamada, @NonNull TextView txtFechaLlamada) {
    this.rootView = rootView;
    this.txtDescripcionLlamada = txtDescripcionLlamada;
    this.txtFechaLlamada = txtFechaLlamada;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuLlamadaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach set to false lets the parent supply layout params. The root is added
   * only when attachToParent is true, and in that case parent must not be null.
   */
  @NonNull
  public static SuLlamadaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_llamada_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order declared, so if both views are absent the message names
   * txtDescripcionLlamada. The final cast throws ClassCastException if the root is not a
   * RelativeLayout.
   */
  @NonNull
  public static SuLlamadaDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtDescripcionLlamada;
      TextView txtDescripcionLlamada = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripcionLlamada == null) {
        break missingId;
      }

      id = R.id.txtFechaLlamada;
      TextView txtFechaLlamada = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaLlamada == null) {
        break missingId;
      }

      return new SuLlamadaDetailBinding((RelativeLayout) rootView, txtDescripcionLlamada,
          txtFechaLlamada);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
