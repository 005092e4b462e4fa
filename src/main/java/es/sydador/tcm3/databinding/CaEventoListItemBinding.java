/*
 * Gives typed access to the ca_evento_list_item layout, a RelativeLayout root holding one
 * expandedListItem text view. inflate builds the tree and passes it to bind. bind looks up that
 * one child and throws with its resource name if it is absent.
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
 * A view binding class for the layout file {@code ca_evento_list_item}.
 */
public final class CaEventoListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView expandedListItem;

  private CaEventoListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView expandedListItem) {
    this.rootView = rootView;
    this.expandedListItem = expandedListItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaEventoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaEventoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ca_evento_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaEventoListItemBinding bind(@NonNull View rootView) {
    // One required view, so the id is checked inline. A missing child produces a message like
    // "Missing required view with ID: " followed by its resource name.
    int id = R.id.expandedListItem;
    TextView expandedListItem = ViewBindings.findChildViewById(rootView, id);
    if (expandedListItem == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast without a check, so it must be a RelativeLayout or a ClassCastException
    // follows.
    return new CaEventoListItemBinding((RelativeLayout) rootView, expandedListItem);
  }
}
