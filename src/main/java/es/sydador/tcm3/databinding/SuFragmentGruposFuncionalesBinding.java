/*
 * Binds the su_fragment_grupos_funcionales layout, whose SwipeRefreshLayout root holds a
 * RecyclerView found by id. inflate builds the tree and calls bind, which throws a
 * NullPointerException if the list is absent. Otherwise bind makes the only instance, with the
 * root exposed both through getRoot and swipeRefreshLayout.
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

public final class SuFragmentGruposFuncionalesBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvGruposFuncionales;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private SuFragmentGruposFuncionalesBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView rvGruposFuncionales,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.rvGruposFuncionales = rvGruposFuncionales;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuFragmentGruposFuncionalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFragmentGruposFuncionalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView below when asked, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.su_fragment_grupos_funcionales, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuFragmentGruposFuncionalesBinding bind(@NonNull View rootView) {
    // With a single lookup no labeled block is needed; the missing-view exception is thrown
    // inline.
    int id = R.id.rv_grupos_funcionales;
    RecyclerView rvGruposFuncionales = ViewBindings.findChildViewById(rootView, id);
    if (rvGruposFuncionales == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    // The root is cast, not searched, so swipeRefreshLayout is the root itself; a root of another
    // type throws ClassCastException here, after the list was found.
    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

    return new SuFragmentGruposFuncionalesBinding((SwipeRefreshLayout) rootView,
        rvGruposFuncionales, swipeRefreshLayout);
  }
}
