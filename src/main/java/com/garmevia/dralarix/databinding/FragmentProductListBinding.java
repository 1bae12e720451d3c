/*
 * Wraps the fragment_product_list layout so the fragment can reach its views through typed fields.
 * inflate builds the view tree with no parent and hands it to bind, which looks up nine views by
 * id in a fixed order and leaves the block at the first one that comes back null. When all nine
 * are found, bind returns an instance holding the FrameLayout root and those views. When one is
 * missing, it throws a NullPointerException naming that view's resource entry.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SearchView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Instances only hold references set once in the constructor, and no lookup is repeated later, so
 * a view swapped out of the hierarchy afterwards is not reflected in these fields.
 */
public final class FragmentProductListBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView emptyView;
    public final Chip filtersChip;
    public final HorizontalScrollView hsvQuickFilters;
    public final TextView noResults;
    public final LinearLayout placeholder;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final SearchView searchView;
    public final ChipGroup statusGroup;

    /**
     * Stores each argument as given, with no null or type checks; only bind makes sure every view
     * exists, so calling this directly can yield a binding with null fields.
     */
    public FragmentProductListBinding(FrameLayout rootView, ImageView emptyView, Chip filtersChip, HorizontalScrollView hsvQuickFilters, TextView noResults, LinearLayout placeholder, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, SearchView searchView, ChipGroup statusGroup) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.filtersChip = filtersChip;
        this.hsvQuickFilters = hsvQuickFilters;
        this.noResults = noResults;
        this.placeholder = placeholder;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.searchView = searchView;
        this.statusGroup = statusGroup;
    }

    public static FragmentProductListBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the inflated root detached, so the caller
        // must add getRoot() to a container itself.
        return bind(inflater.inflate(R.layout.fragment_product_list, null, false));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentProductListBinding bind(View rootView) {
        // This cast runs before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException rather than with the missing-view error below.
        FrameLayout rootView2 = (FrameLayout) rootView;
        int id;
        missingId:
        {
            // id is assigned before each lookup so that after a break it names the view that was
            // not found; the first absent view in this order is the one reported, e.g. with both
            // filters_chip and search_view absent the message names filters_chip.
            id = R.id.empty_view;
            ImageView emptyView = (ImageView) ResourceStringProvider.findChildViewById(R.id.empty_view, rootView);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.filters_chip;
            Chip filtersChip = (Chip) ResourceStringProvider.findChildViewById(R.id.filters_chip, rootView);
            if (filtersChip == null) {
                break missingId;
            }

            id = R.id.hsv_quick_filters;
            HorizontalScrollView hsvQuickFilters = (HorizontalScrollView) ResourceStringProvider.findChildViewById(R.id.hsv_quick_filters, rootView);
            if (hsvQuickFilters == null) {
                break missingId;
            }

            id = R.id.no_results;
            TextView noResults = (TextView) ResourceStringProvider.findChildViewById(R.id.no_results, rootView);
            if (noResults == null) {
                break missingId;
            }

            id = R.id.placeholder;
            // The cast also fixes the expected view type: a placeholder that is not a LinearLayout
            // throws ClassCastException here instead of being reported as missing.
            LinearLayout placeholder = (LinearLayout) ResourceStringProvider.findChildViewById(R.id.placeholder, rootView);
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

            id = R.id.status_group;
            ChipGroup statusGroup = (ChipGroup) ResourceStringProvider.findChildViewById(R.id.status_group, rootView);
            if (statusGroup == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null; rootView2 is the same object
            // as rootView, typed as FrameLayout.
            return new FragmentProductListBinding(rootView2, emptyView, filtersChip, hsvQuickFilters, noResults, placeholder, recyclerView, refreshLayout, searchView, statusGroup);
        }
        // getResourceName gives "package:type/entry", e.g. "com.garmevia.dralarix:id/empty_view"
        // when the first check fails.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException even though nothing was dereferenced, so code
        // that handles a layout with a missing view has to catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
