/*
 * Inflates the item_alarma layout and exposes its CheckBox and four TextViews as non-null public
 * fields, with the RelativeLayout root returned by getRoot. Both inflate overloads end in bind,
 * which finds the five child views by id in declaration order. The first absent id stops binding
 * with a NullPointerException that names it.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.sydador.tcm3.R;

public final class ItemAlarmaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox chkReconocerAlarma;

  @NonNull
  public final TextView txtDescripcionAlarma;

  @NonNull
  public final TextView txtFechaAlarma;

  @NonNull
  public final TextView txtInstancia;

  @NonNull
  public final TextView txtSubsistema;

  private ItemAlarmaBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox chkReconocerAlarma, @NonNull TextView txtDescripcionAlarma,
      @NonNull TextView txtFechaAlarma, @NonNull TextView txtInstancia,
      @NonNull TextView txtSubsistema) {
    this.rootView = rootView;
    this.chkReconocerAlarma = chkReconocerAlarma;
    this.txtDescripcionAlarma = txtDescripcionAlarma;
    this.txtFechaAlarma = txtFechaAlarma;
    this.txtInstancia = txtInstancia;
    this.txtSubsistema = txtSubsistema;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item_alarma root itself, not parent. The
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.item_alarma, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each break skips the return with id still set to the failing id. For example, if
    // chkReconocerAlarma and txtDescripcionAlarma are found but txtFechaAlarma is not, the
    // exception names txtFechaAlarma.
    missingId: {
      id = R.id.chkReconocerAlarma;
      CheckBox chkReconocerAlarma = ViewBindings.findChildViewById(rootView, id);
      if (chkReconocerAlarma == null) {
        break missingId;
      }

      id = R.id.txtDescripcionAlarma;
      TextView txtDescripcionAlarma = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripcionAlarma == null) {
        break missingId;
      }

      id = R.id.txtFechaAlarma;
      TextView txtFechaAlarma = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaAlarma == null) {
        break missingId;
      }

      id = R.id.txtInstancia;
      TextView txtInstancia = ViewBindings.findChildViewById(rootView, id);
      if (txtInstancia == null) {
        break missingId;
      }

      id = R.id.txtSubsistema;
      TextView txtSubsistema = ViewBindings.findChildViewById(rootView, id);
      if (txtSubsistema == null) {
        break missingId;
      }

      // The root cast happens after all five lookups succeed. A root other than RelativeLayout
      // fails here with ClassCastException.
      return new ItemAlarmaBinding((RelativeLayout) rootView, chkReconocerAlarma,
          txtDescripcionAlarma, txtFechaAlarma, txtInstancia, txtSubsistema);
    }
    // Converts the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
