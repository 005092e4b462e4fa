/*
 * Wraps the su_fragment_grupos_instancias layout, whose root is a SwipeRefreshLayout around a
 * RecyclerView, in typed final fields. Both inflate overloads end in bind. bind looks up the one
 * required child by id and either builds the binding or throws, naming the missing id.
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

public final class SuFragmentGruposInstanciasBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvGruposInstancias;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private SuFragmentGruposInstanciasBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView rvGruposInstancias, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.rvGruposInstancias = rvGruposInstancias;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuFragmentGruposInstanciasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFragmentGruposInstanciasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // parent, while a non-null parent still supplies layout params. Attaching is then done by
    // hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.su_fragment_grupos_instancias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuFragmentGruposInstanciasBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id that was not found, so
    // the exception below names that exact view.
    missingId: {
      id = R.id.rv_grupos_instancias;
      RecyclerView rvGruposInstancias = ViewBindings.findChildViewById(rootView, id);
      if (rvGruposInstancias == null) {
        break missingId;
      }

      // The root is exposed again as swipeRefreshLayout, so this field and getRoot return the same
      // object. A root of any other type throws ClassCastException here.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new SuFragmentGruposInstanciasBinding((SwipeRefreshLayout) rootView, rvGruposInstancias,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
