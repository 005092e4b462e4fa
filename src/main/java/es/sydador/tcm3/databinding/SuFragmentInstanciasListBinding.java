/*
 * Wraps the su_fragment_instancias_list layout, a SwipeRefreshLayout root around the
 * instanciasList RecyclerView, in typed final fields. inflate creates the tree and passes the root
 * to bind. bind finds the required list or throws an exception naming its id.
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

public final class SuFragmentInstanciasListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView instanciasList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private SuFragmentInstanciasListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView instanciasList, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.instanciasList = instanciasList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuFragmentInstanciasListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFragmentInstanciasListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root and not parent, while parent
    // still sets layout params. With attachToParent true, parent must not be null, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.su_fragment_instancias_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuFragmentInstanciasListBinding bind(@NonNull View rootView) {
    int id;
    // The break skips the constructor and lands on the exception, where id is still
    // R.id.instancias_list, so the message names the list that was not found.
    missingId: {
      id = R.id.instancias_list;
      RecyclerView instanciasList = ViewBindings.findChildViewById(rootView, id);
      if (instanciasList == null) {
        break missingId;
      }

      // swipeRefreshLayout and the private rootView hold the same object, the layout root. A root
      // that is not a SwipeRefreshLayout throws ClassCastException.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new SuFragmentInstanciasListBinding((SwipeRefreshLayout) rootView,
          instanciasList, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
