/*
 * Binds R.layout.fragment_notificacion_list, whose root element is itself a RecyclerView. There
 * are no child lookups and so no missing-id error path; bind only casts the root.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import es.sydador.tcm3.R;

public final class FragmentNotificacionListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  private FragmentNotificacionListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificacionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificacionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notificacion_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificacionListBinding bind(@NonNull View rootView) {
    // The explicit check fails fast with a named exception, since the @NonNull annotation is not
    // enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // list and rootView end up as the same object, so getRoot() and list can be used
    // interchangeably. The cast throws ClassCastException if the root is not a RecyclerView.
    RecyclerView list = (RecyclerView) rootView;

    return new FragmentNotificacionListBinding((RecyclerView) rootView, list);
  }
}
