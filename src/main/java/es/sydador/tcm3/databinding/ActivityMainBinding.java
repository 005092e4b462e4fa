/*
 * Gives typed, final references to the views of the activity_main layout, whose root is a
 * DrawerLayout. inflate loads the layout and passes its root to bind, which looks up each required
 * child by id in a fixed order. The binding is built only if every view is found. Otherwise bind
 * throws a NullPointerException that names the first missing id. The references stay fixed for the
 * life of the binding.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import es.sydador.tcm3.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout clMain;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout detailFrame;

  /**
   * Refers to the same object as rootView, because the drawer is the layout's root.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout frameNavAlarmas;

  @NonNull
  public final LinearLayout llFrames;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final NavigationView navAlarmas;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout clMain, @NonNull FrameLayout contentFrame,
      @NonNull FrameLayout detailFrame, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout frameNavAlarmas, @NonNull LinearLayout llFrames,
      @NonNull LinearLayout llMain, @NonNull NavigationView navAlarmas,
      @NonNull NavigationView navView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clMain = clMain;
    this.contentFrame = contentFrame;
    this.detailFrame = detailFrame;
    this.drawerLayout = drawerLayout;
    this.frameNavAlarmas = frameNavAlarmas;
    this.llFrames = llFrames;
    this.llMain = llMain;
    this.navAlarmas = navAlarmas;
    this.navView = navView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the parent supply layout parameters, and
    // attachment then happens only through addView. With attachToParent true and a null parent,
    // addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any lookup that fails breaks out of this labelled block to the error code below. id is set
    // before each lookup, so after the break it holds the id that was not found.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches below the root, not the root itself, so each of these ids must
      // belong to a descendant view.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.clMain;
      CoordinatorLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.detailFrame;
      FrameLayout detailFrame = ViewBindings.findChildViewById(rootView, id);
      if (detailFrame == null) {
        break missingId;
      }

      // The drawer is not looked up but is the root itself, cast. If the layout's root is not a
      // DrawerLayout, this throws ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.frame_nav_alarmas;
      FrameLayout frameNavAlarmas = ViewBindings.findChildViewById(rootView, id);
      if (frameNavAlarmas == null) {
        break missingId;
      }

      id = R.id.llFrames;
      LinearLayout llFrames = ViewBindings.findChildViewById(rootView, id);
      if (llFrames == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.nav_alarmas;
      NavigationView navAlarmas = ViewBindings.findChildViewById(rootView, id);
      if (navAlarmas == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The order of the arguments must match the private constructor's parameter list, since
      // several of them share a type.
      return new ActivityMainBinding((DrawerLayout) rootView, appBar, clMain, contentFrame,
          detailFrame, drawerLayout, frameNavAlarmas, llFrames, llMain, navAlarmas, navView,
          toolbar);
    }
    // getResourceName gives the full name of the missing id, for example
    // "es.sydador.tcm3:id/toolbar". Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
