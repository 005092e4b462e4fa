/*
 * Gives typed access to the ca_evento_list_group layout, a LinearLayout root holding one listTitle
 * text view. inflate builds the tree and calls bind, which returns the binding or throws if the
 * title is missing.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.sydador.tcm3.R;

/**
 * A view binding class for the layout file {@code ca_evento_list_group}.
 */
public final class CaEventoListGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listTitle;

  private CaEventoListGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView listTitle) {
    this.rootView = rootView;
    this.listTitle = listTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaEventoListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaEventoListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, so a null parent
    // with true throws there.
    View root = inflater.inflate(R.layout.ca_evento_list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaEventoListGroupBinding bind(@NonNull View rootView) {
    // With a single child, a plain if replaces the labeled block: the id is already known when the
    // lookup fails.
    int id = R.id.listTitle;
    TextView listTitle = ViewBindings.findChildViewById(rootView, id);
    if (listTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Only after the title is found is the root cast; a non-LinearLayout root throws
    // ClassCastException.
    return new CaEventoListGroupBinding((LinearLayout) rootView, listTitle);
  }
}
