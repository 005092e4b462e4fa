/*
 * Binds the su_subsistema_griditem layout, whose root is a LinearLayout. inflate creates the view
 * tree, and bind looks up imgSubsistema, rlSubsistema and txtSubsistema by id in that order. The
 * private constructor is called only when all three lookups have succeeded. The first view not
 * found ends bind with a NullPointerException whose message carries that view's resource name.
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

public final class SuSubsistemaGriditemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSubsistema;

  @NonNull
  public final RelativeLayout rlSubsistema;

  @NonNull
  public final TextView txtSubsistema;

  private SuSubsistemaGriditemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSubsistema, @NonNull RelativeLayout rlSubsistema,
      @NonNull TextView txtSubsistema) {
    this.rootView = rootView;
    this.imgSubsistema = imgSubsistema;
    this.rlSubsistema = rlSubsistema;
    this.txtSubsistema = txtSubsistema;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuSubsistemaGriditemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false so that the parent's layout params apply, then calls addView
   * only if attachToParent is true; a null parent is acceptable only when it is false.
   */
  @NonNull
  public static SuSubsistemaGriditemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_subsistema_griditem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout only after all three lookups, so a wrong root type throws
   * ClassCastException once every child has been found.
   */
  @NonNull
  public static SuSubsistemaGriditemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on a break it still holds the failing id. For example, if
    // imgSubsistema is found but rlSubsistema is not, the message names R.id.rlSubsistema.
    int id;
    missingId: {
      id = R.id.imgSubsistema;
      ImageView imgSubsistema = ViewBindings.findChildViewById(rootView, id);
      if (imgSubsistema == null) {
        break missingId;
      }

      id = R.id.rlSubsistema;
      RelativeLayout rlSubsistema = ViewBindings.findChildViewById(rootView, id);
      if (rlSubsistema == null) {
        break missingId;
      }

      id = R.id.txtSubsistema;
      TextView txtSubsistema = ViewBindings.findChildViewById(rootView, id);
      if (txtSubsistema == null) {
        break missingId;
      }

      return new SuSubsistemaGriditemBinding((LinearLayout) rootView, imgSubsistema, rlSubsistema,
          txtSubsistema);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
