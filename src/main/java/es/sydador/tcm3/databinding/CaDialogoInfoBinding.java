/*
 * Gives typed access to the views of the ca_dialogo_info layout. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up each required child by id and throws a
 * NullPointerException naming the first one that is absent. Otherwise it hands every view to the
 * private constructor, and the instance keeps those final references with the root returned by
 * getRoot.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.sydador.tcm3.R;

/**
 * A view binding class for the layout file {@code ca_dialogo_info}.
 */
public final class CaDialogoInfoBinding implements ViewBinding {
  /**
   * Root of the bound tree; llInfo holds this same object because bind takes both from rootView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imageView;

  @NonNull
  public final TextView imageView2;

  @NonNull
  public final TextView imageView3;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final RelativeLayout rlInfo1;

  @NonNull
  public final RelativeLayout rlInfo2;

  @NonNull
  public final RelativeLayout rlInfo3;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Private, so instances come only from bind, which has already checked each looked-up view
   * against null.
   */
  private CaDialogoInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView imageView,
      @NonNull TextView imageView2, @NonNull TextView imageView3, @NonNull LinearLayout llInfo,
      @NonNull RelativeLayout rlInfo1, @NonNull RelativeLayout rlInfo2,
      @NonNull RelativeLayout rlInfo3, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.llInfo = llInfo;
    this.rlInfo1 = rlInfo1;
    this.rlInfo2 = rlInfo2;
    this.rlInfo3 = rlInfo3;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaDialogoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaDialogoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // params and the addView below does the attaching. Passing true with a null parent fails at
    // that addView with a NullPointerException.
    View root = inflater.inflate(R.layout.ca_dialogo_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaDialogoInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing view
    // and skips the remaining lookups. For example, if textView2 is absent, the block exits right
    // after textView is found and the message names textView2.
    missingId: {
      id = R.id.imageView;
      TextView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      TextView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      TextView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // Not looked up: llInfo is the root itself, so a root that is not a LinearLayout fails here
      // with a ClassCastException rather than the missing-id exception.
      LinearLayout llInfo = (LinearLayout) rootView;

      id = R.id.rlInfo1;
      RelativeLayout rlInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo1 == null) {
        break missingId;
      }

      id = R.id.rlInfo2;
      RelativeLayout rlInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo2 == null) {
        break missingId;
      }

      id = R.id.rlInfo3;
      RelativeLayout rlInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo3 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      return new CaDialogoInfoBinding((LinearLayout) rootView, imageView, imageView2, imageView3,
          llInfo, rlInfo1, rlInfo2, rlInfo3, textView, textView2, textView3);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
