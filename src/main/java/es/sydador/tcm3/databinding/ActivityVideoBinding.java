/*
 * Gives typed, final references to the views of the activity_video layout, whose root is a
 * CoordinatorLayout. The views include a FloatingActionMenu, several images and the camera-number
 * labels. inflate loads the layout and passes its root to bind, which looks up every required
 * child by id. bind builds the binding only when all of them exist, and otherwise throws a
 * NullPointerException naming the first id it could not find.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionMenu;

import es.sydador.tcm3.R;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The menu comes from the com.github.clans.fab library and is found by id like the platform
   * views.
   */
  @NonNull
  public final FloatingActionMenu fabVideo;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final ImageView imgCameraClose;

  @NonNull
  public final ImageView imgCameraZoom;

  @NonNull
  public final RelativeLayout rlButtons;

  @NonNull
  public final RelativeLayout rlCamera;

  @NonNull
  public final TextView txtNumCamaraBig;

  @NonNull
  public final TextView txtNumCamaraSmall;

  private ActivityVideoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionMenu fabVideo, @NonNull FrameLayout flVideo,
      @NonNull ImageView imgCamera, @NonNull ImageView imgCameraClose,
      @NonNull ImageView imgCameraZoom, @NonNull RelativeLayout rlButtons,
      @NonNull RelativeLayout rlCamera, @NonNull TextView txtNumCamaraBig,
      @NonNull TextView txtNumCamaraSmall) {
    this.rootView = rootView;
    this.fabVideo = fabVideo;
    this.flVideo = flVideo;
    this.imgCamera = imgCamera;
    this.imgCameraClose = imgCameraClose;
    this.imgCameraZoom = imgCameraZoom;
    this.rlButtons = rlButtons;
    this.rlCamera = rlCamera;
    this.txtNumCamaraBig = txtNumCamaraBig;
    this.txtNumCamaraSmall = txtNumCamaraSmall;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    // The parent must be non-null when attachToParent is true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that was not found,
    // and the code after the block turns it into an error.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the error names the
      // earliest one in this sequence.
      id = R.id.fabVideo;
      FloatingActionMenu fabVideo = ViewBindings.findChildViewById(rootView, id);
      if (fabVideo == null) {
        break missingId;
      }

      id = R.id.flVideo;
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.imgCamera;
      ImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera == null) {
        break missingId;
      }

      id = R.id.imgCameraClose;
      ImageView imgCameraClose = ViewBindings.findChildViewById(rootView, id);
      if (imgCameraClose == null) {
        break missingId;
      }

      id = R.id.imgCameraZoom;
      ImageView imgCameraZoom = ViewBindings.findChildViewById(rootView, id);
      if (imgCameraZoom == null) {
        break missingId;
      }

      id = R.id.rlButtons;
      RelativeLayout rlButtons = ViewBindings.findChildViewById(rootView, id);
      if (rlButtons == null) {
        break missingId;
      }

      id = R.id.rlCamera;
      RelativeLayout rlCamera = ViewBindings.findChildViewById(rootView, id);
      if (rlCamera == null) {
        break missingId;
      }

      id = R.id.txtNumCamaraBig;
      TextView txtNumCamaraBig = ViewBindings.findChildViewById(rootView, id);
      if (txtNumCamaraBig == null) {
        break missingId;
      }

      // If this last lookup succeeds, every required view was found and the binding can be built.
      id = R.id.txtNumCamaraSmall;
      TextView txtNumCamaraSmall = ViewBindings.findChildViewById(rootView, id);
      if (txtNumCamaraSmall == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a CoordinatorLayout throws
      // ClassCastException here.
      return new ActivityVideoBinding((CoordinatorLayout) rootView, fabVideo, flVideo, imgCamera,
          imgCameraClose, imgCameraZoom, rlButtons, rlCamera, txtNumCamaraBig, txtNumCamaraSmall);
    }
    // getResourceName turns the numeric id into its "package:id/name" form, for example
    // "es.sydador.tcm3:id/flVideo", so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
