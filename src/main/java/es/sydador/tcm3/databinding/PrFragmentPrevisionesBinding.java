/*
 * Binds the pr_fragment_previsiones layout, whose LinearLayout root is also exposed as llMain. The
 * other five fields come from child id lookups in bind: a RelativeLayout, a RecyclerView, a
 * SwipeRefreshLayout and two TextViews. Both inflate overloads end in bind, which throws a
 * NullPointerException naming the first missing id or returns a fully filled instance.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.sydador.tcm3.R;

public final class PrFragmentPrevisionesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RecyclerView rvPrevisiones;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtHoraPrevision;

  @NonNull
  public final TextView txtTextoHoraPrevision;

  private PrFragmentPrevisionesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMain, @NonNull RelativeLayout rlMain,
      @NonNull RecyclerView rvPrevisiones, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView txtHoraPrevision, @NonNull TextView txtTextoHoraPrevision) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.rlMain = rlMain;
    this.rvPrevisiones = rvPrevisiones;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtHoraPrevision = txtHoraPrevision;
    this.txtTextoHoraPrevision = txtTextoHoraPrevision;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrFragmentPrevisionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrFragmentPrevisionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, addView below attaches
    // the root and a null parent throws.
    View root = inflater.inflate(R.layout.pr_fragment_previsiones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrFragmentPrevisionesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast, not searched, so llMain and getRoot are the same object. This cast runs
      // first, so a root that is not a LinearLayout throws ClassCastException before any lookup.
      // No break can happen before id is first set, so id always holds a real lookup id when the
      // message below is built.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.rlMain;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.rvPrevisiones;
      RecyclerView rvPrevisiones = ViewBindings.findChildViewById(rootView, id);
      if (rvPrevisiones == null) {
        break missingId;
      }

      // The id is swipe_refresh_layout while the field is swipeRefreshLayout; renaming the id in
      // the layout means changing this line too.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.txtHoraPrevision;
      TextView txtHoraPrevision = ViewBindings.findChildViewById(rootView, id);
      if (txtHoraPrevision == null) {
        break missingId;
      }

      id = R.id.txtTextoHoraPrevision;
      TextView txtTextoHoraPrevision = ViewBindings.findChildViewById(rootView, id);
      if (txtTextoHoraPrevision == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as llMain, so both fields refer to one view.
      return new PrFragmentPrevisionesBinding((LinearLayout) rootView, llMain, rlMain, rvPrevisiones,
          swipeRefreshLayout, txtHoraPrevision, txtTextoHoraPrevision);
    }
    // Builds the message from the id of the lookup that broke out of the block, e.g. rvPrevisiones
    // if rlMain was found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
