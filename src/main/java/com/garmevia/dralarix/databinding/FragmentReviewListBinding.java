/*
 * Wraps the fragment_review_list layout, exposing an empty frame, a loading frame, the refresh
 * layout, the reviews list, a search view and the toolbar. inflate creates the tree without a
 * parent and passes it to bind, which checks eight ids in order and stops at the first null. The
 * app_bar and collapsing_toolbar are required but not stored. On success bind returns an instance
 * holding the CoordinatorLayout root and six views; otherwise it throws a NullPointerException
 * naming the missing entry.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

/**
 * The fields are final and set once, so they keep pointing at the views found when bind ran.
 */
public final class FragmentReviewListBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final LinearLayout emptyFrame;
    public final LinearLayout loadingFrame;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView reviews;
    public final SearchView searchView;
    public final MaterialToolbar toolbar;

    /**
     * Performs no checks; only bind ensures that each field is non-null.
     */
    public FragmentReviewListBinding(CoordinatorLayout rootView, LinearLayout emptyFrame, LinearLayout loadingFrame, SwipeRefreshLayout refreshLayout, RecyclerView reviews, SearchView searchView, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.emptyFrame = emptyFrame;
        this.loadingFrame = loadingFrame;
        this.refreshLayout = refreshLayout;
        this.reviews = reviews;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    public static FragmentReviewListBinding inflate(LayoutInflater inflater) {
        // The root comes back unattached; the caller adds it to a container.
        return bind(inflater.inflate(R.layout.fragment_review_list, null, false));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Lookups run in a fixed order, and the first null ends the block, so only that one id reaches
     * the error message.
     */
    public static FragmentReviewListBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The app bar and collapsing toolbar are verified but never stored in the binding.
            id = R.id.app_bar;
            AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(R.id.app_bar, rootView);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(R.id.collapsing_toolbar, rootView);
            if (collapsingToolbar == null) {
                break missingId;
            }

            // Casting after the first two checks means a missing app bar or collapsing toolbar is
            // reported before a wrong root type fails the cast.
            CoordinatorLayout rootView2 = (CoordinatorLayout) rootView;
            id = R.id.empty_frame;
            LinearLayout emptyFrame = (LinearLayout) ResourceStringProvider.findChildViewById(R.id.empty_frame, rootView);
            if (emptyFrame == null) {
                break missingId;
            }

            id = R.id.loading_frame;
            LinearLayout loadingFrame = (LinearLayout) ResourceStringProvider.findChildViewById(R.id.loading_frame, rootView);
            if (loadingFrame == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ResourceStringProvider.findChildViewById(R.id.refresh_layout, rootView);
            if (refreshLayout == null) {
                break missingId;
            }

            // This list is reached through the field reviews; its id entry is also reviews, unlike
            // the recycler_view id in the product bindings.
            id = R.id.reviews;
            RecyclerView reviews = (RecyclerView) ResourceStringProvider.findChildViewById(R.id.reviews, rootView);
            if (reviews == null) {
                break missingId;
            }

            // This layout uses the entry search, while the product bindings look up search_view
            // for the same SearchView type.
            id = R.id.search;
            SearchView searchView = (SearchView) ResourceStringProvider.findChildViewById(R.id.search, rootView);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(R.id.toolbar, rootView);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; the root and six child views fill the
            // fields.
            return new FragmentReviewListBinding(rootView2, emptyFrame, loadingFrame, refreshLayout, reviews, searchView, toolbar);
        }
        // e.g. "Missing required view with ID: com.garmevia.dralarix:id/search" if the search view
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
