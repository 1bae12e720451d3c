/*
 * Gives typed access to the update button and RecyclerView of the product inventory variant dialog
 * layout. inflate builds the tree without a parent and hands the root to bind. bind requires
 * app_bar, btn_update, collapsing_toolbar, rv_variants and toolbar in that order and throws naming
 * the first missing one. Otherwise it builds the binding around the root cast to
 * CoordinatorLayout.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogProductInventoryVariantBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final MaterialButton btnUpdate;

    /**
     * Returned as found; bind sets no adapter or layout manager on it.
     */
    public final RecyclerView rvVariants;

    public DialogProductInventoryVariantBinding(CoordinatorLayout rootView,
            MaterialButton btnUpdate, RecyclerView rvVariants) {
        this.rootView = rootView;
        this.btnUpdate = btnUpdate;
        this.rvVariants = rvVariants;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogProductInventoryVariantBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_product_inventory_variant, null, false));
    }

    public static DialogProductInventoryVariantBinding bind(View rootView) {
        int id;
        missingId: {
            // app_bar, collapsing_toolbar and toolbar are required for bind to succeed, though no
            // field holds them.
            id = R.id.app_bar;
            AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.btn_update;
            MaterialButton btnUpdate = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
            if (btnUpdate == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (collapsingToolbar == null) {
                break missingId;
            }

            // Cast before rv_variants is looked up, so a root that is not a CoordinatorLayout
            // throws ClassCastException ahead of the last two checks.
            CoordinatorLayout rootView3 = (CoordinatorLayout) rootView;
            id = R.id.rv_variants;
            RecyclerView rvVariants = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
            if (rvVariants == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null views.
            return new DialogProductInventoryVariantBinding(rootView3, btnUpdate, rvVariants);
        }
        // Example: if rv_variants is missing, id holds R.id.rv_variants, and getResourceName turns
        // it into the full resource name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
