/*
 * Gives typed access to the ca_evento_detail layout: a RelativeLayout root with a description text
 * and a date text. inflate creates the tree, and bind finds both children by id, throwing on the
 * first missing one. Otherwise it returns an immutable binding over them.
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

/**
 * A view binding class for the layout file {@code ca_evento_detail}.
 */
public final class CaEventoDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtDescripcionEvento;

  @NonNull
  public final TextView txtFechaEvento;

  private CaEventoDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtDescripcionEvento, @NonNull TextView txtFechaEvento) {
    this.rootView = rootView;
    this.txtDescripcionEvento = txtDescripcionEvento;
    this.txtFechaEvento = txtFechaEvento;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaEventoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaEventoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the root layout params from that parent
    // without attaching it; the addView below attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.ca_evento_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaEventoDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first, so a break carries the missing id out of the block. If
    // txtDescripcionEvento is absent, txtFechaEvento is not looked up.
    missingId: {
      id = R.id.txtDescripcionEvento;
      TextView txtDescripcionEvento = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripcionEvento == null) {
        break missingId;
      }

      id = R.id.txtFechaEvento;
      TextView txtFechaEvento = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaEvento == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; any other root type throws ClassCastException here.
      return new CaEventoDetailBinding((RelativeLayout) rootView, txtDescripcionEvento,
          txtFechaEvento);
    }
    // Turns the remembered id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
