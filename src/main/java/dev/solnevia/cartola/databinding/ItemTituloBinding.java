/*
 * Binds the item_titulo layout, whose single TextView is both root and txt; inflate creates the
 * view and delegates to bind, which also accepts an already inflated view.
 */
package dev.solnevia.cartola.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dev.solnevia.cartola.R;

public final class ItemTituloBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView txt;

    private ItemTituloBinding(@NonNull TextView rootView, @NonNull TextView txt) {
        this.rootView = rootView;
        this.txt = txt;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTituloBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTituloBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached so parent only provides layout parameters; adding it
        // afterwards means attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_titulo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTituloBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // txt is the root cast to TextView, not a child lookup, so a root of another type throws
        // ClassCastException.
        TextView txt = (TextView) rootView;

        return new ItemTituloBinding((TextView) rootView, txt);
    }
}
