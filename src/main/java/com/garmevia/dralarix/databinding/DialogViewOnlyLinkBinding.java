/*
 * Binds the view-only link dialog, exposing the share and view actions, the open switch, the
 * toolbar and the URL text. bind walks the required children in a fixed order, setting id before
 * each lookup, and stops at the first one that is null, so the thrown message names that view. The
 * app bar, collapsing toolbar, scroll view and open-text label must be present but are not kept as
 * fields. The root is cast partway through the chain, right after the collapsing toolbar check.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class DialogViewOnlyLinkBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final TextView btnShare;
    public final TextView btnView;
    public final SwitchMaterial openSwitch;
    public final MaterialToolbar toolbar;
    public final TextView tvUrl;

    /**
     * The three TextView parameters are told apart only by position: the first is share, the
     * second is view and the third is the URL, matching the assignments below.
     */
    public DialogViewOnlyLinkBinding(CoordinatorLayout rootView, TextView textView, TextView textView2, SwitchMaterial switchMaterial, MaterialToolbar materialToolbar, TextView textView3) {
        this.rootView = rootView;
        this.btnShare = textView;
        this.btnView = textView2;
        this.openSwitch = switchMaterial;
        this.toolbar = materialToolbar;
        this.tvUrl = textView3;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogViewOnlyLinkBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.dialog_view_only_link, null, false));
    }

    public static DialogViewOnlyLinkBinding bind(View view) {
        // id of the view currently looked up, reported if it is missing
        int id = R.id.app_bar;
        AppBarLayout appBarLayout = (AppBarLayout) ResourceStringProvider.findChildViewById(R.id.app_bar, view);
        if (appBarLayout != null) {
            id = R.id.btn_share;
            TextView textView = (TextView) ResourceStringProvider.findChildViewById(R.id.btn_share, view);
            if (textView != null) {
                id = R.id.btn_view;
                TextView textView2 = (TextView) ResourceStringProvider.findChildViewById(R.id.btn_view, view);
                if (textView2 != null) {
                    id = R.id.collapsing_toolbar;
                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(R.id.collapsing_toolbar, view);
                    if (collapsingToolbarLayout != null) {
                        // The cast runs before the remaining lookups, so a root that is not a
                        // CoordinatorLayout fails with ClassCastException even if later views are
                        // also missing.
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                        id = R.id.open_switch;
                        SwitchMaterial switchMaterial = (SwitchMaterial) ResourceStringProvider.findChildViewById(R.id.open_switch, view);
                        if (switchMaterial != null) {
                            id = R.id.scroll_view;
                            // The scroll view only has to exist; it is not kept.
                            if (((NestedScrollView) ResourceStringProvider.findChildViewById(R.id.scroll_view, view)) != null) {
                                id = R.id.toolbar;
                                MaterialToolbar materialToolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(R.id.toolbar, view);
                                if (materialToolbar != null) {
                                    id = R.id.tv_open_text;
                                    // Likewise, the open-text label is required but not stored.
                                    if (((TextView) ResourceStringProvider.findChildViewById(R.id.tv_open_text, view)) != null) {
                                        id = R.id.tv_url;
                                        TextView textView3 = (TextView) ResourceStringProvider.findChildViewById(R.id.tv_url, view);
                                        if (textView3 != null) {
                                            // textView, textView2 and textView3 are passed in
                                            // lookup order, which matches the constructor's share,
                                            // view and URL positions.
                                            return new DialogViewOnlyLinkBinding(coordinatorLayout, textView, textView2, switchMaterial, materialToolbar, textView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: a layout lacking tv_open_text passes the toolbar check and leaves id at
        // R.id.tv_open_text, so the message reports that name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
