/*
 * Binds the pr_dialogo_info layout, a LinearLayout root holding three RelativeLayout rows, each
 * with an image and a text. bind resolves the nine child views by id in declaration order and
 * casts the root for llInfo, then passes all ten views to the private constructor. Any lookup
 * returning null breaks out of the labelled block, and that id becomes the name in the
 * NullPointerException thrown at the end.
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

public final class PrDialogoInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  /**
   * Refers to the root itself, so it is always the same object that getRoot() returns.
   */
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

  private PrDialogoInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull LinearLayout llInfo,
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
  public static PrDialogoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrDialogoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false lets the inflater size the view from the parent without adding it. The
    // flag adds it afterward and then requires a non-null parent.
    View root = inflater.inflate(R.layout.pr_dialogo_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrDialogoInfoBinding bind(@NonNull View rootView) {
    // A missing view sets id and breaks out to the error below.
    int id;
    // id is assigned only on the break paths, and only the code after the block reads it; the
    // normal path returns from inside the block.
    missingId: {
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        id = R.id.imageView;
        break missingId;
      }

      ImageView imageView2 = ViewBindings.findChildViewById(rootView, R.id.imageView2);
      if (imageView2 == null) {
        id = R.id.imageView2;
        break missingId;
      }

      ImageView imageView3 = ViewBindings.findChildViewById(rootView, R.id.imageView3);
      if (imageView3 == null) {
        id = R.id.imageView3;
        break missingId;
      }

      // Taken by cast rather than lookup because findChildViewById skips the root. A root that is
      // not a LinearLayout throws ClassCastException here, before rlInfo1 is looked up.
      LinearLayout llInfo = (LinearLayout) rootView;

      RelativeLayout rlInfo1 = ViewBindings.findChildViewById(rootView, R.id.rlInfo1);
      if (rlInfo1 == null) {
        id = R.id.rlInfo1;
        break missingId;
      }

      RelativeLayout rlInfo2 = ViewBindings.findChildViewById(rootView, R.id.rlInfo2);
      if (rlInfo2 == null) {
        id = R.id.rlInfo2;
        break missingId;
      }

      RelativeLayout rlInfo3 = ViewBindings.findChildViewById(rootView, R.id.rlInfo3);
      if (rlInfo3 == null) {
        id = R.id.rlInfo3;
        break missingId;
      }

      // Text views are checked after the rows, so a layout missing both rlInfo2 and textView
      // reports rlInfo2.
      TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
      if (textView == null) {
        id = R.id.textView;
        break missingId;
      }

      TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.textView2);
      if (textView2 == null) {
        id = R.id.textView2;
        break missingId;
      }

      TextView textView3 = ViewBindings.findChildViewById(rootView, R.id.textView3);
      if (textView3 == null) {
        id = R.id.textView3;
        break missingId;
      }

      // The same root goes in twice, once as rootView and once as llInfo.
      return new PrDialogoInfoBinding((LinearLayout) rootView, imageView, imageView2, imageView3,
          llInfo, rlInfo1, rlInfo2, rlInfo3, textView, textView2, textView3);
    }
    // Converting the numeric id to its resource name gives the message a readable entry name
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
