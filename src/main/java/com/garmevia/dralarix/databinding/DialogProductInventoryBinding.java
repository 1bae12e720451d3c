/*
 * Gives typed access to the views of the product inventory dialog layout, including a
 * HorizontalNumberPicker, a SwitchMaterial, an SbTextInputLayout and a done button. inflate builds
 * the tree without a parent and passes its root to bind. bind looks up the required children by id
 * in order of id name and throws with the resource name of the first one that is null. The root is
 * cast to CoordinatorLayout partway through. When every lookup succeeds, the found views go to the
 * constructor, whose root getRoot returns.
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
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class DialogProductInventoryBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    /**
     * A LinearLayout found under available_items; the product inventory product binding also
     * requires this id but does not keep it.
     */
    public final LinearLayout availableItems;

    public final MaterialButton btnDone;

    /**
     * Typed as the custom HorizontalNumberPicker; the view with id np_quantity must be of that
     * type for bind's cast to succeed.
     */
    public final HorizontalNumberPicker npQuantity;

    public final SwitchMaterial switchTrackQuantity;

    public final SbTextInputLayout tilSku;

    public final MaterialToolbar toolbar;

    public DialogProductInventoryBinding(CoordinatorLayout rootView,
            LinearLayout availableItems, MaterialButton btnDone,
            HorizontalNumberPicker npQuantity, SwitchMaterial switchTrackQuantity,
            SbTextInputLayout tilSku, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.availableItems = availableItems;
        this.btnDone = btnDone;
        this.npQuantity = npQuantity;
        this.switchTrackQuantity = switchTrackQuantity;
        this.tilSku = tilSku;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogProductInventoryBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_product_inventory, null, false));
    }

    public static DialogProductInventoryBinding bind(View rootView) {
        int id;
        missingId: {
            // app_bar, collapsing_toolbar and scroll_view must exist for bind to succeed, even
            // though the constructor takes none of them.
            id = R.id.app_bar;
            AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.available_items;
            LinearLayout availableItems = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (availableItems == null) {
                break missingId;
            }

            id = R.id.btn_done;
            MaterialButton btnDone = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (collapsingToolbar == null) {
                break missingId;
            }

            // Cast before np_quantity is looked up, so a root that is not a CoordinatorLayout
            // throws ClassCastException even when a later child is also missing.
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

            id = R.id.switch_track_quantity;
            SwitchMaterial switchTrackQuantity = (SwitchMaterial) ResourceStringProvider.findChildViewById(id, rootView);
            if (switchTrackQuantity == null) {
                break missingId;
            }

            id = R.id.til_sku;
            SbTextInputLayout tilSku = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (tilSku == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed.
            return new DialogProductInventoryBinding(rootView3, availableItems,
                    btnDone, npQuantity, switchTrackQuantity, tilSku, toolbar);
        }
        // Example: if switch_track_quantity is absent, the six lookups before it passed and id
        // holds R.id.switch_track_quantity, whose resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
