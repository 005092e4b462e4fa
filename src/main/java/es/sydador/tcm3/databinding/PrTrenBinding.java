/*
 * Binds the pr_tren layout: three ImageViews and four TextViews found by id, plus the
 * RelativeLayout root, which is also exposed as rlTren. inflate creates the tree and hands it to
 * bind. bind is the only constructor call and stops at the first missing child with a
 * NullPointerException that names its id.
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

public final class PrTrenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCorto;

  @NonNull
  public final ImageView imgEncierre;

  @NonNull
  public final ImageView imgViajeros;

  @NonNull
  public final RelativeLayout rlTren;

  @NonNull
  public final TextView txtChapa;

  @NonNull
  public final TextView txtDestino;

  @NonNull
  public final TextView txtFin;

  @NonNull
  public final TextView txtHora;

  private PrTrenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCorto,
      @NonNull ImageView imgEncierre, @NonNull ImageView imgViajeros,
      @NonNull RelativeLayout rlTren, @NonNull TextView txtChapa, @NonNull TextView txtDestino,
      @NonNull TextView txtFin, @NonNull TextView txtHora) {
    this.rootView = rootView;
    this.imgCorto = imgCorto;
    this.imgEncierre = imgEncierre;
    this.imgViajeros = imgViajeros;
    this.rlTren = rlTren;
    this.txtChapa = txtChapa;
    this.txtDestino = txtDestino;
    this.txtFin = txtFin;
    this.txtHora = txtHora;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrTrenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrTrenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is attached by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pr_tren, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrTrenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first miss, so a layout lacking several ids reports only the earliest
      // in this order.
      id = R.id.imgCorto;
      ImageView imgCorto = ViewBindings.findChildViewById(rootView, id);
      if (imgCorto == null) {
        break missingId;
      }

      id = R.id.imgEncierre;
      ImageView imgEncierre = ViewBindings.findChildViewById(rootView, id);
      if (imgEncierre == null) {
        break missingId;
      }

      id = R.id.imgViajeros;
      ImageView imgViajeros = ViewBindings.findChildViewById(rootView, id);
      if (imgViajeros == null) {
        break missingId;
      }

      // The root cast sits after the three image lookups, so a missing image is reported as a
      // NullPointerException before a wrong root type would raise ClassCastException. rlTren and
      // getRoot end up as the same object.
      RelativeLayout rlTren = (RelativeLayout) rootView;

      id = R.id.txtChapa;
      TextView txtChapa = ViewBindings.findChildViewById(rootView, id);
      if (txtChapa == null) {
        break missingId;
      }

      id = R.id.txtDestino;
      TextView txtDestino = ViewBindings.findChildViewById(rootView, id);
      if (txtDestino == null) {
        break missingId;
      }

      id = R.id.txtFin;
      TextView txtFin = ViewBindings.findChildViewById(rootView, id);
      if (txtFin == null) {
        break missingId;
      }

      id = R.id.txtHora;
      TextView txtHora = ViewBindings.findChildViewById(rootView, id);
      if (txtHora == null) {
        break missingId;
      }

      // The root is passed as both rootView and rlTren.
      return new PrTrenBinding((RelativeLayout) rootView, imgCorto, imgEncierre, imgViajeros, rlTren,
          txtChapa, txtDestino, txtFin, txtHora);
    }
    // id holds the last id assigned before the break, which is the one whose lookup returned null,
    // e.g. R.id.txtFin if the first six views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
