/*
 * Gives typed access to the update button and HorizontalNumberPicker of the product inventory
 * product dialog layout. inflate builds the tree without a parent and passes the root to bind.
 * bind looks up the required children by id in order of id name and throws with the resource name
 * of the first that is null. Otherwise it builds the binding around the root cast to
 * CoordinatorLayout.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.HorizontalNumberPicker;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogProductInventoryProductBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final MaterialButton btnUpdate;

    public final HorizontalNumberPicker npQuantity;

    /**
     * Stores the views as given; only bind checks that each was found.
     */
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
            id = R.id.app_bar;
            AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (appBar == null) {
                break missingId;
            }

            // available_items, like app_bar, collapsing_toolbar, scroll_view and toolbar, must
            // exist for bind to succeed, even though the binding keeps no field for it.
            id = R.id.available_items;
            LinearLayout availableItems = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (availableItems == null) {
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

            // Cast between the collapsing_toolbar and np_quantity lookups, so a root of another
            // type raises ClassCastException before np_quantity, scroll_view and toolbar are
            // checked.
            CoordinatorLayout rootView3 = (CoordinatorLayout) rootView;
            id = R.id.np_quantity;
            HorizontalNumberPicker npQuantity = (HorizontalNumberPicker) ResourceStringProvider.findChildViewById(id, rootView);
            if (npQuantity == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ResourceStringProvider.findChildViewById(id, rootView);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
            if (toolbar == null) {
                break missingId;
            }

            // Of the seven views checked, only btnUpdate and npQuantity are kept.
            return new DialogProductInventoryProductBinding(rootView3, btnUpdate,
                    npQuantity);
        }
        // Example: if btn_update is missing, app_bar and available_items passed, id holds
        // R.id.btn_update, and its resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
