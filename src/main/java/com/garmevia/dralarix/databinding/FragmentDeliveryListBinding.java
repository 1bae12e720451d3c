/*
 * Binds the delivery list layout to its CoordinatorLayout root, a RecyclerView, a
 * SwipeRefreshLayout and a toolbar. inflate inflates the layout without a parent and passes the
 * result to bind. bind requires five IDs and either returns a complete binding or throws for the
 * first ID that is missing.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentDeliveryListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    /**
     * Bound from R.id.list.
     */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    public FragmentDeliveryListBinding(@NonNull CoordinatorLayout root,
            @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentDeliveryListBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_delivery_list, null, false));
    }

    @NonNull
    public static FragmentDeliveryListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The app bar and collapsing toolbar are required but only verified. Deleting either
            // one from the layout makes bind throw, even though no field refers to them.
            id = R.id.app_bar;
            AppBarLayout appBar = ResourceStringProvider.findChildViewById(R.id.app_bar, rootView);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ResourceStringProvider.findChildViewById(R.id.collapsing_toolbar, rootView);
            if (collapsingToolbar == null) {
                break missingId;
            }

            // This cast comes after the app-bar checks. A root of another type surfaces as a
            // ClassCastException, not as a missing-view error.
            CoordinatorLayout root = (CoordinatorLayout) rootView;

            id = R.id.list;
            RecyclerView list = ResourceStringProvider.findChildViewById(R.id.list, rootView);
            if (list == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ResourceStringProvider.findChildViewById(R.id.refresh_layout, rootView);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ResourceStringProvider.findChildViewById(R.id.toolbar, rootView);
            if (toolbar == null) {
                break missingId;
            }

            // This line is reached only when every lookup returned non-null and the root cast has
            // succeeded.
            return new FragmentDeliveryListBinding(root, list, refreshLayout,
                toolbar);
        }
        // id holds the ID of the failed step. For example, a missing refresh_layout leaves id at
        // R.id.refresh_layout, because list was found before it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
