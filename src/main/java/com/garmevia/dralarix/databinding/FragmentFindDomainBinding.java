/*
 * Holds typed references to the views of the find-domain layout. inflate creates the layout
 * without attaching it and hands the root to bind. bind checks twelve child ids in a fixed order
 * and throws for the first one it cannot find. Only after all twelve checks pass does it cast the
 * root to CoordinatorLayout and build the holder. The holder keeps ten of those children plus the
 * root, and getRoot returns that root.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * All fields are final and set only by the constructor; instances created through bind have no
 * null fields.
 */
public final class FragmentFindDomainBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final MaterialButton btnSave;
    public final FrameLayout containerSave;
    public final RecyclerView content;
    public final LinearLayout errorContainer;
    public final ProgressBar pbLoading;
    public final ScrollView placeholder;
    public final NestedScrollView scrollView;
    public final SearchView searchView;
    public final MaterialToolbar toolbar;
    public final TextView tvSearchHint;

    /**
     * Stores the references as given; it does not check them for null or check that they belong to
     * the same layout.
     */
    public FragmentFindDomainBinding(CoordinatorLayout root, MaterialButton btnSave, FrameLayout containerSave, RecyclerView content, LinearLayout errorContainer, ProgressBar pbLoading, ScrollView placeholder, NestedScrollView scrollView, SearchView searchView, MaterialToolbar toolbar, TextView tvSearchHint) {
        this.root = root;
        this.btnSave = btnSave;
        this.containerSave = containerSave;
        this.content = content;
        this.errorContainer = errorContainer;
        this.pbLoading = pbLoading;
        this.placeholder = placeholder;
        this.scrollView = scrollView;
        this.searchView = searchView;
        this.toolbar = toolbar;
        this.tvSearchHint = tvSearchHint;
    }

    /**
     * Returns the root that bind received, typed as CoordinatorLayout.
     */
    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * With a null parent and attachToRoot false, the returned root is detached and has no
     * parent-derived layout params.
     */
    public static FragmentFindDomainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_find_domain, null, false));
    }

    /**
     * Fails on the first absent child, in declaration order, so when several views are missing
     * only the earliest one is reported.
     */
    public static FragmentFindDomainBinding bind(View rootView) {
        // Looks up each required child view; on the first missing one, leaves the block with its id.
        int id;
        // Each step records its id before the lookup; a break exits with id still holding the id
        // of the missing view.
        missingId: {
            // The app bar must be present, but the binding keeps no field for it; the collapsing
            // toolbar below is handled the same way.
            id = R.id.app_bar;
            AppBarLayout appBar = ResourceStringProvider.findChildViewById(R.id.app_bar, rootView);
            if (appBar == null) {
                break missingId;
            }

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

            id = R.id.container_save;
            FrameLayout containerSave = ResourceStringProvider.findChildViewById(R.id.container_save, rootView);
            if (containerSave == null) {
                break missingId;
            }

            id = R.id.content;
            RecyclerView content = ResourceStringProvider.findChildViewById(R.id.content, rootView);
            if (content == null) {
                break missingId;
            }

            id = R.id.error_container;
            LinearLayout errorContainer = ResourceStringProvider.findChildViewById(R.id.error_container, rootView);
            if (errorContainer == null) {
                break missingId;
            }

            id = R.id.pb_loading;
            ProgressBar pbLoading = ResourceStringProvider.findChildViewById(R.id.pb_loading, rootView);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.placeholder;
            ScrollView placeholder = ResourceStringProvider.findChildViewById(R.id.placeholder, rootView);
            if (placeholder == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ResourceStringProvider.findChildViewById(R.id.scroll_view, rootView);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.search_view;
            // SearchView here is the project's own view class, not the platform widget, so the
            // view under search_view must be of that type.
            SearchView searchView = ResourceStringProvider.findChildViewById(R.id.search_view, rootView);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ResourceStringProvider.findChildViewById(R.id.toolbar, rootView);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_search_hint;
            TextView tvSearchHint = ResourceStringProvider.findChildViewById(R.id.tv_search_hint, rootView);
            if (tvSearchHint == null) {
                break missingId;
            }

            // The cast to CoordinatorLayout comes after all twelve lookups, so a root of another
            // type throws ClassCastException only once every child has been found.
            return new FragmentFindDomainBinding((CoordinatorLayout) rootView, btnSave, containerSave, content, errorContainer, pbLoading, placeholder, scrollView, searchView, toolbar, tvSearchHint);
        }
        // Converts the integer id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views are reported as NullPointerException, which callers of inflate or bind
        // receive unchecked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
