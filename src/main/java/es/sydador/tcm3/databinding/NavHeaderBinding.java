/*
 * Binds the nav_header layout: a RelativeLayout root with two images, a GridLayout and three text
 * views. inflate builds the view tree and hands it to bind, which resolves each child by id in a
 * fixed order. The first lookup that returns null stops the search, and its id becomes a resource
 * name in the NullPointerException message. After binding, callers read the public final fields
 * directly.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.sydador.tcm3.R;

public final class NavHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMetro;

  @NonNull
  public final ImageView imgSettings;

  @NonNull
  public final GridLayout rlEstacionUsuario;

  @NonNull
  public final TextView txtNombreEstacion;

  @NonNull
  public final TextView txtTCM;

  @NonNull
  public final TextView txtUsuario;

  /**
   * Private so that instances come only from bind, after every view has been found non-null.
   */
  private NavHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgMetro,
      @NonNull ImageView imgSettings, @NonNull GridLayout rlEstacionUsuario,
      @NonNull TextView txtNombreEstacion, @NonNull TextView txtTCM, @NonNull TextView txtUsuario) {
    this.rootView = rootView;
    this.imgMetro = imgMetro;
    this.imgSettings = imgSettings;
    this.rlEstacionUsuario = rlEstacionUsuario;
    this.txtNombreEstacion = txtNombreEstacion;
    this.txtTCM = txtTCM;
    this.txtUsuario = txtUsuario;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false but a real parent still lets the inflater build layout
    // params from that parent. The optional attach happens on the next line, so a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.nav_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderBinding bind(@NonNull View rootView) {
    // A missing view sets id and breaks out to the error below.
    int id;
    // Checks run in field order, so the reported id is the first missing one: with both imgMetro
    // and txtUsuario absent, the message names imgMetro.
    missingId: {
      ImageView imgMetro = ViewBindings.findChildViewById(rootView, R.id.imgMetro);
      if (imgMetro == null) {
        id = R.id.imgMetro;
        break missingId;
      }

      ImageView imgSettings = ViewBindings.findChildViewById(rootView, R.id.imgSettings);
      if (imgSettings == null) {
        id = R.id.imgSettings;
        break missingId;
      }

      GridLayout rlEstacionUsuario = ViewBindings.findChildViewById(rootView, R.id.rlEstacionUsuario);
      if (rlEstacionUsuario == null) {
        id = R.id.rlEstacionUsuario;
        break missingId;
      }

      TextView txtNombreEstacion = ViewBindings.findChildViewById(rootView, R.id.txtNombreEstacion);
      if (txtNombreEstacion == null) {
        id = R.id.txtNombreEstacion;
        break missingId;
      }

      TextView txtTCM = ViewBindings.findChildViewById(rootView, R.id.txtTCM);
      if (txtTCM == null) {
        id = R.id.txtTCM;
        break missingId;
      }

      TextView txtUsuario = ViewBindings.findChildViewById(rootView, R.id.txtUsuario);
      if (txtUsuario == null) {
        id = R.id.txtUsuario;
        break missingId;
      }

      return new NavHeaderBinding((RelativeLayout) rootView, imgMetro, imgSettings, rlEstacionUsuario,
          txtNombreEstacion, txtTCM, txtUsuario);
    }
    // getResourceName yields the package:type/entry form, so the exception names the exact view id
    // in the layout rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
