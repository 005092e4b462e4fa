/*
 * Gives typed access to the ca_fragment_elemento_detail layout: a CoordinatorLayout root with a
 * floating action button and a floating action menu. inflate builds the tree and delegates to
 * bind. bind finds fab, then fabMenu, and throws a NullPointerException naming the first one
 * missing. Otherwise it wraps both with the root.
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

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import es.sydador.tcm3.R;

/**
 * A view binding class for the layout file {@code ca_fragment_elemento_detail}.
 */
public final class CaFragmentElementoDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FloatingActionMenu fabMenu;

  private CaFragmentElementoDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull FloatingActionMenu fabMenu) {
    this.rootView = rootView;
    this.fab = fab;
    this.fabMenu = fabMenu;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaFragmentElementoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaFragmentElementoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the code calls addView itself, so the
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.ca_fragment_elemento_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaFragmentElementoDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first, so a break reaches the error path with that id. If fab is
    // missing, fabMenu is never looked up.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fabMenu;
      FloatingActionMenu fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after both children are found; another root
      // type throws ClassCastException here.
      return new CaFragmentElementoDetailBinding((CoordinatorLayout) rootView, fab, fabMenu);
    }
    // Turns the remembered id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
