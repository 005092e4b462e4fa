/*
 * Inflates the if_fragment_llamadas layout and holds typed, non-null references to thirteen of its
 * child views plus the RelativeLayout root. Both inflate overloads end in bind, and bind can also
 * be called directly on a tree that is already inflated. bind looks up each child by id in a fixed
 * order and hands the results to the private constructor, so a built instance never holds a null
 * field. A missing id aborts binding with a NullPointerException naming that id, and a root of
 * another type fails the RelativeLayout cast.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.sydador.tcm3.R;

/**
 * The constructor is private, so instances come only from bind. The fields are final, so a binding
 * keeps pointing at the same views for its whole life.
 */
public final class IfFragmentLlamadasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardCalidad;

  @NonNull
  public final CardView cardLlamadas;

  @NonNull
  public final ImageView imgGrafica;

  @NonNull
  public final TextView lblCalidadLLamadas;

  @NonNull
  public final TextView lblDemoraMedia;

  @NonNull
  public final TextView lblLlamadasAtendidas;

  @NonNull
  public final TextView lblLlamadasPerdidas;

  @NonNull
  public final ListView lvUltimasLLamadas;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvDemoraMedia;

  @NonNull
  public final TextView tvLlamadasAtendidas;

  @NonNull
  public final TextView tvLlamadasPerdidas;

  @NonNull
  public final TextView txtUltimasLLamadas;

  private IfFragmentLlamadasBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardCalidad, @NonNull CardView cardLlamadas, @NonNull ImageView imgGrafica,
      @NonNull TextView lblCalidadLLamadas, @NonNull TextView lblDemoraMedia,
      @NonNull TextView lblLlamadasAtendidas, @NonNull TextView lblLlamadasPerdidas,
      @NonNull ListView lvUltimasLLamadas, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvDemoraMedia, @NonNull TextView tvLlamadasAtendidas,
      @NonNull TextView tvLlamadasPerdidas, @NonNull TextView txtUltimasLLamadas) {
    this.rootView = rootView;
    this.cardCalidad = cardCalidad;
    this.cardLlamadas = cardLlamadas;
    this.imgGrafica = imgGrafica;
    this.lblCalidadLLamadas = lblCalidadLLamadas;
    this.lblDemoraMedia = lblDemoraMedia;
    this.lblLlamadasAtendidas = lblLlamadasAtendidas;
    this.lblLlamadasPerdidas = lblLlamadasPerdidas;
    this.lvUltimasLLamadas = lvUltimasLLamadas;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvDemoraMedia = tvDemoraMedia;
    this.tvLlamadasAtendidas = tvLlamadasAtendidas;
    this.tvLlamadasPerdidas = tvLlamadasPerdidas;
    this.txtUltimasLLamadas = txtUltimasLLamadas;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IfFragmentLlamadasBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent and does not attach. The root's layout_ attributes therefore have no container
    // to resolve against, and the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IfFragmentLlamadasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout's own root. With true it would
    // return parent instead. The parent is still passed so the root gets layout params generated
    // from its XML.
    View root = inflater.inflate(R.layout.if_fragment_llamadas, parent, false);
    // A null parent with attachToParent true makes this addView call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing id throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static IfFragmentLlamadasBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A successful lookup falls through to the next one, and any break jumps past the return to
    // the error path, with id still holding the id that failed. For example, if cardCalidad is
    // found but cardLlamadas is not, id equals R.id.cardLlamadas when the block exits.
    missingId: {
      id = R.id.cardCalidad;
      CardView cardCalidad = ViewBindings.findChildViewById(rootView, id);
      if (cardCalidad == null) {
        break missingId;
      }

      id = R.id.cardLlamadas;
      CardView cardLlamadas = ViewBindings.findChildViewById(rootView, id);
      if (cardLlamadas == null) {
        break missingId;
      }

      id = R.id.imgGrafica;
      ImageView imgGrafica = ViewBindings.findChildViewById(rootView, id);
      if (imgGrafica == null) {
        break missingId;
      }

      id = R.id.lblCalidadLLamadas;
      TextView lblCalidadLLamadas = ViewBindings.findChildViewById(rootView, id);
      if (lblCalidadLLamadas == null) {
        break missingId;
      }

      id = R.id.lblDemoraMedia;
      TextView lblDemoraMedia = ViewBindings.findChildViewById(rootView, id);
      if (lblDemoraMedia == null) {
        break missingId;
      }

      id = R.id.lblLlamadasAtendidas;
      TextView lblLlamadasAtendidas = ViewBindings.findChildViewById(rootView, id);
      if (lblLlamadasAtendidas == null) {
        break missingId;
      }

      id = R.id.lblLlamadasPerdidas;
      TextView lblLlamadasPerdidas = ViewBindings.findChildViewById(rootView, id);
      if (lblLlamadasPerdidas == null) {
        break missingId;
      }

      id = R.id.lvUltimasLLamadas;
      ListView lvUltimasLLamadas = ViewBindings.findChildViewById(rootView, id);
      if (lvUltimasLLamadas == null) {
        break missingId;
      }

      // The id is swipe_refresh_layout, which differs from the field name, so renaming one does
      // not rename the other.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvDemoraMedia;
      TextView tvDemoraMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvDemoraMedia == null) {
        break missingId;
      }

      id = R.id.tvLlamadasAtendidas;
      TextView tvLlamadasAtendidas = ViewBindings.findChildViewById(rootView, id);
      if (tvLlamadasAtendidas == null) {
        break missingId;
      }

      id = R.id.tvLlamadasPerdidas;
      TextView tvLlamadasPerdidas = ViewBindings.findChildViewById(rootView, id);
      if (tvLlamadasPerdidas == null) {
        break missingId;
      }

      id = R.id.txtUltimasLLamadas;
      TextView txtUltimasLLamadas = ViewBindings.findChildViewById(rootView, id);
      if (txtUltimasLLamadas == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds. A root that is not a
      // RelativeLayout therefore throws ClassCastException only once all thirteen ids were found.
      return new IfFragmentLlamadasBinding((RelativeLayout) rootView, cardCalidad, cardLlamadas,
          imgGrafica, lblCalidadLLamadas, lblDemoraMedia, lblLlamadasAtendidas, lblLlamadasPerdidas,
          lvUltimasLLamadas, swipeRefreshLayout, tvDemoraMedia, tvLlamadasAtendidas,
          tvLlamadasPerdidas, txtUltimasLLamadas);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
