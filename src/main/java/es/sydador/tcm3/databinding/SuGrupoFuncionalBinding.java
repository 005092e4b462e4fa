/*
 * Wraps the su_grupo_funcional layout, a CardView root holding an expand icon, a RecyclerView and
 * a title TextView, in typed final fields. inflate builds the tree and hands its root to bind.
 * bind takes the card from the root itself, then resolves the three children in order, throwing
 * for the first one absent.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.sydador.tcm3.R;

public final class SuGrupoFuncionalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardGrupoFuncional;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final RecyclerView rvSubsistemas;

  @NonNull
  public final TextView txtGrupoFuncional;

  private SuGrupoFuncionalBinding(@NonNull CardView rootView,
      @NonNull CardView cardGrupoFuncional, @NonNull ImageView imgExpand,
      @NonNull RecyclerView rvSubsistemas, @NonNull TextView txtGrupoFuncional) {
    this.rootView = rootView;
    this.cardGrupoFuncional = cardGrupoFuncional;
    this.imgExpand = imgExpand;
    this.rvSubsistemas = rvSubsistemas;
    this.txtGrupoFuncional = txtGrupoFuncional;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuGrupoFuncionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuGrupoFuncionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned instead of parent because attachToRoot is false, while parent
    // still provides layout params. Attaching happens by hand and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.su_grupo_funcional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuGrupoFuncionalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is the root view, not a looked-up child. It needs no id check, and
      // cardGrupoFuncional and getRoot return the same object. A root that is not a CardView
      // throws ClassCastException.
      CardView cardGrupoFuncional = (CardView) rootView;

      // Lookups run imgExpand, rvSubsistemas, txtGrupoFuncional, and id always holds the current
      // one. If imgExpand exists but rvSubsistemas does not, the break leaves id as
      // R.id.rvSubsistemas, txtGrupoFuncional is skipped, and the exception names rvSubsistemas.
      id = R.id.imgExpand;
      ImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.rvSubsistemas;
      RecyclerView rvSubsistemas = ViewBindings.findChildViewById(rootView, id);
      if (rvSubsistemas == null) {
        break missingId;
      }

      id = R.id.txtGrupoFuncional;
      TextView txtGrupoFuncional = ViewBindings.findChildViewById(rootView, id);
      if (txtGrupoFuncional == null) {
        break missingId;
      }

      return new SuGrupoFuncionalBinding((CardView) rootView, cardGrupoFuncional, imgExpand,
          rvSubsistemas, txtGrupoFuncional);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
