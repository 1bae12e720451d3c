/*
 * Wraps the fragment_products_main layout, which holds a tab layout, a toolbar, a ViewPager2 and
 * an EmptyAdd view inside a CoordinatorLayout root. inflate builds the tree without a parent and
 * bind checks six ids in order, stopping at the first null. The app_bar and collapsing_toolbar
 * must be present but are not stored. A complete layout yields an instance holding the root and
 * four views, and an incomplete one yields a NullPointerException naming the first missing entry.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.EmptyAdd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The four child views plus the root are fixed at construction; nothing here re-queries the
 * hierarchy.
 */
public final class FragmentProductsMainBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final EmptyAdd emptyAdd;
    public final TabLayout tabLayout;
    public final MaterialToolbar toolbar;
    public final ViewPager2 viewPager;

    /**
     * Accepts whatever it is given, including nulls; the non-null guarantee applies only to
     * instances created by bind.
     */
    public FragmentProductsMainBinding(CoordinatorLayout rootView, EmptyAdd emptyAdd, TabLayout tabLayout, MaterialToolbar toolbar, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.emptyAdd = emptyAdd;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    public static FragmentProductsMainBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the caller must attach getRoot() to a container.
        return bind(inflater.inflate(R.layout.fragment_products_main, null, false));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * The first missing id in check order is the one reported, e.g. with both tab_layout and
     * view_pager absent the message names tab_layout.
     */
    public static FragmentProductsMainBinding bind(View rootView) {
        int id;
        missingId:
        {
            // These first two views are required but only tested for presence; no field receives
            // them.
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

            // The cast happens after the app bar checks, so a layout missing either of them
            // reports that view before any root-type mismatch shows up.
            CoordinatorLayout rootView2 = (CoordinatorLayout) rootView;
            id = R.id.empty_add;
            EmptyAdd emptyAdd = (EmptyAdd) ResourceStringProvider.findChildViewById(R.id.empty_add, rootView);
            if (emptyAdd == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) ResourceStringProvider.findChildViewById(R.id.tab_layout, rootView);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(R.id.toolbar, rootView);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = (ViewPager2) ResourceStringProvider.findChildViewById(R.id.view_pager, rootView);
            if (viewPager == null) {
                break missingId;
            }

            // Only reached once all six lookups succeed.
            return new FragmentProductsMainBinding(rootView2, emptyAdd, tabLayout, toolbar, viewPager);
        }
        // e.g. "Missing required view with ID: com.garmevia.dralarix:id/view_pager" when only the
        // pager is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
