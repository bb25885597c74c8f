/*
 * Gives typed access to the views of the item_barra_filtro layout: a LinearLayout root holding two
 * inner LinearLayouts and two TextViews. Both inflate overloads delegate to bind, which requires
 * all four children and only then builds the binding, whose final fields stay tied to that one
 * view tree.
 */
package dev.solnevia.cartola.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.solnevia.cartola.R;

public final class ItemBarraFiltroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout botoes;

  @NonNull
  public final TextView rotSeletor;

  @NonNull
  public final LinearLayout seletor;

  @NonNull
  public final TextView valorSeletor;

  private ItemBarraFiltroBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout botoes,
      @NonNull TextView rotSeletor, @NonNull LinearLayout seletor,
      @NonNull TextView valorSeletor) {
    this.rootView = rootView;
    this.botoes = botoes;
    this.rotSeletor = rotSeletor;
    this.seletor = seletor;
    this.valorSeletor = valorSeletor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBarraFiltroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBarraFiltroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attachment happens through addView only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_barra_filtro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBarraFiltroBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order botoes, rotSeletor, seletor, valorSeletor, each setting id first;
    // if seletor were absent, for instance, the break would skip valorSeletor and report
    // R.id.seletor.
    missingId: {
      id = R.id.botoes;
      LinearLayout botoes = ViewBindings.findChildViewById(rootView, id);
      if (botoes == null) {
        break missingId;
      }

      id = R.id.rotSeletor;
      TextView rotSeletor = ViewBindings.findChildViewById(rootView, id);
      if (rotSeletor == null) {
        break missingId;
      }

      id = R.id.seletor;
      LinearLayout seletor = ViewBindings.findChildViewById(rootView, id);
      if (seletor == null) {
        break missingId;
      }

      id = R.id.valorSeletor;
      TextView valorSeletor = ViewBindings.findChildViewById(rootView, id);
      if (valorSeletor == null) {
        break missingId;
      }

      // A child of a different view type than declared fails with ClassCastException at its
      // assignment above, and the root must be a LinearLayout for this cast.
      return new ItemBarraFiltroBinding((LinearLayout) rootView, botoes, rotSeletor, seletor,
          valorSeletor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
