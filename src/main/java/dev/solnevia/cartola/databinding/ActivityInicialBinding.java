/*
 * Gives typed access to the views of the activity_inicial layout: a ScrollView root holding a
 * TextView, a Button and an EditText. Both inflate overloads end in bind, which finds each
 * required child by id and builds the instance only when all three exist, so every public field is
 * non-null once construction succeeds.
 */
package dev.solnevia.cartola.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.solnevia.cartola.R;

public final class ActivityInicialBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView aviso;

  @NonNull
  public final Button btEntrar;

  @NonNull
  public final EditText campoChave;

  private ActivityInicialBinding(@NonNull ScrollView rootView, @NonNull TextView aviso,
      @NonNull Button btEntrar, @NonNull EditText campoChave) {
    this.rootView = rootView;
    this.aviso = aviso;
    this.btEntrar = btEntrar;
    this.campoChave = campoChave;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInicialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInicialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout parameters without adding
    // the view; the view is added below only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_inicial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInicialBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the first missing view in the order aviso, btEntrar, campoChave; the root is cast to
    // ScrollView, so a root of another type fails with a ClassCastException.
    missingId: {
      id = R.id.aviso;
      TextView aviso = ViewBindings.findChildViewById(rootView, id);
      if (aviso == null) {
        break missingId;
      }

      id = R.id.btEntrar;
      Button btEntrar = ViewBindings.findChildViewById(rootView, id);
      if (btEntrar == null) {
        break missingId;
      }

      id = R.id.campoChave;
      EditText campoChave = ViewBindings.findChildViewById(rootView, id);
      if (campoChave == null) {
        break missingId;
      }

      return new ActivityInicialBinding((ScrollView) rootView, aviso, btEntrar, campoChave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
