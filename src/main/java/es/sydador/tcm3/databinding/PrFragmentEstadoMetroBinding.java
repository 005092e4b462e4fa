/*
 * Wraps the views of the pr_fragment_estado_metro layout in one object: six child views held by
 * id, plus the CoordinatorLayout root returned by getRoot. Both inflate methods build the view
 * tree and pass it to bind, and callers may also call bind on a tree they already have. bind is
 * the only place an instance is created. It throws a NullPointerException naming the first child
 * id it cannot find, so no instance ever has a null field.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.sydador.tcm3.R;

public final class PrFragmentEstadoMetroBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imgMetro;

  @NonNull
  public final RecyclerView rvEstadoMetro;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtHoraEstado;

  @NonNull
  public final TextView txtMetroMadrid;

  private PrFragmentEstadoMetroBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView imgMetro, @NonNull RecyclerView rvEstadoMetro,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull TextView txtHoraEstado, @NonNull TextView txtMetroMadrid) {
    this.rootView = rootView;
    this.imgMetro = imgMetro;
    this.rvEstadoMetro = rvEstadoMetro;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.txtHoraEstado = txtHoraEstado;
    this.txtMetroMadrid = txtMetroMadrid;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrFragmentEstadoMetroBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached;
    // the caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrFragmentEstadoMetroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root; attaching is always
    // false here and done by addView below, so attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.pr_fragment_estado_metro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrFragmentEstadoMetroBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break id names the view that was missing;
    // lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.imgMetro;
      ImageView imgMetro = ViewBindings.findChildViewById(rootView, id);
      if (imgMetro == null) {
        break missingId;
      }

      id = R.id.rvEstadoMetro;
      RecyclerView rvEstadoMetro = ViewBindings.findChildViewById(rootView, id);
      if (rvEstadoMetro == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtHoraEstado;
      TextView txtHoraEstado = ViewBindings.findChildViewById(rootView, id);
      if (txtHoraEstado == null) {
        break missingId;
      }

      id = R.id.txtMetroMadrid;
      TextView txtMetroMadrid = ViewBindings.findChildViewById(rootView, id);
      if (txtMetroMadrid == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout, which can only
      // be reached once all six children were found.
      return new PrFragmentEstadoMetroBinding((CoordinatorLayout) rootView, imgMetro,
          rvEstadoMetro, swipeRefreshLayout, toolbar, txtHoraEstado, txtMetroMadrid);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
