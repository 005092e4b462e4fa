/*
 * Wraps the su_fs_detail layout, a RelativeLayout root with an ImageView and two TextViews, in
 * typed final fields. inflate builds the tree and passes its root to bind. bind resolves the three
 * children in a fixed order and stops at the first one missing.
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

public final class SuFsDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMenuContextual;

  @NonNull
  public final TextView txtDescripcionAlarma;

  @NonNull
  public final TextView txtFechaAlarma;

  private SuFsDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgMenuContextual,
      @NonNull TextView txtDescripcionAlarma, @NonNull TextView txtFechaAlarma) {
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
  public static SuFsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root rather than parent, with parent
    // only supplying layout params. attachToParent true needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.su_fs_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuFsDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it holds the first missing view. For
    // example, if imgMenuContextual is found but txtDescripcionAlarma is not, id is
    // R.id.txtDescripcionAlarma, txtFechaAlarma is never looked up, and the message names
    // txtDescripcionAlarma.
    missingId: {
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

      // All three children are non-null here. The cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new SuFsDetailBinding((RelativeLayout) rootView, imgMenuContextual,
          txtDescripcionAlarma, txtFechaAlarma);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
