/*
 * Gives typed access to the views of the product filter dialog layout. inflate creates the tree
 * with no parent and passes its root to bind. bind checks each required child by id in order of id
 * name and throws with the resource name of the first one that is null. Otherwise it casts the
 * root to CoordinatorLayout and builds the binding that getRoot returns. Unlike several sibling
 * bindings, toolbar is required here but not stored.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;

public final class DialogProductFilterBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final CardView cvStatus;

    public final MaterialButton done;

    public final MaterialButton resetBtn;

    /**
     * A Material ChipGroup; bind requires it, so a layout without status_group cannot be bound.
     */
    public final ChipGroup statusGroup;

    public DialogProductFilterBinding(CoordinatorLayout rootView,
            CardView cvStatus, MaterialButton done,
            MaterialButton resetBtn, ChipGroup statusGroup) {
        this.rootView = rootView;
        this.cvStatus = cvStatus;
        this.done = done;
        this.resetBtn = resetBtn;
        this.statusGroup = statusGroup;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogProductFilterBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_product_filter, null, false));
    }

    public static DialogProductFilterBinding bind(View rootView) {
        int id;
        // Each break jumps to the throw after this block, and id at that moment names the view
        // that was not found.
        missingId: {
            // app_bar, collapsing_toolbar and toolbar must exist for bind to succeed, though no
            // field holds them.
            id = R.id.app_bar;
            AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.cv_status;
            CardView cvStatus = (CardView) ResourceStringProvider.findChildViewById(id, rootView);
            if (cvStatus == null) {
                break missingId;
            }

            id = R.id.done;
            MaterialButton done = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
            if (done == null) {
                break missingId;
            }

            id = R.id.reset_btn;
            MaterialButton resetBtn = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
            if (resetBtn == null) {
                break missingId;
            }

            id = R.id.status_group;
            ChipGroup statusGroup = (ChipGroup) ResourceStringProvider.findChildViewById(id, rootView);
            if (statusGroup == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast happens after all seven lookups, so a missing child is reported ahead
            // of any ClassCastException from the root type.
            return new DialogProductFilterBinding((CoordinatorLayout) rootView, cvStatus, done,
                    resetBtn, statusGroup);
        }
        // Example: with reset_btn missing, the lookups from app_bar through done passed, id holds
        // R.id.reset_btn, and the exception message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
