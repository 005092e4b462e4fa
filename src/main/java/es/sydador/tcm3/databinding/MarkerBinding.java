/*
 * Inflates the marker layout and binds its two ImageViews and one TextView, exposing the
 * RelativeLayout root both privately through getRoot and publicly as rlMarker. bind looks up the
 * child ids in order, casts the root in between, and throws a NullPointerException naming the
 * first child id it cannot find.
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

public final class MarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgFondoMarker;

  @NonNull
  public final ImageView imgMarker;

  /**
   * Same object as rootView; bind fills it from the root, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout rlMarker;

  @NonNull
  public final TextView txtMarker;

  private MarkerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgFondoMarker,
      @NonNull ImageView imgMarker, @NonNull RelativeLayout rlMarker,
      @NonNull TextView txtMarker) {
    this.rootView = rootView;
    this.imgFondoMarker = imgFondoMarker;
    this.imgMarker = imgMarker;
    this.rlMarker = rlMarker;
    this.txtMarker = txtMarker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes the inflater return the marker root itself, and parent only supplies its layout
    // params.
    View root = inflater.inflate(R.layout.marker, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break leaves with id set to the missing view's id. For example, a missing imgMarker
    // reports R.id.imgMarker.
    missingId: {
      id = R.id.imgFondoMarker;
      ImageView imgFondoMarker = ViewBindings.findChildViewById(rootView, id);
      if (imgFondoMarker == null) {
        break missingId;
      }

      id = R.id.imgMarker;
      ImageView imgMarker = ViewBindings.findChildViewById(rootView, id);
      if (imgMarker == null) {
        break missingId;
      }

      // Cast without a null check, so a non-RelativeLayout root throws ClassCastException here,
      // before txtMarker is looked up.
      RelativeLayout rlMarker = (RelativeLayout) rootView;

      id = R.id.txtMarker;
      TextView txtMarker = ViewBindings.findChildViewById(rootView, id);
      if (txtMarker == null) {
        break missingId;
      }

      return new MarkerBinding((RelativeLayout) rootView, imgFondoMarker, imgMarker, rlMarker,
          txtMarker);
    }
    // Turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
