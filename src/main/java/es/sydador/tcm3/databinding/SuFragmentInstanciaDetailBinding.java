/*
 * Wraps the su_fragment_instancia_detail layout, a CoordinatorLayout root holding a
 * FloatingActionMenu, in typed fields. inflate builds the view tree and hands its root to bind,
 * which requires famAcciones to be present and throws otherwise.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionMenu;

import es.sydador.tcm3.R;

public final class SuFragmentInstanciaDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionMenu famAcciones;

  private SuFragmentInstanciaDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionMenu famAcciones) {
    this.rootView = rootView;
    this.famAcciones = famAcciones;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuFragmentInstanciaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFragmentInstanciaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params and is not attached yet, so root is the layout's own
    // top view. It is added afterwards when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.su_fragment_instancia_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuFragmentInstanciaDetailBinding bind(@NonNull View rootView) {
    int id;
    // Only famAcciones is checked. If it is absent, the break leaves id on R.id.famAcciones and
    // the exception reports that resource name. The cast below fails if the root is not a
    // CoordinatorLayout.
    missingId: {
      id = R.id.famAcciones;
      FloatingActionMenu famAcciones = ViewBindings.findChildViewById(rootView, id);
      if (famAcciones == null) {
        break missingId;
      }

      return new SuFragmentInstanciaDetailBinding((CoordinatorLayout) rootView, famAcciones);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
