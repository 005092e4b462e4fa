/*
 * Holds typed references to the views of R.layout.fragment_plano under its CoordinatorLayout root.
 * The inflate overloads build the tree and call bind. bind resolves seventeen child views by id in
 * a fixed order and passes them to the private constructor. If any lookup returns null, bind stops
 * at that view and throws a NullPointerException naming its resource id, so a layout change that
 * drops or renames one of these ids fails at bind time, not later at the point of use.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import es.sydador.tcm3.R;

public final class FragmentPlanoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout frmMap;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final ImageView imgCameraClose;

  @NonNull
  public final ImageView imgCameraZoom;

  @NonNull
  public final ImageView imgCartelClose;

  @NonNull
  public final ImageView imgInfoClose;

  @NonNull
  public final ImageView imgMapaCompleto;

  /**
   * The three CircularProgressIndicator fields are separate views, each found under its own id, so
   * the layout must declare all three.
   */
  @NonNull
  public final CircularProgressIndicator progressCartel;

  @NonNull
  public final CircularProgressIndicator progressInfo;

  @NonNull
  public final CircularProgressIndicator progressPlano;

  @NonNull
  public final RelativeLayout rlCamera;

  @NonNull
  public final RelativeLayout rlCartel;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final TextView txtNumCamara;

  /**
   * The three WebView fields are looked up like any other child; the binding only holds them and
   * sets no WebView configuration.
   */
  @NonNull
  public final WebView webViewCartel;

  @NonNull
  public final WebView webViewCartelSup;

  @NonNull
  public final WebView webViewInfo;

  /**
   * Private, so instances come only from bind after every argument has been checked for null; the
   * constructor just stores references.
   */
  private FragmentPlanoBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout frmMap,
      @NonNull ImageView imgCamera, @NonNull ImageView imgCameraClose,
      @NonNull ImageView imgCameraZoom, @NonNull ImageView imgCartelClose,
      @NonNull ImageView imgInfoClose, @NonNull ImageView imgMapaCompleto,
      @NonNull CircularProgressIndicator progressCartel,
      @NonNull CircularProgressIndicator progressInfo,
      @NonNull CircularProgressIndicator progressPlano, @NonNull RelativeLayout rlCamera,
      @NonNull RelativeLayout rlCartel, @NonNull RelativeLayout rlInfo,
      @NonNull TextView txtNumCamara, @NonNull WebView webViewCartel,
      @NonNull WebView webViewCartelSup, @NonNull WebView webViewInfo) {
    this.rootView = rootView;
    this.frmMap = frmMap;
    this.imgCamera = imgCamera;
    this.imgCameraClose = imgCameraClose;
    this.imgCameraZoom = imgCameraZoom;
    this.imgCartelClose = imgCartelClose;
    this.imgInfoClose = imgInfoClose;
    this.imgMapaCompleto = imgMapaCompleto;
    this.progressCartel = progressCartel;
    this.progressInfo = progressInfo;
    this.progressPlano = progressPlano;
    this.rlCamera = rlCamera;
    this.rlCartel = rlCartel;
    this.rlInfo = rlInfo;
    this.txtNumCamara = txtNumCamara;
    this.webViewCartel = webViewCartel;
    this.webViewCartelSup = webViewCartelSup;
    this.webViewInfo = webViewInfo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than parent; attaching is
    // then done by hand, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_plano, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every null lookup breaks to the error path below with id still set to the failing view's id,
    // and the lookups after it are skipped. If imgCameraZoom is missing, for instance, the message
    // names R.id.imgCameraZoom even if later views are missing too.
    missingId: {
      id = R.id.frmMap;
      FrameLayout frmMap = ViewBindings.findChildViewById(rootView, id);
      if (frmMap == null) {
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

      id = R.id.imgCartelClose;
      ImageView imgCartelClose = ViewBindings.findChildViewById(rootView, id);
      if (imgCartelClose == null) {
        break missingId;
      }

      id = R.id.imgInfoClose;
      ImageView imgInfoClose = ViewBindings.findChildViewById(rootView, id);
      if (imgInfoClose == null) {
        break missingId;
      }

      id = R.id.imgMapaCompleto;
      ImageView imgMapaCompleto = ViewBindings.findChildViewById(rootView, id);
      if (imgMapaCompleto == null) {
        break missingId;
      }

      // The view found under this id must be a CircularProgressIndicator, or the typed assignment
      // throws ClassCastException instead of reaching the null check.
      id = R.id.progressCartel;
      CircularProgressIndicator progressCartel = ViewBindings.findChildViewById(rootView, id);
      if (progressCartel == null) {
        break missingId;
      }

      id = R.id.progressInfo;
      CircularProgressIndicator progressInfo = ViewBindings.findChildViewById(rootView, id);
      if (progressInfo == null) {
        break missingId;
      }

      id = R.id.progressPlano;
      CircularProgressIndicator progressPlano = ViewBindings.findChildViewById(rootView, id);
      if (progressPlano == null) {
        break missingId;
      }

      id = R.id.rlCamera;
      RelativeLayout rlCamera = ViewBindings.findChildViewById(rootView, id);
      if (rlCamera == null) {
        break missingId;
      }

      id = R.id.rlCartel;
      RelativeLayout rlCartel = ViewBindings.findChildViewById(rootView, id);
      if (rlCartel == null) {
        break missingId;
      }

      id = R.id.rlInfo;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.txtNumCamara;
      TextView txtNumCamara = ViewBindings.findChildViewById(rootView, id);
      if (txtNumCamara == null) {
        break missingId;
      }

      id = R.id.webViewCartel;
      WebView webViewCartel = ViewBindings.findChildViewById(rootView, id);
      if (webViewCartel == null) {
        break missingId;
      }

      id = R.id.webViewCartelSup;
      WebView webViewCartelSup = ViewBindings.findChildViewById(rootView, id);
      if (webViewCartelSup == null) {
        break missingId;
      }

      id = R.id.webViewInfo;
      WebView webViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (webViewInfo == null) {
        break missingId;
      }

      // The cast runs only after all seventeen lookups succeeded, and throws ClassCastException if
      // the root is not a CoordinatorLayout.
      return new FragmentPlanoBinding((CoordinatorLayout) rootView, frmMap, imgCamera,
          imgCameraClose, imgCameraZoom, imgCartelClose, imgInfoClose, imgMapaCompleto,
          progressCartel, progressInfo, progressPlano, rlCamera, rlCartel, rlInfo, txtNumCamara,
          webViewCartel, webViewCartelSup, webViewInfo);
    }
    // The numeric id is resolved to its resource name so the message reads by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
