/*
 * Binds the su_pregrabado_detail layout, a RelativeLayout with one image view and one text view.
 * inflate creates the view tree and hands it to bind, which finds imgMenuContextual and then
 * txtPregrabado by id and builds the binding only when both exist. The first absent view stops
 * bind with a NullPointerException carrying its resource name.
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

public final class SuPregrabadoDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMenuContextual;

  @NonNull
  public final TextView txtPregrabado;

  private SuPregrabadoDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgMenuContextual, @NonNull TextView txtPregrabado) {
    this.rootView = rootView;
    this.imgMenuContextual = imgMenuContextual;
    this.txtPregrabado = txtPregrabado;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuPregrabadoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached; it is added to parent afterwards only when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static SuPregrabadoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_pregrabado_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * imgMenuContextual is checked first, so when both views are missing the message names it. The
   * root must be a RelativeLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static SuPregrabadoDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgMenuContextual;
      ImageView imgMenuContextual = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuContextual == null) {
        break missingId;
      }

      id = R.id.txtPregrabado;
      TextView txtPregrabado = ViewBindings.findChildViewById(rootView, id);
      if (txtPregrabado == null) {
        break missingId;
      }

      return new SuPregrabadoDetailBinding((RelativeLayout) rootView, imgMenuContextual,
          txtPregrabado);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
