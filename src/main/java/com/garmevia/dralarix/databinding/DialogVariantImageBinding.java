/*
 * Binds the variant image dialog, exposing its done button, image list and toolbar once bind has
 * found them under the given root. The lookups follow a fixed order with id updated before each
 * one, so the first missing view is the one reported. The app bar and collapsing toolbar are
 * required for binding to succeed, but no field keeps them.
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

public final class DialogVariantImageBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final MaterialButton btnDone;
    public final RecyclerView rvImages;
    public final MaterialToolbar toolbar;

    /**
     * The argument order differs from the field order: the list and toolbar come before the
     * button, so callers must pass the button last.
     */
    public DialogVariantImageBinding(CoordinatorLayout rootView, RecyclerView recyclerView, MaterialToolbar materialToolbar, MaterialButton materialButton) {
        this.rootView = rootView;
        this.btnDone = materialButton;
        this.rvImages = recyclerView;
        this.toolbar = materialToolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogVariantImageBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.dialog_variant_image, null, false));
    }

    public static DialogVariantImageBinding bind(View view) {
        // id of the view currently looked up, reported if it is missing
        int id = R.id.app_bar;
        AppBarLayout appBarLayout = (AppBarLayout) ResourceStringProvider.findChildViewById(R.id.app_bar, view);
        if (appBarLayout != null) {
            id = R.id.btn_done;
            // The button is looked up second but passed last to the constructor below.
            MaterialButton materialButton = (MaterialButton) ResourceStringProvider.findChildViewById(R.id.btn_done, view);
            if (materialButton != null) {
                id = R.id.collapsing_toolbar;
                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(R.id.collapsing_toolbar, view);
                if (collapsingToolbarLayout != null) {
                    id = R.id.rv_images;
                    RecyclerView recyclerView = (RecyclerView) ResourceStringProvider.findChildViewById(R.id.rv_images, view);
                    if (recyclerView != null) {
                        id = R.id.toolbar;
                        MaterialToolbar materialToolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(R.id.toolbar, view);
                        if (materialToolbar != null) {
                            // The root is cast to CoordinatorLayout only after all five lookups
                            // succeed.
                            return new DialogVariantImageBinding((CoordinatorLayout) view, recyclerView, materialToolbar, materialButton);
                        }
                    }
                }
            }
        }
        // Example: if btn_done is absent, the app bar check has passed and id was set to
        // R.id.btn_done, so that name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
