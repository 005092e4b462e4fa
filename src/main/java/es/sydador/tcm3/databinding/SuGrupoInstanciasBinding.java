/*
 * Wraps the su_grupo_instancias layout, a CardView root with expand and pin icons, a RecyclerView
 * and a title TextView, in typed final fields. inflate builds the tree and passes its root to
 * bind. bind takes the card from the root itself, then resolves four children in a fixed order,
 * throwing for the first one missing.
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

public final class SuGrupoInstanciasBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardGrupoInstancias;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final ImageView imgPin;

  @NonNull
  public final RecyclerView rvInstancias;

  @NonNull
  public final TextView txtGrupoInstancias;

  private SuGrupoInstanciasBinding(@NonNull CardView rootView,
      @NonNull CardView cardGrupoInstancias, @NonNull ImageView imgExpand, @NonNull ImageView imgPin,
      @NonNull RecyclerView rvInstancias, @NonNull TextView txtGrupoInstancias) {
    this.rootView = rootView;
    this.cardGrupoInstancias = cardGrupoInstancias;
    this.imgExpand = imgExpand;
    this.imgPin = imgPin;
    this.rvInstancias = rvInstancias;
    this.txtGrupoInstancias = txtGrupoInstancias;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuGrupoInstanciasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuGrupoInstanciasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, with parent used only for layout
    // params. The root is added afterwards, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.su_grupo_instancias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuGrupoInstanciasBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cardGrupoInstancias is the root cast to CardView, not a searched child, so it shares its
      // object with getRoot. It throws ClassCastException for any other root type.
      CardView cardGrupoInstancias = (CardView) rootView;

      // The order is imgExpand, imgPin, rvInstancias, txtGrupoInstancias, and id is reassigned
      // before each search. If only imgPin is missing, the break happens with id equal to
      // R.id.imgPin, the last two lookups never run, and the message reports imgPin.
      id = R.id.imgExpand;
      ImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.imgPin;
      ImageView imgPin = ViewBindings.findChildViewById(rootView, id);
      if (imgPin == null) {
        break missingId;
      }

      id = R.id.rvInstancias;
      RecyclerView rvInstancias = ViewBindings.findChildViewById(rootView, id);
      if (rvInstancias == null) {
        break missingId;
      }

      id = R.id.txtGrupoInstancias;
      TextView txtGrupoInstancias = ViewBindings.findChildViewById(rootView, id);
      if (txtGrupoInstancias == null) {
        break missingId;
      }

      // Reached only when all four children were found, so every field passed to the constructor
      // is non-null.
      return new SuGrupoInstanciasBinding((CardView) rootView, cardGrupoInstancias, imgExpand,
          imgPin, rvInstancias, txtGrupoInstancias);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
