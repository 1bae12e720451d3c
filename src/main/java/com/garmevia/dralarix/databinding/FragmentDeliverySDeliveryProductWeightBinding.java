/*
 * Binds the product weight layout to its CoordinatorLayout root, a products RecyclerView, a save
 * button and a toolbar. inflate creates the layout without a parent and hands it to bind. bind
 * checks five IDs in order and throws an exception naming the first one missing. app_bar and
 * collapsing_toolbar are checked but not kept.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentDeliverySDeliveryProductWeightBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    /**
     * Bound from R.id.btn_save.
     */
    @NonNull
    public final MaterialButton btnSave;

    /**
     * Bound from R.id.rv_products.
     */
    @NonNull
    public final RecyclerView rvProducts;

    @NonNull
    public final MaterialToolbar toolbar;

    public FragmentDeliverySDeliveryProductWeightBinding(@NonNull CoordinatorLayout root,
            @NonNull MaterialButton btnSave, @NonNull RecyclerView rvProducts,
            @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.btnSave = btnSave;
        this.rvProducts = rvProducts;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentDeliverySDeliveryProductWeightBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent the root is returned detached, so the caller must attach getRoot()
        // itself.
        return bind(inflater.inflate(R.layout.fragment_delivery_s_delivery_product_weight, null, false));
    }

    @NonNull
    public static FragmentDeliverySDeliveryProductWeightBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ResourceStringProvider.findChildViewById(R.id.app_bar, rootView);
            if (appBar == null) {
                break missingId;
            }

            // btn_save is checked between app_bar and collapsing_toolbar, so a missing save button
            // is reported before a missing collapsing toolbar.
            id = R.id.btn_save;
            MaterialButton btnSave = ResourceStringProvider.findChildViewById(R.id.btn_save, rootView);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ResourceStringProvider.findChildViewById(R.id.collapsing_toolbar, rootView);
            if (collapsingToolbar == null) {
                break missingId;
            }

            // The cast runs after the app-bar checks. A root of another type fails with a
            // ClassCastException rather than the missing-view exception.
            CoordinatorLayout root = (CoordinatorLayout) rootView;

            id = R.id.rv_products;
            RecyclerView rvProducts = ResourceStringProvider.findChildViewById(R.id.rv_products, rootView);
            if (rvProducts == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ResourceStringProvider.findChildViewById(R.id.toolbar, rootView);
            if (toolbar == null) {
                break missingId;
            }

            // This line is reached only when all five lookups returned non-null.
            return new FragmentDeliverySDeliveryProductWeightBinding(root,
                btnSave, rvProducts, toolbar);
        }
        // For example, a missing rv_products leaves id at R.id.rv_products, because the three
        // earlier lookups succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
