/*
 * Gives typed access to the item_chips layout, a HorizontalScrollView root with one LinearLayout
 * row. With a single required child, bind checks it directly instead of using a labelled block,
 * and the inflate overloads only create the view tree before binding it.
 */
package dev.solnevia.cartola.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.solnevia.cartola.R;

public final class ItemChipsBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout linha;

  private ItemChipsBinding(@NonNull HorizontalScrollView rootView, @NonNull LinearLayout linha) {
    this.rootView = rootView;
    this.linha = linha;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to parent only when attachToParent is true, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.item_chips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChipsBinding bind(@NonNull View rootView) {
    int id = R.id.linha;
    LinearLayout linha = ViewBindings.findChildViewById(rootView, id);
    if (linha == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a HorizontalScrollView for this cast to succeed.
    return new ItemChipsBinding((HorizontalScrollView) rootView, linha);
  }
}
