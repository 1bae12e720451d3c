/*
 * Gives typed access to the toolbar and ViewPager2 of the product gallery dialog layout. inflate
 * builds the tree without a parent and hands its root to bind. bind requires app_bar, toolbar and
 * view_pager in that order and throws on the first missing one. Otherwise it casts the root to
 * CoordinatorLayout for the binding that getRoot returns.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class DialogProductGalleryBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final MaterialToolbar toolbar;

    public final ViewPager2 viewPager;

    public DialogProductGalleryBinding(CoordinatorLayout rootView,
            MaterialToolbar toolbar, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogProductGalleryBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_product_gallery, null, false));
    }

    public static DialogProductGalleryBinding bind(View rootView) {
        int id;
        missingId: {
            // app_bar must be present for bind to succeed, though the binding has no field for it.
            id = R.id.app_bar;
            AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = (ViewPager2) ResourceStringProvider.findChildViewById(id, rootView);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast comes after all three lookups, so a missing child is reported first.
            return new DialogProductGalleryBinding((CoordinatorLayout) rootView, toolbar, viewPager);
        }
        // id holds the last lookup tried, for example R.id.view_pager when only that view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
