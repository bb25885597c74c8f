/*
 * Gives typed access to the views of the activity_time layout: a LinearLayout root with two
 * TextViews, two ImageViews, an inner LinearLayout and a SwipeRefreshLayout. All construction goes
 * through bind, which resolves the six children by id and only then calls the private constructor,
 * so a partly filled binding cannot exist.
 */
package dev.solnevia.cartola.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.solnevia.cartola.R;

public final class ActivityTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cartola;

  @NonNull
  public final LinearLayout corpo;

  @NonNull
  public final ImageView escudo;

  @NonNull
  public final TextView nome;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final ImageView voltar;

  private ActivityTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView cartola,
      @NonNull LinearLayout corpo, @NonNull ImageView escudo, @NonNull TextView nome,
      @NonNull SwipeRefreshLayout refresh, @NonNull ImageView voltar) {
    this.rootView = rootView;
    this.cartola = cartola;
    this.corpo = corpo;
    this.escudo = escudo;
    this.nome = nome;
    this.refresh = refresh;
    this.voltar = voltar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and adding the view by hand keeps the layout parameters
    // derived from parent while still honouring attachToParent; a null parent is only valid when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.activity_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to one shared error path; because id is
    // assigned right before each search, it always holds the id of the view that was not found,
    // checked in the order cartola, corpo, escudo, nome, refresh, voltar.
    missingId: {
      id = R.id.cartola;
      TextView cartola = ViewBindings.findChildViewById(rootView, id);
      if (cartola == null) {
        break missingId;
      }

      id = R.id.corpo;
      LinearLayout corpo = ViewBindings.findChildViewById(rootView, id);
      if (corpo == null) {
        break missingId;
      }

      id = R.id.escudo;
      ImageView escudo = ViewBindings.findChildViewById(rootView, id);
      if (escudo == null) {
        break missingId;
      }

      id = R.id.nome;
      TextView nome = ViewBindings.findChildViewById(rootView, id);
      if (nome == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.voltar;
      ImageView voltar = ViewBindings.findChildViewById(rootView, id);
      if (voltar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so binding a tree whose root is another view type
      // fails with ClassCastException even when all children are present.
      return new ActivityTimeBinding((LinearLayout) rootView, cartola, corpo, escudo, nome, refresh,
          voltar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
