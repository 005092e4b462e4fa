/*
 * Binds R.layout.if_fragment_grafica_llamadas: three BarChart views, a progress indicator and a
 * title TextView under a LinearLayout root. The inflate overloads build the tree and call bind.
 * bind looks the children up by id and, on the first one missing, throws a NullPointerException
 * naming that id. rlGraficaLlamadas is not looked up; it is the root view itself, exposed under a
 * second name.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import es.sydador.tcm3.R;

public final class IfFragmentGraficaLlamadasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart chartDemora;

  @NonNull
  public final BarChart chartDuracion;

  @NonNull
  public final BarChart chartSaltos;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  /**
   * The same object as rootView, so code may use either getRoot() or this field.
   */
  @NonNull
  public final LinearLayout rlGraficaLlamadas;

  @NonNull
  public final TextView txtTituloGrafica;

  private IfFragmentGraficaLlamadasBinding(@NonNull LinearLayout rootView,
      @NonNull BarChart chartDemora, @NonNull BarChart chartDuracion,
      @NonNull BarChart chartSaltos, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull LinearLayout rlGraficaLlamadas, @NonNull TextView txtTituloGrafica) {
    this.rootView = rootView;
    this.chartDemora = chartDemora;
    this.chartDuracion = chartDuracion;
    this.chartSaltos = chartSaltos;
    this.progressIndicator = progressIndicator;
    this.rlGraficaLlamadas = rlGraficaLlamadas;
    this.txtTituloGrafica = txtTituloGrafica;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IfFragmentGraficaLlamadasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IfFragmentGraficaLlamadasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; if attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.if_fragment_grafica_llamadas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IfFragmentGraficaLlamadasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block to the error path with id still holding that view's
    // id.
    missingId: {
      id = R.id.chartDemora;
      BarChart chartDemora = ViewBindings.findChildViewById(rootView, id);
      if (chartDemora == null) {
        break missingId;
      }

      id = R.id.chartDuracion;
      BarChart chartDuracion = ViewBindings.findChildViewById(rootView, id);
      if (chartDuracion == null) {
        break missingId;
      }

      id = R.id.chartSaltos;
      BarChart chartSaltos = ViewBindings.findChildViewById(rootView, id);
      if (chartSaltos == null) {
        break missingId;
      }

      // The view under this id must be a CircularProgressIndicator, or the typed assignment throws
      // ClassCastException before the null check.
      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The root is cast instead of being searched for, so it can never trigger the missing-id
      // path, and id is left unchanged here. If the root is not a LinearLayout, ClassCastException
      // is thrown at this step, before the title lookup runs.
      LinearLayout rlGraficaLlamadas = (LinearLayout) rootView;

      // The last lookup runs after the root cast; if it fails, id is R.id.txtTituloGrafica and the
      // message names that view.
      id = R.id.txtTituloGrafica;
      TextView txtTituloGrafica = ViewBindings.findChildViewById(rootView, id);
      if (txtTituloGrafica == null) {
        break missingId;
      }

      // rootView is passed twice in effect, once as the root and once as rlGraficaLlamadas, so
      // both fields refer to the same LinearLayout.
      return new IfFragmentGraficaLlamadasBinding((LinearLayout) rootView, chartDemora, chartDuracion,
          chartSaltos, progressIndicator, rlGraficaLlamadas, txtTituloGrafica);
    }
    // The numeric id is turned into its resource name so the message reads by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
