/*
 * Inflates the if_llamada layout and exposes nineteen of its views as public final fields, with
 * the LinearLayout root kept privately and returned by getRoot. Both inflate overloads delegate to
 * bind, which collects the views in a fixed order and passes them to the private constructor. One
 * field, llLlamada, is not looked up by id at all: it is the root view itself, so llLlamada and
 * getRoot() return the same object. A missing child id ends binding with a NullPointerException
 * naming that id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.sydador.tcm3.R;

public final class IfLlamadaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLlamada;

  @NonNull
  public final ImageView imgLlamar;

  @NonNull
  public final ImageView imgMenuContextual;

  @NonNull
  public final TextView lblAtendidoPor;

  @NonNull
  public final TextView lblDemora;

  @NonNull
  public final TextView lblDuracion;

  @NonNull
  public final TextView lblSaltos;

  @NonNull
  public final TextView lblSegs1;

  @NonNull
  public final TextView lblSegs2;

  /**
   * Refers to the same object as rootView, not to a child view; bind fills it by casting the root.
   */
  @NonNull
  public final LinearLayout llLlamada;

  @NonNull
  public final RelativeLayout rlLlamada;

  @NonNull
  public final RelativeLayout rlLlamadaExpanded;

  @NonNull
  public final TextView txtAtendidoPor;

  @NonNull
  public final TextView txtDemora;

  @NonNull
  public final TextView txtDuracion;

  @NonNull
  public final TextView txtFecha;

  @NonNull
  public final TextView txtHora;

  @NonNull
  public final TextView txtInterfono;

  @NonNull
  public final TextView txtSaltos;

  private IfLlamadaBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLlamada,
      @NonNull ImageView imgLlamar, @NonNull ImageView imgMenuContextual,
      @NonNull TextView lblAtendidoPor, @NonNull TextView lblDemora, @NonNull TextView lblDuracion,
      @NonNull TextView lblSaltos, @NonNull TextView lblSegs1, @NonNull TextView lblSegs2,
      @NonNull LinearLayout llLlamada, @NonNull RelativeLayout rlLlamada,
      @NonNull RelativeLayout rlLlamadaExpanded, @NonNull TextView txtAtendidoPor,
      @NonNull TextView txtDemora, @NonNull TextView txtDuracion, @NonNull TextView txtFecha,
      @NonNull TextView txtHora, @NonNull TextView txtInterfono, @NonNull TextView txtSaltos) {
    this.rootView = rootView;
    this.imgLlamada = imgLlamada;
    this.imgLlamar = imgLlamar;
    this.imgMenuContextual = imgMenuContextual;
    this.lblAtendidoPor = lblAtendidoPor;
    this.lblDemora = lblDemora;
    this.lblDuracion = lblDuracion;
    this.lblSaltos = lblSaltos;
    this.lblSegs1 = lblSegs1;
    this.lblSegs2 = lblSegs2;
    this.llLlamada = llLlamada;
    this.rlLlamada = rlLlamada;
    this.rlLlamadaExpanded = rlLlamadaExpanded;
    this.txtAtendidoPor = txtAtendidoPor;
    this.txtDemora = txtDemora;
    this.txtDuracion = txtDuracion;
    this.txtFecha = txtFecha;
    this.txtHora = txtHora;
    this.txtInterfono = txtInterfono;
    this.txtSaltos = txtSaltos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IfLlamadaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The caller adds getRoot()
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IfLlamadaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater returns the if_llamada root rather than parent, which
    // bind needs. The parent only supplies layout params for that root.
    View root = inflater.inflate(R.layout.if_llamada, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IfLlamadaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each break leaves the block with id set to the id just searched, skipping the return. For
    // example, if imgLlamada is found but imgLlamar is not, the error path reports R.id.imgLlamar.
    missingId: {
      id = R.id.imgLlamada;
      ImageView imgLlamada = ViewBindings.findChildViewById(rootView, id);
      if (imgLlamada == null) {
        break missingId;
      }

      id = R.id.imgLlamar;
      ImageView imgLlamar = ViewBindings.findChildViewById(rootView, id);
      if (imgLlamar == null) {
        break missingId;
      }

      id = R.id.imgMenuContextual;
      ImageView imgMenuContextual = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuContextual == null) {
        break missingId;
      }

      id = R.id.lblAtendidoPor;
      TextView lblAtendidoPor = ViewBindings.findChildViewById(rootView, id);
      if (lblAtendidoPor == null) {
        break missingId;
      }

      id = R.id.lblDemora;
      TextView lblDemora = ViewBindings.findChildViewById(rootView, id);
      if (lblDemora == null) {
        break missingId;
      }

      id = R.id.lblDuracion;
      TextView lblDuracion = ViewBindings.findChildViewById(rootView, id);
      if (lblDuracion == null) {
        break missingId;
      }

      id = R.id.lblSaltos;
      TextView lblSaltos = ViewBindings.findChildViewById(rootView, id);
      if (lblSaltos == null) {
        break missingId;
      }

      id = R.id.lblSegs1;
      TextView lblSegs1 = ViewBindings.findChildViewById(rootView, id);
      if (lblSegs1 == null) {
        break missingId;
      }

      id = R.id.lblSegs2;
      TextView lblSegs2 = ViewBindings.findChildViewById(rootView, id);
      if (lblSegs2 == null) {
        break missingId;
      }

      // No lookup and no null check here. The root is cast and stored as llLlamada, so a root of
      // another type throws ClassCastException at this point, before the lookups from rlLlamada
      // onward run.
      LinearLayout llLlamada = (LinearLayout) rootView;

      id = R.id.rlLlamada;
      // The found view is assigned to a RelativeLayout variable. A different widget under this id
      // in the layout therefore fails with ClassCastException rather than a null.
      RelativeLayout rlLlamada = ViewBindings.findChildViewById(rootView, id);
      if (rlLlamada == null) {
        break missingId;
      }

      id = R.id.rlLlamadaExpanded;
      RelativeLayout rlLlamadaExpanded = ViewBindings.findChildViewById(rootView, id);
      if (rlLlamadaExpanded == null) {
        break missingId;
      }

      id = R.id.txtAtendidoPor;
      TextView txtAtendidoPor = ViewBindings.findChildViewById(rootView, id);
      if (txtAtendidoPor == null) {
        break missingId;
      }

      id = R.id.txtDemora;
      TextView txtDemora = ViewBindings.findChildViewById(rootView, id);
      if (txtDemora == null) {
        break missingId;
      }

      id = R.id.txtDuracion;
      TextView txtDuracion = ViewBindings.findChildViewById(rootView, id);
      if (txtDuracion == null) {
        break missingId;
      }

      id = R.id.txtFecha;
      TextView txtFecha = ViewBindings.findChildViewById(rootView, id);
      if (txtFecha == null) {
        break missingId;
      }

      id = R.id.txtHora;
      TextView txtHora = ViewBindings.findChildViewById(rootView, id);
      if (txtHora == null) {
        break missingId;
      }

      id = R.id.txtInterfono;
      TextView txtInterfono = ViewBindings.findChildViewById(rootView, id);
      if (txtInterfono == null) {
        break missingId;
      }

      id = R.id.txtSaltos;
      TextView txtSaltos = ViewBindings.findChildViewById(rootView, id);
      if (txtSaltos == null) {
        break missingId;
      }

      // The same root is cast again for the rootView argument, so rootView and llLlamada end up as
      // one object.
      return new IfLlamadaBinding((LinearLayout) rootView, imgLlamada, imgLlamar,
          imgMenuContextual, lblAtendidoPor, lblDemora, lblDuracion, lblSaltos, lblSegs1,
          lblSegs2, llLlamada, rlLlamada, rlLlamadaExpanded, txtAtendidoPor, txtDemora, txtDuracion,
          txtFecha, txtHora, txtInterfono, txtSaltos);
    }
    // A resource id unknown to these Resources makes getResourceName throw
    // Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
