/*
 * Binds the notificacion_alarmas layout, whose RelativeLayout root doubles as the notification
 * button. bind finds the alarm image and the count text below the root and takes the button
 * straight from the root. It throws NullPointerException naming the first id it could not find.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.sydador.tcm3.R;

public final class NotificacionAlarmasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alarmaNotificacion;

  /**
   * Same object as getRoot(); it is the root view, not a child.
   */
  @NonNull
  public final RelativeLayout botonNotificaciones;

  @NonNull
  public final TextView txtNumNotificaciones;

  private NotificacionAlarmasBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alarmaNotificacion, @NonNull RelativeLayout botonNotificaciones,
      @NonNull TextView txtNumNotificaciones) {
    this.rootView = rootView;
    this.alarmaNotificacion = alarmaNotificacion;
    this.botonNotificaciones = botonNotificaciones;
    this.txtNumNotificaciones = txtNumNotificaciones;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificacionAlarmasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificacionAlarmasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to the flag, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.notificacion_alarmas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificacionAlarmasBinding bind(@NonNull View rootView) {
    // A missing view sets id and breaks out to the error below.
    int id;
    missingId: {
      ImageView alarmaNotificacion = ViewBindings.findChildViewById(rootView, R.id.alarma_notificacion);
      if (alarmaNotificacion == null) {
        id = R.id.alarma_notificacion;
        break missingId;
      }

      // No lookup here: findChildViewById searches only below the root, so a field naming the root
      // itself is taken by casting. A root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout botonNotificaciones = (RelativeLayout) rootView;

      // Reached only when the image was found; a missing image jumps past this lookup, so exactly
      // one id is reported.
      TextView txtNumNotificaciones = ViewBindings.findChildViewById(rootView, R.id.txtNumNotificaciones);
      if (txtNumNotificaciones == null) {
        id = R.id.txtNumNotificaciones;
        break missingId;
      }

      return new NotificacionAlarmasBinding((RelativeLayout) rootView, alarmaNotificacion,
          botonNotificaciones, txtNumNotificaciones);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
