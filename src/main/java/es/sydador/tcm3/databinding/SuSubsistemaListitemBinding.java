/*
 * Binds the su_subsistema_listitem layout, which has a CardView root. inflate creates the view
 * tree, and bind casts the root and then looks up imgSubsistema, rlSubsistema and txtSubsistema,
 * in that order. The binding is built only when all three are present. The first missing view
 * throws a NullPointerException naming its resource id. The root is exposed both through getRoot
 * and as the public cardSubsistema field, which hold the same object.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.sydador.tcm3.R;

public final class SuSubsistemaListitemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Assigned the root itself in bind rather than found by id, so it equals getRoot().
   */
  @NonNull
  public final CardView cardSubsistema;

  @NonNull
  public final ImageView imgSubsistema;

  @NonNull
  public final RelativeLayout rlSubsistema;

  @NonNull
  public final TextView txtSubsistema;

  private SuSubsistemaListitemBinding(@NonNull CardView rootView,
      @NonNull CardView cardSubsistema, @NonNull ImageView imgSubsistema,
      @NonNull RelativeLayout rlSubsistema, @NonNull TextView txtSubsistema) {
    this.rootView = rootView;
    this.cardSubsistema = cardSubsistema;
    this.imgSubsistema = imgSubsistema;
    this.rlSubsistema = rlSubsistema;
    this.txtSubsistema = txtSubsistema;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuSubsistemaListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated unattached so that the parent only supplies layout params; the root is added when
   * attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static SuSubsistemaListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_subsistema_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Three lookups in fixed order; if none of the views exist, the message names imgSubsistema.
   */
  @NonNull
  public static SuSubsistemaListitemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Done before the lookups because findChildViewById never returns the root itself; a root
      // that is not a CardView throws ClassCastException here, before any child is checked.
      CardView cardSubsistema = (CardView) rootView;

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

      return new SuSubsistemaListitemBinding((CardView) rootView, cardSubsistema, imgSubsistema,
          rlSubsistema, txtSubsistema);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
