/*
 * Gives typed access to the ca_fragment_elementos_list layout: a SwipeRefreshLayout root wrapping
 * a RecyclerView. inflate builds the tree and calls bind. bind finds the list by id, throwing with
 * its resource name if absent, then returns a binding in which the root appears both as rootView
 * and as swipeRefreshLayout.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.sydador.tcm3.R;

/**
 * A view binding class for the layout file {@code ca_fragment_elementos_list}.
 */
public final class CaFragmentElementosListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView elementosList;

  /**
   * Same object as rootView, so changes made through either affect the one layout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private CaFragmentElementosListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView elementosList, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.elementosList = elementosList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaFragmentElementosListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaFragmentElementosListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView below, not by the inflater; the parent here only
    // provides layout params.
    View root = inflater.inflate(R.layout.ca_fragment_elementos_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaFragmentElementosListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The list is the only child looked up; when it is missing, id still holds
      // R.id.elementos_list for the message after the block.
      id = R.id.elementos_list;
      RecyclerView elementosList = ViewBindings.findChildViewById(rootView, id);
      if (elementosList == null) {
        break missingId;
      }

      // No lookup for the refresh layout: the root itself is cast, so a root of another type
      // throws ClassCastException.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new CaFragmentElementosListBinding((SwipeRefreshLayout) rootView, elementosList,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
