/*
 * Binds the pr_prevision layout, a CardView whose root doubles as cardPrevision, to twelve view
 * fields. These cover three ImageViews, two LinearLayouts, a RelativeLayout and four TextViews,
 * all found by id under the root. Both inflate methods end in bind, and callers holding a tree
 * already built can call it directly. bind either fills every field or throws a
 * NullPointerException naming the first id it could not find, so no returned instance has a null
 * field.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.sydador.tcm3.R;

public final class PrPrevisionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same view as rootView, since bind passes the root for both.
   */
  @NonNull
  public final CardView cardPrevision;

  @NonNull
  public final ImageView imgFlecha;

  @NonNull
  public final ImageView imgGrafica;

  @NonNull
  public final ImageView imgLinea;

  @NonNull
  public final LinearLayout listaTrenes;

  @NonNull
  public final LinearLayout llPrevision;

  @NonNull
  public final RelativeLayout rlPrevision;

  @NonNull
  public final TextView txtAnden;

  @NonNull
  public final TextView txtIntervaloPrevisto;

  @NonNull
  public final TextView txtIntervaloReal;

  @NonNull
  public final TextView txtNumTrenes;

  @NonNull
  public final TextView txtTerminal;

  private PrPrevisionBinding(@NonNull CardView rootView, @NonNull CardView cardPrevision,
      @NonNull ImageView imgFlecha, @NonNull ImageView imgGrafica, @NonNull ImageView imgLinea,
      @NonNull LinearLayout listaTrenes, @NonNull LinearLayout llPrevision,
      @NonNull RelativeLayout rlPrevision, @NonNull TextView txtAnden,
      @NonNull TextView txtIntervaloPrevisto, @NonNull TextView txtIntervaloReal,
      @NonNull TextView txtNumTrenes, @NonNull TextView txtTerminal) {
    this.rootView = rootView;
    this.cardPrevision = cardPrevision;
    this.imgFlecha = imgFlecha;
    this.imgGrafica = imgGrafica;
    this.imgLinea = imgLinea;
    this.listaTrenes = listaTrenes;
    this.llPrevision = llPrevision;
    this.rlPrevision = rlPrevision;
    this.txtAnden = txtAnden;
    this.txtIntervaloPrevisto = txtIntervaloPrevisto;
    this.txtIntervaloReal = txtIntervaloReal;
    this.txtNumTrenes = txtNumTrenes;
    this.txtTerminal = txtTerminal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrPrevisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrPrevisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching always happens through addView
    // below, never inside inflate.
    View root = inflater.inflate(R.layout.pr_prevision, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrPrevisionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException at once rather than a missing-view error.
      CardView cardPrevision = (CardView) rootView;

      // Lookups run in the order of the fields, from imgFlecha to txtTerminal. Each one stores its
      // id first, so a break leaves id naming the view that failed.
      id = R.id.imgFlecha;
      ImageView imgFlecha = ViewBindings.findChildViewById(rootView, id);
      if (imgFlecha == null) {
        break missingId;
      }

      id = R.id.imgGrafica;
      ImageView imgGrafica = ViewBindings.findChildViewById(rootView, id);
      if (imgGrafica == null) {
        break missingId;
      }

      id = R.id.imgLinea;
      ImageView imgLinea = ViewBindings.findChildViewById(rootView, id);
      if (imgLinea == null) {
        break missingId;
      }

      // listaTrenes is only looked up here as a LinearLayout; any children it holds are not bound
      // by this class and must be reached through it.
      id = R.id.listaTrenes;
      LinearLayout listaTrenes = ViewBindings.findChildViewById(rootView, id);
      if (listaTrenes == null) {
        break missingId;
      }

      id = R.id.llPrevision;
      LinearLayout llPrevision = ViewBindings.findChildViewById(rootView, id);
      if (llPrevision == null) {
        break missingId;
      }

      id = R.id.rlPrevision;
      RelativeLayout rlPrevision = ViewBindings.findChildViewById(rootView, id);
      if (rlPrevision == null) {
        break missingId;
      }

      id = R.id.txtAnden;
      TextView txtAnden = ViewBindings.findChildViewById(rootView, id);
      if (txtAnden == null) {
        break missingId;
      }

      id = R.id.txtIntervaloPrevisto;
      TextView txtIntervaloPrevisto = ViewBindings.findChildViewById(rootView, id);
      if (txtIntervaloPrevisto == null) {
        break missingId;
      }

      id = R.id.txtIntervaloReal;
      TextView txtIntervaloReal = ViewBindings.findChildViewById(rootView, id);
      if (txtIntervaloReal == null) {
        break missingId;
      }

      id = R.id.txtNumTrenes;
      TextView txtNumTrenes = ViewBindings.findChildViewById(rootView, id);
      if (txtNumTrenes == null) {
        break missingId;
      }

      id = R.id.txtTerminal;
      TextView txtTerminal = ViewBindings.findChildViewById(rootView, id);
      if (txtTerminal == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as cardPrevision.
      return new PrPrevisionBinding((CardView) rootView, cardPrevision, imgFlecha, imgGrafica,
          imgLinea, listaTrenes, llPrevision, rlPrevision, txtAnden, txtIntervaloPrevisto,
          txtIntervaloReal, txtNumTrenes, txtTerminal);
    }
    // If, say, txtAnden is absent, the six lookups before it have succeeded, id holds
    // R.id.txtAnden, and its name appears in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
