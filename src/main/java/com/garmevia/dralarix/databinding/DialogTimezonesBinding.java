/*
 * Binds the timezone picker dialog, giving callers its list and search view after bind confirms
 * that every required child exists. Each lookup first records its id, and the chain stops at the
 * first null, so the thrown message names exactly that view. The app bar, collapsing toolbar and
 * toolbar must be present but are not exposed as fields.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class DialogTimezonesBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final RecyclerView recyclerView;
    public final SearchView search;

    public DialogTimezonesBinding(CoordinatorLayout rootView, RecyclerView recyclerView, SearchView searchView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.search = searchView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogTimezonesBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.dialog_timezones, null, false));
    }

    public static DialogTimezonesBinding bind(View view) {
        // id of the view currently looked up, reported if it is missing
        int id = R.id.app_bar;
        // A null at any step skips all later lookups and falls through to the throw at the end.
        AppBarLayout appBarLayout = (AppBarLayout) ResourceStringProvider.findChildViewById(R.id.app_bar, view);
        if (appBarLayout != null) {
            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(R.id.collapsing_toolbar, view);
            if (collapsingToolbarLayout != null) {
                id = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ResourceStringProvider.findChildViewById(R.id.recycler_view, view);
                if (recyclerView != null) {
                    id = R.id.search;
                    SearchView searchView = (SearchView) ResourceStringProvider.findChildViewById(R.id.search, view);
                    if (searchView != null) {
                        id = R.id.toolbar;
                        // The toolbar is checked last and only for presence, so a layout without
                        // it fails even though the binding does not store it.
                        if (((MaterialToolbar) ResourceStringProvider.findChildViewById(R.id.toolbar, view)) != null) {
                            // The root is cast to CoordinatorLayout only after all five checks
                            // succeed.
                            return new DialogTimezonesBinding((CoordinatorLayout) view, recyclerView, searchView);
                        }
                    }
                }
            }
        }
        // Reached on any null lookup. For example, a missing search view leaves id at R.id.search,
        // and the message ends with that name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
