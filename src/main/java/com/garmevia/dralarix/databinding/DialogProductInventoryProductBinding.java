package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import interop.ApiResult;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.HorizontalNumberPicker;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import v5.ViewBinding;

/**
 * Holds the views of dialog_product_inventory_product. Only btnUpdate and npQuantity are kept,
 * though six IDs must be present.
 */
public final class DialogProductInventoryProductBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final MaterialButton btnUpdate;

    public final HorizontalNumberPicker npQuantity;

    public DialogProductInventoryProductBinding(CoordinatorLayout rootView,
            MaterialButton btnUpdate, HorizontalNumberPicker npQuantity) {
        this.rootView = rootView;
        this.btnUpdate = btnUpdate;
        this.npQuantity = npQuantity;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogProductInventoryProductBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_product_inventory_product, null, false));
    }

    public static DialogProductInventoryProductBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.IdResources.app_bar;
            AppBarLayout appBar = (AppBarLayout) ApiResult.findChildViewById(id, rootView);
            if (appBar == null) {
                break missingId;
            }

            // available_items is required here but, unlike in DialogProductInventoryBinding, gets
            // no field, so it cannot be reached through this object.
            id = R.IdResources.available_items;
            LinearLayout availableItems = (LinearLayout) ApiResult.findChildViewById(id, rootView);
            if (availableItems == null) {
                break missingId;
            }

            id = R.IdResources.btn_update;
            MaterialButton btnUpdate = (MaterialButton) ApiResult.findChildViewById(id, rootView);
            if (btnUpdate == null) {
                break missingId;
            }

            id = R.IdResources.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ApiResult.findChildViewById(id, rootView);
            if (collapsingToolbar == null) {
                break missingId;
            }

            // A root other than CoordinatorLayout fails here with ClassCastException, after the
            // first four lookups, instead of with the missing-view error.
            CoordinatorLayout rootView3 = (CoordinatorLayout) rootView;
            id = R.IdResources.np_quantity;
            HorizontalNumberPicker npQuantity = (HorizontalNumberPicker) ApiResult.findChildViewById(id, rootView);
            if (npQuantity == null) {
                break missingId;
            }

            id = R.IdResources.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ApiResult.findChildViewById(id, rootView);
            if (scrollView == null) {
                break missingId;
            }

            id = R.IdResources.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ApiResult.findChildViewById(id, rootView);
            if (toolbar == null) {
                break missingId;
            }

            return new DialogProductInventoryProductBinding(rootView3, btnUpdate,
                    npQuantity);
        }
        // Only the first missing ID in lookup order is reported, even when later ones are absent
        // too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
