/*
 * Binds the su_alarma_detail layout: one ImageView and two TextViews found by id under a
 * RelativeLayout root. Both inflate methods end in bind, which makes the only instance or throws a
 * NullPointerException naming the first id missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.sydador.tcm3.R;

public final class SuAlarmaDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMenuContextual;

  @NonNull
  public final TextView txtDescripcionAlarma;

  @NonNull
  public final TextView txtFechaAlarma;

  private SuAlarmaDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgMenuContextual, @NonNull TextView txtDescripcionAlarma,
      @NonNull TextView txtFechaAlarma) {
    this.rootView = rootView;
    this.imgMenuContextual = imgMenuContextual;
    this.txtDescripcionAlarma = txtDescripcionAlarma;
    this.txtFechaAlarma = txtFechaAlarma;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuAlarmaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root keeps no container layout params and stays detached until the caller
    // adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuAlarmaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.su_alarma_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuAlarmaDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup stores its id first, so a break leaves id set to the view that was absent;
      // order is imgMenuContextual, then the two texts.
      id = R.id.imgMenuContextual;
      ImageView imgMenuContextual = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuContextual == null) {
        break missingId;
      }

      id = R.id.txtDescripcionAlarma;
      TextView txtDescripcionAlarma = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripcionAlarma == null) {
        break missingId;
      }

      id = R.id.txtFechaAlarma;
      TextView txtFechaAlarma = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaAlarma == null) {
        break missingId;
      }

      // The root cast runs only after all three views are found and throws ClassCastException if
      // the root is not a RelativeLayout.
      return new SuAlarmaDetailBinding((RelativeLayout) rootView, imgMenuContextual,
          txtDescripcionAlarma, txtFechaAlarma);
    }
    // getResourceName gives the readable package:type/entry form of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
