/*
 * Gives typed access to the dialogo_acercade layout: a LinearLayout root with an icon, a relative
 * layout and three text views. Both inflate overloads end in bind. bind looks up the children in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. If all are
 * present, it passes them to the private constructor, and the binding keeps those references
 * unchanged.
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

/**
 * A view binding class for the layout file {@code dialogo_acercade}.
 */
public final class DialogoAcercadeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Holds the root itself, as bind casts rootView for this field.
   */
  @NonNull
  public final LinearLayout llAcercade;

  @NonNull
  public final RelativeLayout rlAcercade;

  @NonNull
  public final TextView txtAppName;

  @NonNull
  public final TextView txtMAC;

  @NonNull
  public final TextView txtVersion;

  /**
   * Private; only bind calls it, after each looked-up view has been checked against null.
   */
  private DialogoAcercadeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
      @NonNull LinearLayout llAcercade, @NonNull RelativeLayout rlAcercade,
      @NonNull TextView txtAppName, @NonNull TextView txtMAC, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.llAcercade = llAcercade;
    this.rlAcercade = rlAcercade;
    this.txtAppName = txtAppName;
    this.txtMAC = txtMAC;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogoAcercadeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogoAcercadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; the root is attached by addView below,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialogo_acercade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogoAcercadeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break exits with the first missing id and skips the rest.
    // For example, if txtMAC is absent, the block stops there and txtVersion is never searched.
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // Cast instead of looked up, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view message.
      LinearLayout llAcercade = (LinearLayout) rootView;

      id = R.id.rlAcercade;
      RelativeLayout rlAcercade = ViewBindings.findChildViewById(rootView, id);
      if (rlAcercade == null) {
        break missingId;
      }

      id = R.id.txtAppName;
      TextView txtAppName = ViewBindings.findChildViewById(rootView, id);
      if (txtAppName == null) {
        break missingId;
      }

      id = R.id.txtMAC;
      TextView txtMAC = ViewBindings.findChildViewById(rootView, id);
      if (txtMAC == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      return new DialogoAcercadeBinding((LinearLayout) rootView, imgIcon, llAcercade, rlAcercade,
          txtAppName, txtMAC, txtVersion);
    }
    // Reached only by a break; the id is turned into its resource name so the exception shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
