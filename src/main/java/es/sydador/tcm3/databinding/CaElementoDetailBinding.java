/*
 * Gives typed access to the ca_elemento_detail layout: a button, an expandable list, a switch and
 * a text view under a LinearLayout root. Each inflate overload inflates the layout and calls bind.
 * bind checks the four children in order and throws on the first absent id before building the
 * immutable binding.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.sydador.tcm3.R;

/**
 * A view binding class for the layout file {@code ca_elemento_detail}.
 */
public final class CaElementoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnExpand;

  @NonNull
  public final ExpandableListView listEventos;

  @NonNull
  public final LinearLayout llElementoDetail;

  @NonNull
  public final Switch switchAntiIntrusion;

  @NonNull
  public final TextView txtLlamadas;

  private CaElementoDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnExpand,
      @NonNull ExpandableListView listEventos, @NonNull LinearLayout llElementoDetail,
      @NonNull Switch switchAntiIntrusion, @NonNull TextView txtLlamadas) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.listEventos = listEventos;
    this.llElementoDetail = llElementoDetail;
    this.switchAntiIntrusion = switchAntiIntrusion;
    this.txtLlamadas = txtLlamadas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaElementoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaElementoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the parent only lends layout params, and the
    // root is attached by the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ca_elemento_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaElementoDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before every lookup makes a break leave the id of the first missing child, which
    // the code after the block reports.
    missingId: {
      id = R.id.btnExpand;
      ImageView btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.list_eventos;
      ExpandableListView listEventos = ViewBindings.findChildViewById(rootView, id);
      if (listEventos == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root of another type throws ClassCastException here
      // instead of the missing-view exception.
      LinearLayout llElementoDetail = (LinearLayout) rootView;

      id = R.id.switchAntiIntrusion;
      Switch switchAntiIntrusion = ViewBindings.findChildViewById(rootView, id);
      if (switchAntiIntrusion == null) {
        break missingId;
      }

      id = R.id.txtLlamadas;
      TextView txtLlamadas = ViewBindings.findChildViewById(rootView, id);
      if (txtLlamadas == null) {
        break missingId;
      }

      return new CaElementoDetailBinding((LinearLayout) rootView, btnExpand, listEventos,
          llElementoDetail, switchAntiIntrusion, txtLlamadas);
    }
    // Turns the remembered id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
