/*
 * Binds the accion layout, whose root view is itself a Button. That single Button is exposed both
 * as the root and as btnAccion, and the inflate overloads load the layout and hand it to bind.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.sydador.tcm3.R;

public final class AccionBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button btnAccion;

  private AccionBinding(@NonNull Button rootView, @NonNull Button btnAccion) {
    this.rootView = rootView;
    this.btnAccion = btnAccion;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static AccionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and added to the parent only when asked. In that case
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.accion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccionBinding bind(@NonNull View rootView) {
    // A null view fails right away with a NullPointerException named "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a Button, or this cast throws ClassCastException.
    Button btnAccion = (Button) rootView;

    return new AccionBinding((Button) rootView, btnAccion);
  }
}
