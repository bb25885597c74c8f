/*
 * Binds the item_time layout, a LinearLayout root with eleven children found by ID. inflate builds
 * the view tree and passes it to bind, which looks up each child and creates the binding only when
 * all are present. The first missing ID stops the lookups with a NullPointerException that names
 * that resource. raiz is not looked up: it is the root itself, the same object returned by
 * getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import dev.solnevia.cartola.R;

public final class ItemTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout capBox;

    @NonNull
    public final TextView capitao;

    @NonNull
    public final TextView cartola;

    @NonNull
    public final FlexboxLayout chips;

    @NonNull
    public final TextView destaque;

    @NonNull
    public final ImageView escudo;

    @NonNull
    public final TextView linha2;

    @NonNull
    public final TextView linha3;

    @NonNull
    public final TextView nome;

    @NonNull
    public final TextView pos;

    @NonNull
    public final LinearLayout raiz;

    @NonNull
    public final TextView total;

    private ItemTimeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout capBox,
            @NonNull TextView capitao, @NonNull TextView cartola, @NonNull FlexboxLayout chips,
            @NonNull TextView destaque, @NonNull ImageView escudo, @NonNull TextView linha2,
            @NonNull TextView linha3, @NonNull TextView nome, @NonNull TextView pos,
            @NonNull LinearLayout raiz, @NonNull TextView total) {
        this.rootView = rootView;
        this.capBox = capBox;
        this.capitao = capitao;
        this.cartola = cartola;
        this.chips = chips;
        this.destaque = destaque;
        this.escudo = escudo;
        this.linha2 = linha2;
        this.linha3 = linha3;
        this.nome = nome;
        this.pos = pos;
        this.raiz = raiz;
        this.total = total;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters from a container and is
        // never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is never attached during inflation, so parent only supplies layout parameters
        // here.
        View root = inflater.inflate(R.layout.item_time, parent, false);
        if (attachToParent) {
            // The view is added only after inflation, so passing true for attachToParent requires
            // a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTimeBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out of this labeled block to the error path below, so reaching
        // the return means every child was found. Lookups run in a fixed order. If both capitao
        // and nome are absent, id still holds R.id.capitao when the block exits, and only capitao
        // is reported.
        missingId: {
            id = R.id.capBox;
            LinearLayout capBox = ViewBindings.findChildViewById(rootView, id);
            if (capBox == null) {
                break missingId;
            }

            id = R.id.capitao;
            TextView capitao = ViewBindings.findChildViewById(rootView, id);
            if (capitao == null) {
                break missingId;
            }

            id = R.id.cartola;
            TextView cartola = ViewBindings.findChildViewById(rootView, id);
            if (cartola == null) {
                break missingId;
            }

            id = R.id.chips;
            FlexboxLayout chips = ViewBindings.findChildViewById(rootView, id);
            if (chips == null) {
                break missingId;
            }

            id = R.id.destaque;
            TextView destaque = ViewBindings.findChildViewById(rootView, id);
            if (destaque == null) {
                break missingId;
            }

            id = R.id.escudo;
            ImageView escudo = ViewBindings.findChildViewById(rootView, id);
            if (escudo == null) {
                break missingId;
            }

            id = R.id.linha2;
            TextView linha2 = ViewBindings.findChildViewById(rootView, id);
            if (linha2 == null) {
                break missingId;
            }

            id = R.id.linha3;
            TextView linha3 = ViewBindings.findChildViewById(rootView, id);
            if (linha3 == null) {
                break missingId;
            }

            id = R.id.nome;
            TextView nome = ViewBindings.findChildViewById(rootView, id);
            if (nome == null) {
                break missingId;
            }

            id = R.id.pos;
            TextView pos = ViewBindings.findChildViewById(rootView, id);
            if (pos == null) {
                break missingId;
            }

            // raiz needs no lookup. It is the root cast to LinearLayout, the same object stored as
            // rootView, and a root of another type throws ClassCastException here.
            LinearLayout raiz = (LinearLayout) rootView;

            id = R.id.total;
            TextView total = ViewBindings.findChildViewById(rootView, id);
            if (total == null) {
                break missingId;
            }

            return new ItemTimeBinding((LinearLayout) rootView, capBox, capitao, cartola, chips, destaque, escudo, linha2, linha3, nome, pos, raiz, total);
        }
        // Turns the numeric ID left by the failed lookup into its full resource name for the
        // message. If only total were missing, the message would name the total ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
