/*
 * Binds the su_instancia_detail layout. A static inflate or bind call looks up every required view
 * under the given root, stops at the first one that is absent, and passes the views it found to a
 * private constructor that fills public final fields. The included list-item view is bound through
 * SuInstanciaListitemBinding.bind, so that layout's own required views are checked as well, and
 * its binding is exposed as a nested field. Three lookups use framework ids for the tab host, its
 * tab widget and its content frame. Callers reach the views through the fields and through
 * getRoot.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.sydador.tcm3.R;

/**
 * Instances come only from bind, which returns one only after every lookup has succeeded, so each
 * field holds a view that was found.
 */
public final class SuInstanciaDetailBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to RelativeLayout; it is the same object as llInstanciaDetail, and
   * getRoot returns it with its concrete type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAnular;

  @NonNull
  public final Button btnValidar;

  @NonNull
  public final CardView cvEstadoSecuencia;

  /**
   * Built by SuInstanciaListitemBinding.bind on the included view, so its fields point into this
   * binding's view tree rather than into a separate one.
   */
  @NonNull
  public final SuInstanciaListitemBinding includeSuInstanciaListitem;

  @NonNull
  public final ListView listAlarmas;

  @NonNull
  public final ListView listFs;

  @NonNull
  public final ListView listLlamadas;

  @NonNull
  public final ListView listPregrabados;

  /**
   * Never looked up by id: bind assigns the root view itself, so this field and getRoot() return
   * the same object.
   */
  @NonNull
  public final RelativeLayout llInstanciaDetail;

  @NonNull
  public final RelativeLayout rlBotonesSecuencia;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final TextView txtEstadoSecuencia;

  @NonNull
  public final TextView txtTextoSecuencia;

  /**
   * Private, so bind is the only caller, and it passes no argument until that argument's lookup
   * has succeeded.
   */
  private SuInstanciaDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAnular,
      @NonNull Button btnValidar, @NonNull CardView cvEstadoSecuencia,
      @NonNull SuInstanciaListitemBinding includeSuInstanciaListitem,
      @NonNull ListView listAlarmas, @NonNull ListView listFs, @NonNull ListView listLlamadas,
      @NonNull ListView listPregrabados, @NonNull RelativeLayout llInstanciaDetail,
      @NonNull RelativeLayout rlBotonesSecuencia, @NonNull FrameLayout tabcontent,
      @NonNull TabHost tabhost, @NonNull TabWidget tabs, @NonNull TextView txtEstadoSecuencia,
      @NonNull TextView txtTextoSecuencia) {
    this.rootView = rootView;
    this.btnAnular = btnAnular;
    this.btnValidar = btnValidar;
    this.cvEstadoSecuencia = cvEstadoSecuencia;
    this.includeSuInstanciaListitem = includeSuInstanciaListitem;
    this.listAlarmas = listAlarmas;
    this.listFs = listFs;
    this.listLlamadas = listLlamadas;
    this.listPregrabados = listPregrabados;
    this.llInstanciaDetail = llInstanciaDetail;
    this.rlBotonesSecuencia = rlBotonesSecuencia;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
    this.txtEstadoSecuencia = txtEstadoSecuencia;
    this.txtTextoSecuencia = txtTextoSecuencia;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static SuInstanciaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false, so the parent only supplies layout
   * params; the root is added afterwards and only when attachToParent is true, which requires
   * parent to be non-null.
   */
  @NonNull
  public static SuInstanciaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_instancia_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required views in a fixed order. A missing view raises a NullPointerException that
   * names its id. A view of the wrong type, or a root that is not a RelativeLayout, raises a
   * ClassCastException at the assignment or cast.
   */
  @NonNull
  public static SuInstanciaDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found. For example, if btnAnular exists but btnValidar does not, id is R.id.btnValidar
    // when the block is left.
    int id;
    missingId: {
      id = R.id.btnAnular;
      Button btnAnular = ViewBindings.findChildViewById(rootView, id);
      if (btnAnular == null) {
        break missingId;
      }

      id = R.id.btnValidar;
      Button btnValidar = ViewBindings.findChildViewById(rootView, id);
      if (btnValidar == null) {
        break missingId;
      }

      id = R.id.cvEstadoSecuencia;
      CardView cvEstadoSecuencia = ViewBindings.findChildViewById(rootView, id);
      if (cvEstadoSecuencia == null) {
        break missingId;
      }

      id = R.id.include_su_instancia_listitem;
      View includeSuInstanciaListitem = ViewBindings.findChildViewById(rootView, id);
      if (includeSuInstanciaListitem == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If the included layout lacks one of its
      // own views, that bind throws with its own id, and the lists below are never checked.
      SuInstanciaListitemBinding binding_includeSuInstanciaListitem = SuInstanciaListitemBinding.bind(includeSuInstanciaListitem);

      id = R.id.list_alarmas;
      ListView listAlarmas = ViewBindings.findChildViewById(rootView, id);
      if (listAlarmas == null) {
        break missingId;
      }

      id = R.id.list_fs;
      ListView listFs = ViewBindings.findChildViewById(rootView, id);
      if (listFs == null) {
        break missingId;
      }

      id = R.id.list_llamadas;
      ListView listLlamadas = ViewBindings.findChildViewById(rootView, id);
      if (listLlamadas == null) {
        break missingId;
      }

      id = R.id.list_pregrabados;
      ListView listPregrabados = ViewBindings.findChildViewById(rootView, id);
      if (listPregrabados == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup, because findChildViewById searches only the root's
      // descendants and never returns the root.
      RelativeLayout llInstanciaDetail = (RelativeLayout) rootView;

      id = R.id.rlBotonesSecuencia;
      RelativeLayout rlBotonesSecuencia = ViewBindings.findChildViewById(rootView, id);
      if (rlBotonesSecuencia == null) {
        break missingId;
      }

      // This and the next two ids are framework ids, so a missing one is reported under the
      // android package, in the form "android:id/tabcontent".
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabhost;
      TabHost tabhost = ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.txtEstadoSecuencia;
      TextView txtEstadoSecuencia = ViewBindings.findChildViewById(rootView, id);
      if (txtEstadoSecuencia == null) {
        break missingId;
      }

      id = R.id.txtTextoSecuencia;
      TextView txtTextoSecuencia = ViewBindings.findChildViewById(rootView, id);
      if (txtTextoSecuencia == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so none of the constructor arguments is null.
      return new SuInstanciaDetailBinding((RelativeLayout) rootView, btnAnular, btnValidar,
          cvEstadoSecuencia, binding_includeSuInstanciaListitem, listAlarmas, listFs, listLlamadas,
          listPregrabados, llInstanciaDetail, rlBotonesSecuencia, tabcontent, tabhost, tabs,
          txtEstadoSecuencia, txtTextoSecuencia);
    }
    // Reached only through a break. The numeric ID is turned into its resource name for the
    // message, in the form "es.sydador.tcm3:id/btnValidar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
