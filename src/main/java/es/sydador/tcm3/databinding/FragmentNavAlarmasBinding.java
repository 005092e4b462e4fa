/*
 * Binds R.layout.fragment_nav_alarmas, exposing its TabLayout and ViewPager2 next to the
 * LinearLayout root. The inflate overloads build the tree and then call bind. bind looks up both
 * children by id and builds the binding only if both exist. Otherwise it reports the first missing
 * id, in lookup order, through a NullPointerException.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.sydador.tcm3.R;

public final class FragmentNavAlarmasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabAlarmas;

  @NonNull
  public final ViewPager2 viewPagerAlarmas;

  private FragmentNavAlarmasBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabAlarmas, @NonNull ViewPager2 viewPagerAlarmas) {
    this.rootView = rootView;
    this.tabAlarmas = tabAlarmas;
    this.viewPagerAlarmas = viewPagerAlarmas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavAlarmasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavAlarmasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout's own root; if attachToParent
    // is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_nav_alarmas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavAlarmasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a null lookup, control breaks out of the block with id still set to that view's id, which
    // the message below then names.
    missingId: {
      id = R.id.tabAlarmas;
      TabLayout tabAlarmas = ViewBindings.findChildViewById(rootView, id);
      if (tabAlarmas == null) {
        break missingId;
      }

      id = R.id.viewPagerAlarmas;
      ViewPager2 viewPagerAlarmas = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerAlarmas == null) {
        break missingId;
      }

      // Assumes the layout's root element is a LinearLayout; any other type throws
      // ClassCastException here.
      return new FragmentNavAlarmasBinding((LinearLayout) rootView, tabAlarmas, viewPagerAlarmas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
