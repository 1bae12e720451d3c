/*
 * Binds the dialog_product_tour layout, keeping its LinearLayout root and two MaterialButton
 * children, btn_skip and btn_start. bind checks five ids (arrow, btn_skip, btn_start, bubble,
 * tooltip) in that order and throws on the first missing one. arrow, bubble and tooltip are
 * verified but discarded once bind returns. All fields are final and set only in the constructor,
 * so a binding keeps pointing at the views it was built with.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.button.MaterialButton;

public final class DialogProductTourBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final MaterialButton btnSkip;

    public final MaterialButton btnStart;

    /**
     * Stores the arguments without checks. bind is the path that guarantees they are non-null,
     * while a direct call may pass anything.
     */
    public DialogProductTourBinding(LinearLayout rootView,
            MaterialButton btnSkip, MaterialButton btnStart) {
        this.rootView = rootView;
        this.btnSkip = btnSkip;
        this.btnStart = btnStart;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogProductTourBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_product_tour, null, false));
    }

    public static DialogProductTourBinding bind(View rootView) {
        int id;
        // A break out of this block skips the return and lands on the throw below, with id set to
        // the view just found missing. For example, if bubble is absent, arrow and both buttons
        // pass first and the message names bubble.
        missingId: {
            id = R.id.arrow;
            ImageView arrow = ResourceStringProvider.findChildViewById(id, rootView);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.btn_skip;
            MaterialButton btnSkip = ResourceStringProvider.findChildViewById(id, rootView);
            if (btnSkip == null) {
                break missingId;
            }

            id = R.id.btn_start;
            MaterialButton btnStart = ResourceStringProvider.findChildViewById(id, rootView);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.bubble;
            TextView bubble = ResourceStringProvider.findChildViewById(id, rootView);
            if (bubble == null) {
                break missingId;
            }

            id = R.id.tooltip;
            ConstraintLayout tooltip = ResourceStringProvider.findChildViewById(id, rootView);
            if (tooltip == null) {
                break missingId;
            }

            // Only the two buttons reach the constructor, even though all five lookups had to
            // succeed to get here.
            return new DialogProductTourBinding((LinearLayout) rootView, btnSkip, btnStart);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
