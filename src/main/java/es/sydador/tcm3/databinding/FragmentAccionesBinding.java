/*
 * Binds fragment_acciones with no child lookups: the inflated root is cast to RecyclerView and
 * stored in both fields.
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

/**
 * Holds the views of fragment_acciones, whose root is the RecyclerView rvAcciones itself.
 */
public final class FragmentAccionesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvAcciones;

  private FragmentAccionesBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvAcciones) {
    this.rootView = rootView;
    this.rvAcciones = rvAcciones;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, then attaches it by hand
    // when asked; in that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_acciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccionesBinding bind(@NonNull View rootView) {
    // Checks for a null root despite the annotation and throws a NullPointerException that names
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView rvAcciones = (RecyclerView) rootView;

    return new FragmentAccionesBinding((RecyclerView) rootView, rvAcciones);
  }
}
