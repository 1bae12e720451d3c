/*
 * Wraps the fragment_product_select_list layout in typed fields for its buttons, list, refresh and
 * search views and toolbar. inflate creates the tree without a parent and passes it to bind, which
 * checks twelve ids in order and jumps out of the labeled block at the first null result. The
 * app_bar and collapsing_toolbar lookups only have to succeed; no field keeps them. On success
 * bind builds the instance around the CoordinatorLayout root, and on failure it throws a
 * NullPointerException naming the missing view's resource entry.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * The eleven fields are assigned once, so a caller that replaces a view inside the layout must
 * bind again to see the new one.
 */
public final class FragmentProductSelectListBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final MaterialButton addProductButton;
    public final MaterialButton doneButton;
    public final MaterialButton emptyAddProductButton;
    public final LinearLayout emptyView;
    public final TextView noResults;
    public final ScrollView placeholder;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final SearchView searchView;
    public final MaterialToolbar toolbar;

    /**
     * Does not check its arguments; the guarantee that every field is non-null comes only from
     * bind.
     */
    public FragmentProductSelectListBinding(CoordinatorLayout rootView, MaterialButton addProductButton, MaterialButton doneButton, MaterialButton emptyAddProductButton, LinearLayout emptyView, TextView noResults, ScrollView placeholder, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, SearchView searchView, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.addProductButton = addProductButton;
        this.doneButton = doneButton;
        this.emptyAddProductButton = emptyAddProductButton;
        this.emptyView = emptyView;
        this.noResults = noResults;
        this.placeholder = placeholder;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    public static FragmentProductSelectListBinding inflate(LayoutInflater inflater) {
        // The root is returned unattached; attaching it to the fragment's container is left to the
        // caller.
        return bind(inflater.inflate(R.layout.fragment_product_select_list, null, false));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * The views are checked in this order and the first failure wins, so the error names only one
     * missing view even if several are absent.
     */
    public static FragmentProductSelectListBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The resource entry and the field name differ here, so a missing add button is
            // reported with an entry ending in id/add_product, not addProductButton.
            id = R.id.add_product;
            MaterialButton addProductButton = (MaterialButton) ResourceStringProvider.findChildViewById(R.id.add_product, rootView);
            if (addProductButton == null) {
                break missingId;
            }

            id = R.id.app_bar;
            // The app bar and collapsing toolbar are looked up only so that a layout without them
            // is rejected; the binding keeps no reference to either.
            AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(R.id.app_bar, rootView);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(R.id.collapsing_toolbar, rootView);
            if (collapsingToolbar == null) {
                break missingId;
            }

            // The cast follows the first three checks, so a layout that lacks add_product, app_bar
            // or collapsing_toolbar is reported as a missing view before a wrong root type can
            // cause a ClassCastException.
            CoordinatorLayout rootView2 = (CoordinatorLayout) rootView;
            id = R.id.done;
            MaterialButton doneButton = (MaterialButton) ResourceStringProvider.findChildViewById(R.id.done, rootView);
            if (doneButton == null) {
                break missingId;
            }

            id = R.id.empty_add_product;
            MaterialButton emptyAddProductButton = (MaterialButton) ResourceStringProvider.findChildViewById(R.id.empty_add_product, rootView);
            if (emptyAddProductButton == null) {
                break missingId;
            }

            id = R.id.empty_view;
            LinearLayout emptyView = (LinearLayout) ResourceStringProvider.findChildViewById(R.id.empty_view, rootView);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.no_results;
            TextView noResults = (TextView) ResourceStringProvider.findChildViewById(R.id.no_results, rootView);
            if (noResults == null) {
                break missingId;
            }

            id = R.id.placeholder;
            // The same placeholder id is cast to LinearLayout in FragmentProductListBinding; here
            // it must be a ScrollView, or this cast throws.
            ScrollView placeholder = (ScrollView) ResourceStringProvider.findChildViewById(R.id.placeholder, rootView);
            if (placeholder == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ResourceStringProvider.findChildViewById(R.id.recycler_view, rootView);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ResourceStringProvider.findChildViewById(R.id.refresh_layout, rootView);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.search_view;
            SearchView searchView = (SearchView) ResourceStringProvider.findChildViewById(R.id.search_view, rootView);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(R.id.toolbar, rootView);
            if (toolbar == null) {
                break missingId;
            }

            // Only reached after all twelve lookups succeed; the root and ten child views go into
            // the fields, and the two app bar views are dropped.
            return new FragmentProductSelectListBinding(rootView2, addProductButton, doneButton, emptyAddProductButton, emptyView, noResults, placeholder, recyclerView, refreshLayout, searchView, toolbar);
        }
        // id still holds the value set just before the failed lookup; e.g. if only toolbar is
        // missing, the last check breaks out with id equal to R.id.toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the full resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
