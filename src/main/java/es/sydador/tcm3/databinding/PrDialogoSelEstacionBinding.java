/*
 * Binds the pr_dialogo_sel_estacion layout: a LinearLayout root with a Spinner, thirteen
 * ImageViews, a nested LinearLayout and a RelativeLayout. inflate builds the tree and calls bind,
 * which checks each child id in the order listed below and casts the root for llSelEstacion. The
 * first null lookup ends the search and becomes a NullPointerException naming that id. Otherwise
 * the sixteen looked-up views, plus the root passed once as rootView and once as llSelEstacion, go
 * to the private constructor.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.sydador.tcm3.R;

public final class PrDialogoSelEstacionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner cmbEstaciones;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imgLinea1;

  /**
   * Declared in the order imgLinea1, 10, 11, 12, then 2 to 9. The constructor arguments and the
   * bind checks follow the same order, so keep them aligned when adding a view.
   */
  @NonNull
  public final ImageView imgLinea10;

  @NonNull
  public final ImageView imgLinea11;

  @NonNull
  public final ImageView imgLinea12;

  @NonNull
  public final ImageView imgLinea2;

  @NonNull
  public final ImageView imgLinea3;

  @NonNull
  public final ImageView imgLinea4;

  @NonNull
  public final ImageView imgLinea5;

  @NonNull
  public final ImageView imgLinea6;

  @NonNull
  public final ImageView imgLinea7;

  @NonNull
  public final ImageView imgLinea8;

  @NonNull
  public final ImageView imgLinea9;

  /**
   * The root itself, identical to getRoot(); not looked up by id.
   */
  @NonNull
  public final LinearLayout llSelEstacion;

  @NonNull
  public final LinearLayout llSelEstacion2;

  @NonNull
  public final RelativeLayout rlSelEstacion;

  /**
   * Every argument is positional and most share the ImageView type, so swapping two image
   * arguments still compiles. The order here must match the call in bind.
   */
  private PrDialogoSelEstacionBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner cmbEstaciones, @NonNull ImageView imageView4, @NonNull ImageView imgLinea1,
      @NonNull ImageView imgLinea10, @NonNull ImageView imgLinea11, @NonNull ImageView imgLinea12,
      @NonNull ImageView imgLinea2, @NonNull ImageView imgLinea3, @NonNull ImageView imgLinea4,
      @NonNull ImageView imgLinea5, @NonNull ImageView imgLinea6, @NonNull ImageView imgLinea7,
      @NonNull ImageView imgLinea8, @NonNull ImageView imgLinea9,
      @NonNull LinearLayout llSelEstacion, @NonNull LinearLayout llSelEstacion2,
      @NonNull RelativeLayout rlSelEstacion) {
    this.rootView = rootView;
    this.cmbEstaciones = cmbEstaciones;
    this.imageView4 = imageView4;
    this.imgLinea1 = imgLinea1;
    this.imgLinea10 = imgLinea10;
    this.imgLinea11 = imgLinea11;
    this.imgLinea12 = imgLinea12;
    this.imgLinea2 = imgLinea2;
    this.imgLinea3 = imgLinea3;
    this.imgLinea4 = imgLinea4;
    this.imgLinea5 = imgLinea5;
    this.imgLinea6 = imgLinea6;
    this.imgLinea7 = imgLinea7;
    this.imgLinea8 = imgLinea8;
    this.imgLinea9 = imgLinea9;
    this.llSelEstacion = llSelEstacion;
    this.llSelEstacion2 = llSelEstacion2;
    this.rlSelEstacion = rlSelEstacion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The single-argument form inflates with no parent, so the root gets no parent-derived layout
   * params and stays detached.
   */
  @NonNull
  public static PrDialogoSelEstacionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrDialogoSelEstacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView attaches the view when the flag is set,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.pr_dialogo_sel_estacion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrDialogoSelEstacionBinding bind(@NonNull View rootView) {
    // A missing view sets id and breaks out to the error below.
    int id;
    // Ordering example: if imgLinea12 and imgLinea2 are both absent, imgLinea12 is checked first,
    // so it is the id reported.
    missingId: {
      // The Spinner lookup comes first, so a layout missing it reports cmbEstaciones whatever else
      // is absent.
      Spinner cmbEstaciones = ViewBindings.findChildViewById(rootView, R.id.cmbEstaciones);
      if (cmbEstaciones == null) {
        id = R.id.cmbEstaciones;
        break missingId;
      }

      ImageView imageView4 = ViewBindings.findChildViewById(rootView, R.id.imageView4);
      if (imageView4 == null) {
        id = R.id.imageView4;
        break missingId;
      }

      ImageView imgLinea1 = ViewBindings.findChildViewById(rootView, R.id.imgLinea1);
      if (imgLinea1 == null) {
        id = R.id.imgLinea1;
        break missingId;
      }

      ImageView imgLinea10 = ViewBindings.findChildViewById(rootView, R.id.imgLinea10);
      if (imgLinea10 == null) {
        id = R.id.imgLinea10;
        break missingId;
      }

      ImageView imgLinea11 = ViewBindings.findChildViewById(rootView, R.id.imgLinea11);
      if (imgLinea11 == null) {
        id = R.id.imgLinea11;
        break missingId;
      }

      ImageView imgLinea12 = ViewBindings.findChildViewById(rootView, R.id.imgLinea12);
      if (imgLinea12 == null) {
        id = R.id.imgLinea12;
        break missingId;
      }

      ImageView imgLinea2 = ViewBindings.findChildViewById(rootView, R.id.imgLinea2);
      if (imgLinea2 == null) {
        id = R.id.imgLinea2;
        break missingId;
      }

      ImageView imgLinea3 = ViewBindings.findChildViewById(rootView, R.id.imgLinea3);
      if (imgLinea3 == null) {
        id = R.id.imgLinea3;
        break missingId;
      }

      ImageView imgLinea4 = ViewBindings.findChildViewById(rootView, R.id.imgLinea4);
      if (imgLinea4 == null) {
        id = R.id.imgLinea4;
        break missingId;
      }

      ImageView imgLinea5 = ViewBindings.findChildViewById(rootView, R.id.imgLinea5);
      if (imgLinea5 == null) {
        id = R.id.imgLinea5;
        break missingId;
      }

      ImageView imgLinea6 = ViewBindings.findChildViewById(rootView, R.id.imgLinea6);
      if (imgLinea6 == null) {
        id = R.id.imgLinea6;
        break missingId;
      }

      ImageView imgLinea7 = ViewBindings.findChildViewById(rootView, R.id.imgLinea7);
      if (imgLinea7 == null) {
        id = R.id.imgLinea7;
        break missingId;
      }

      ImageView imgLinea8 = ViewBindings.findChildViewById(rootView, R.id.imgLinea8);
      if (imgLinea8 == null) {
        id = R.id.imgLinea8;
        break missingId;
      }

      ImageView imgLinea9 = ViewBindings.findChildViewById(rootView, R.id.imgLinea9);
      if (imgLinea9 == null) {
        id = R.id.imgLinea9;
        break missingId;
      }

      // Cast instead of lookup because findChildViewById searches only below the root. A root of
      // another type throws ClassCastException here, before llSelEstacion2 is checked.
      LinearLayout llSelEstacion = (LinearLayout) rootView;

      // A second LinearLayout found below the root, distinct from llSelEstacion.
      LinearLayout llSelEstacion2 = ViewBindings.findChildViewById(rootView, R.id.llSelEstacion2);
      if (llSelEstacion2 == null) {
        id = R.id.llSelEstacion2;
        break missingId;
      }

      RelativeLayout rlSelEstacion = ViewBindings.findChildViewById(rootView, R.id.rlSelEstacion);
      if (rlSelEstacion == null) {
        id = R.id.rlSelEstacion;
        break missingId;
      }

      // Reached only once all sixteen lookups returned non-null, so every field of the binding is
      // non-null as annotated.
      return new PrDialogoSelEstacionBinding((LinearLayout) rootView, cmbEstaciones, imageView4,
          imgLinea1, imgLinea10, imgLinea11, imgLinea12, imgLinea2, imgLinea3, imgLinea4, imgLinea5,
          imgLinea6, imgLinea7, imgLinea8, imgLinea9, llSelEstacion, llSelEstacion2, rlSelEstacion);
    }
    // getResourceName turns the int id into its package:type/entry name for the message. This runs
    // only after a break, when id has been set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
