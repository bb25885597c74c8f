/*
 * Gives typed access to the views of the activity_principal layout: a LinearLayout root holding a
 * FrameLayout, two ImageViews, a BottomNavigationView and two TextViews. The inflate overloads
 * only produce a view tree and hand it to bind, which checks for all six children by id and fails
 * on the first one absent. Once built, the binding keeps the same final references for its
 * lifetime, so callers can reuse the fields instead of searching the tree again.
 */
package dev.solnevia.cartola.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import dev.solnevia.cartola.R;

public final class ActivityPrincipalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout conteudo;

  @NonNull
  public final ImageView escudoLiga;

  @NonNull
  public final BottomNavigationView menu;

  @NonNull
  public final ImageView recarregar;

  @NonNull
  public final TextView subtitulo;

  @NonNull
  public final TextView titulo;

  private ActivityPrincipalBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout conteudo,
      @NonNull ImageView escudoLiga, @NonNull BottomNavigationView menu,
      @NonNull ImageView recarregar, @NonNull TextView subtitulo, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.conteudo = conteudo;
    this.escudoLiga = escudoLiga;
    this.menu = menu;
    this.recarregar = recarregar;
    this.subtitulo = subtitulo;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrincipalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrincipalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the result is a detached view that takes layout parameters from
    // parent when one is given; with true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_principal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrincipalBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in the order conteudo, escudoLiga, menu, recarregar, subtitulo, titulo; id
    // is updated before each, so if for example menu is absent the break leaves id equal to
    // R.id.menu and the message names that resource.
    missingId: {
      id = R.id.conteudo;
      FrameLayout conteudo = ViewBindings.findChildViewById(rootView, id);
      if (conteudo == null) {
        break missingId;
      }

      id = R.id.escudoLiga;
      ImageView escudoLiga = ViewBindings.findChildViewById(rootView, id);
      if (escudoLiga == null) {
        break missingId;
      }

      id = R.id.menu;
      BottomNavigationView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.recarregar;
      ImageView recarregar = ViewBindings.findChildViewById(rootView, id);
      if (recarregar == null) {
        break missingId;
      }

      id = R.id.subtitulo;
      TextView subtitulo = ViewBindings.findChildViewById(rootView, id);
      if (subtitulo == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      return new ActivityPrincipalBinding((LinearLayout) rootView, conteudo, escudoLiga, menu,
          recarregar, subtitulo, titulo);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
