/*
 * Gives typed access to the item_stat layout: a LinearLayout root holding a plain View and three
 * TextViews. Both inflate overloads feed bind, which requires all four children and builds the
 * binding only when each is found.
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

public final class ItemStatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get the base View API for it, with no TextView or
   * layout-specific methods.
   */
  @NonNull
  public final View barra;

  @NonNull
  public final TextView pe;

  @NonNull
  public final TextView rot;

  @NonNull
  public final TextView valor;

  private ItemStatBinding(@NonNull LinearLayout rootView, @NonNull View barra, @NonNull TextView pe,
      @NonNull TextView rot, @NonNull TextView valor) {
    this.rootView = rootView;
    this.barra = barra;
    this.pe = pe;
    this.rot = rot;
    this.valor = valor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached through addView only when attachToParent is true;
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup in the order barra, pe, rot, valor, so a break reports the
    // first absent view; for example, with pe missing the message names R.id.pe and rot and valor
    // are never searched.
    missingId: {
      id = R.id.barra;
      View barra = ViewBindings.findChildViewById(rootView, id);
      if (barra == null) {
        break missingId;
      }

      id = R.id.pe;
      TextView pe = ViewBindings.findChildViewById(rootView, id);
      if (pe == null) {
        break missingId;
      }

      id = R.id.rot;
      TextView rot = ViewBindings.findChildViewById(rootView, id);
      if (rot == null) {
        break missingId;
      }

      id = R.id.valor;
      TextView valor = ViewBindings.findChildViewById(rootView, id);
      if (valor == null) {
        break missingId;
      }

      return new ItemStatBinding((LinearLayout) rootView, barra, pe, rot, valor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
