/*
 * Wraps the su_info_detail layout, which exposes only its LinearLayout root and no child fields.
 * inflate builds the tree and passes the root to bind, which checks it for null and casts it.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.sydador.tcm3.R;

public final class SuInfoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SuInfoDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root rather than parent, with parent used only for
    // layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.su_info_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuInfoDetailBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would catch a null root before the cast, so it is
    // rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new SuInfoDetailBinding((LinearLayout) rootView);
  }
}
