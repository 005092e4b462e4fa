/*
 * Binds the pr_fragment_grafica_intervalos layout: a LineChart, a title TextView and the
 * RelativeLayout root. inflate builds the tree and calls bind. bind finds the two children, throws
 * a NullPointerException naming the first one missing, and otherwise makes the only instance.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;

import es.sydador.tcm3.R;

public final class PrFragmentGraficaIntervalosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final RelativeLayout rlGraficaIntervalos;

  @NonNull
  public final TextView txtTituloGrafica;

  private PrFragmentGraficaIntervalosBinding(@NonNull RelativeLayout rootView,
      @NonNull LineChart chart, @NonNull RelativeLayout rlGraficaIntervalos,
      @NonNull TextView txtTituloGrafica) {
    this.rootView = rootView;
    this.chart = chart;
    this.rlGraficaIntervalos = rlGraficaIntervalos;
    this.txtTituloGrafica = txtTituloGrafica;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrFragmentGraficaIntervalosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrFragmentGraficaIntervalosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.pr_fragment_grafica_intervalos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrFragmentGraficaIntervalosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      // The root is taken by a cast, not an id lookup, so rlGraficaIntervalos and getRoot are the
      // same object. Because chart is searched first, a missing chart reports a
      // NullPointerException before a wrong root type could raise ClassCastException.
      RelativeLayout rlGraficaIntervalos = (RelativeLayout) rootView;

      id = R.id.txtTituloGrafica;
      TextView txtTituloGrafica = ViewBindings.findChildViewById(rootView, id);
      if (txtTituloGrafica == null) {
        break missingId;
      }

      return new PrFragmentGraficaIntervalosBinding((RelativeLayout) rootView, chart,
          rlGraficaIntervalos, txtTituloGrafica);
    }
    // id still holds chart or txtTituloGrafica, whichever lookup failed, because each is assigned
    // just before its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
