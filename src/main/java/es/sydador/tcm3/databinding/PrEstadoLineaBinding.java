/*
 * Binds the pr_estado_linea layout, whose CardView root is also exposed as cardEstadoLinea. bind
 * casts the root first, then finds three images and two texts below it in a fixed order. The first
 * null lookup breaks out and becomes a NullPointerException carrying that id's resource name.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.sydador.tcm3.R;

public final class PrEstadoLineaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as getRoot(); both come from the one rootView passed to bind.
   */
  @NonNull
  public final CardView cardEstadoLinea;

  @NonNull
  public final ImageView imgAlerta;

  @NonNull
  public final ImageView imgEstadoLinea;

  @NonNull
  public final ImageView imgLinea;

  @NonNull
  public final TextView txtDetalleLinea;

  @NonNull
  public final TextView txtEstadoLinea;

  private PrEstadoLineaBinding(@NonNull CardView rootView, @NonNull CardView cardEstadoLinea,
      @NonNull ImageView imgAlerta, @NonNull ImageView imgEstadoLinea, @NonNull ImageView imgLinea,
      @NonNull TextView txtDetalleLinea, @NonNull TextView txtEstadoLinea) {
    this.rootView = rootView;
    this.cardEstadoLinea = cardEstadoLinea;
    this.imgAlerta = imgAlerta;
    this.imgEstadoLinea = imgEstadoLinea;
    this.imgLinea = imgLinea;
    this.txtDetalleLinea = txtDetalleLinea;
    this.txtEstadoLinea = txtEstadoLinea;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrEstadoLineaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrEstadoLineaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false computes layout params from the parent without attaching. With
    // the flag set, addView attaches the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.pr_estado_linea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrEstadoLineaBinding bind(@NonNull View rootView) {
    // A missing view sets id and breaks out to the error below.
    int id;
    missingId: {
      // Done before any lookup, so a root that is not a CardView throws ClassCastException even
      // when child views are missing.
      CardView cardEstadoLinea = (CardView) rootView;

      // findChildViewById looks only below the root, so these ids must belong to descendants. With
      // imgAlerta and txtEstadoLinea both gone, imgAlerta is reported.
      ImageView imgAlerta = ViewBindings.findChildViewById(rootView, R.id.imgAlerta);
      if (imgAlerta == null) {
        id = R.id.imgAlerta;
        break missingId;
      }

      ImageView imgEstadoLinea = ViewBindings.findChildViewById(rootView, R.id.imgEstadoLinea);
      if (imgEstadoLinea == null) {
        id = R.id.imgEstadoLinea;
        break missingId;
      }

      ImageView imgLinea = ViewBindings.findChildViewById(rootView, R.id.imgLinea);
      if (imgLinea == null) {
        id = R.id.imgLinea;
        break missingId;
      }

      TextView txtDetalleLinea = ViewBindings.findChildViewById(rootView, R.id.txtDetalleLinea);
      if (txtDetalleLinea == null) {
        id = R.id.txtDetalleLinea;
        break missingId;
      }

      TextView txtEstadoLinea = ViewBindings.findChildViewById(rootView, R.id.txtEstadoLinea);
      if (txtEstadoLinea == null) {
        id = R.id.txtEstadoLinea;
        break missingId;
      }

      return new PrEstadoLineaBinding((CardView) rootView, cardEstadoLinea, imgAlerta, imgEstadoLinea,
          imgLinea, txtDetalleLinea, txtEstadoLinea);
    }
    // Runs only after a break, when id holds the first missing view; the resolved name is appended
    // to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
