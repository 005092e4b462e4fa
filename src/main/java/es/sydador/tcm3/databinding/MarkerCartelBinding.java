/*
 * Wraps the marker_cartel layout, whose FrameLayout root holds one WebView, in a ViewBinding. Both
 * inflate overloads funnel into bind. bind looks up the WebView below the root and either builds
 * the binding or throws NullPointerException naming the missing id.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.sydador.tcm3.R;

public final class MarkerCartelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView wvCartel;

  private MarkerCartelBinding(@NonNull FrameLayout rootView, @NonNull WebView wvCartel) {
    this.rootView = rootView;
    this.wvCartel = wvCartel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerCartelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerCartelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is done
    // separately on the next line, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.marker_cartel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerCartelBinding bind(@NonNull View rootView) {
    // A missing view sets id and breaks out to the error below.
    int id;
    missingId: {
      WebView wvCartel = ViewBindings.findChildViewById(rootView, R.id.wvCartel);
      if (wvCartel == null) {
        id = R.id.wvCartel;
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails this cast with
      // ClassCastException.
      return new MarkerCartelBinding((FrameLayout) rootView, wvCartel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
