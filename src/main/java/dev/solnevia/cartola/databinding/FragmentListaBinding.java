/*
 * Gives typed access to the views of the fragment_lista layout, whose root is itself a
 * SwipeRefreshLayout holding a ProgressBar, a RecyclerView and a TextView. bind looks up the three
 * children by id and reuses the root for the refresh field, so refresh and getRoot() return the
 * same object.
 */
package dev.solnevia.cartola.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.solnevia.cartola.R;

public final class FragmentListaBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ProgressBar carregando;

  @NonNull
  public final RecyclerView lista;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView vazio;

  private FragmentListaBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ProgressBar carregando, @NonNull RecyclerView lista,
      @NonNull SwipeRefreshLayout refresh, @NonNull TextView vazio) {
    this.rootView = rootView;
    this.carregando = carregando;
    this.lista = lista;
    this.refresh = refresh;
    this.vazio = vazio;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when attachToParent is true, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_lista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListaBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing child among carregando, lista and vazio, the break leaves id set to
    // that child's id for the error message below.
    missingId: {
      id = R.id.carregando;
      ProgressBar carregando = ViewBindings.findChildViewById(rootView, id);
      if (carregando == null) {
        break missingId;
      }

      id = R.id.lista;
      RecyclerView lista = ViewBindings.findChildViewById(rootView, id);
      if (lista == null) {
        break missingId;
      }

      // refresh is not searched for: the lookup only examines descendants of rootView, so the
      // root's own id would never match, and the root is used directly instead.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.vazio;
      TextView vazio = ViewBindings.findChildViewById(rootView, id);
      if (vazio == null) {
        break missingId;
      }

      return new FragmentListaBinding((SwipeRefreshLayout) rootView, carregando, lista, refresh,
          vazio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
