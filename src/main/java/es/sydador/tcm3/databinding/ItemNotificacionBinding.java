/*
 * Inflates the item_notificacion layout and binds nine of its child views: a Button, a CheckBox,
 * an ImageView, a LinearLayout and five TextViews. The FrameLayout root stays private behind
 * getRoot. Both inflate overloads end in bind, which checks the ids in declaration order and
 * builds the binding through the private constructor only when every lookup returns a view.
 * Otherwise the first missing id is reported in a NullPointerException.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.sydador.tcm3.R;

public final class ItemNotificacionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnReconocer;

  @NonNull
  public final CheckBox chkReconocer;

  @NonNull
  public final ImageView imgNotificacion;

  /**
   * Declared as LinearLayout, and bind looks it up with that type, so the view under this id in
   * the layout must stay a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout rlNotificacion;

  @NonNull
  public final TextView txtDescripcion;

  @NonNull
  public final TextView txtFechaHora;

  @NonNull
  public final TextView txtInstancia;

  @NonNull
  public final TextView txtReconocida;

  @NonNull
  public final TextView txtTextoExtra;

  private ItemNotificacionBinding(@NonNull FrameLayout rootView, @NonNull Button btnReconocer,
      @NonNull CheckBox chkReconocer, @NonNull ImageView imgNotificacion,
      @NonNull LinearLayout rlNotificacion, @NonNull TextView txtDescripcion,
      @NonNull TextView txtFechaHora, @NonNull TextView txtInstancia,
      @NonNull TextView txtReconocida, @NonNull TextView txtTextoExtra) {
    this.rootView = rootView;
    this.btnReconocer = btnReconocer;
    this.chkReconocer = chkReconocer;
    this.imgNotificacion = imgNotificacion;
    this.rlNotificacion = rlNotificacion;
    this.txtDescripcion = txtDescripcion;
    this.txtFechaHora = txtFechaHora;
    this.txtInstancia = txtInstancia;
    this.txtReconocida = txtReconocida;
    this.txtTextoExtra = txtTextoExtra;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificacionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the item_notificacion root, which is what bind expects. The
    // parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_notificacion, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificacionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Any failed lookup breaks out with id holding that lookup's id. For example, if the first
    // three views are found but rlNotificacion is not, the message names rlNotificacion.
    missingId: {
      id = R.id.btnReconocer;
      Button btnReconocer = ViewBindings.findChildViewById(rootView, id);
      if (btnReconocer == null) {
        break missingId;
      }

      id = R.id.chkReconocer;
      CheckBox chkReconocer = ViewBindings.findChildViewById(rootView, id);
      if (chkReconocer == null) {
        break missingId;
      }

      id = R.id.imgNotificacion;
      ImageView imgNotificacion = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificacion == null) {
        break missingId;
      }

      id = R.id.rlNotificacion;
      // findChildViewById returns the view cast to the variable's type. A non-LinearLayout under
      // this id throws ClassCastException here rather than producing null.
      LinearLayout rlNotificacion = ViewBindings.findChildViewById(rootView, id);
      if (rlNotificacion == null) {
        break missingId;
      }

      id = R.id.txtDescripcion;
      TextView txtDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripcion == null) {
        break missingId;
      }

      id = R.id.txtFechaHora;
      TextView txtFechaHora = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaHora == null) {
        break missingId;
      }

      id = R.id.txtInstancia;
      TextView txtInstancia = ViewBindings.findChildViewById(rootView, id);
      if (txtInstancia == null) {
        break missingId;
      }

      id = R.id.txtReconocida;
      TextView txtReconocida = ViewBindings.findChildViewById(rootView, id);
      if (txtReconocida == null) {
        break missingId;
      }

      id = R.id.txtTextoExtra;
      TextView txtTextoExtra = ViewBindings.findChildViewById(rootView, id);
      if (txtTextoExtra == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException, even though every
      // child was found.
      return new ItemNotificacionBinding((FrameLayout) rootView, btnReconocer, chkReconocer,
          imgNotificacion, rlNotificacion, txtDescripcion, txtFechaHora, txtInstancia,
          txtReconocida, txtTextoExtra);
    }
    // The resource name gives the readable package:type/entry form of the failing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
