/*
 * Binds the payouts info dialog: inflate creates the tree without a parent, and bind checks its
 * required children before exposing the list and toolbar as fields. Lookups run in a fixed order
 * with id tracking the current one, so the exception names the first view that is absent. The app
 * bar, collapsing toolbar and description text must exist, although the binding keeps no field for
 * them.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class DialogDralarixPayPayoutsInfoBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final RecyclerView rvInfo;
    public final MaterialToolbar toolbar;

    public DialogDralarixPayPayoutsInfoBinding(CoordinatorLayout rootView, RecyclerView recyclerView, MaterialToolbar materialToolbar) {
        this.rootView = rootView;
        this.rvInfo = recyclerView;
        this.toolbar = materialToolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogDralarixPayPayoutsInfoBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.dialog_dralarix_pay_payouts_info, null, false));
    }

    public static DialogDralarixPayPayoutsInfoBinding bind(View view) {
        // id of the view currently looked up, reported if it is missing
        int id = R.id.app_bar;
        // A null at any step skips the remaining lookups and drops to the throw below.
        AppBarLayout appBarLayout = (AppBarLayout) ResourceStringProvider.findChildViewById(R.id.app_bar, view);
        if (appBarLayout != null) {
            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(R.id.collapsing_toolbar, view);
            if (collapsingToolbarLayout != null) {
                id = R.id.rv_info;
                RecyclerView recyclerView = (RecyclerView) ResourceStringProvider.findChildViewById(R.id.rv_info, view);
                if (recyclerView != null) {
                    id = R.id.toolbar;
                    MaterialToolbar materialToolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(R.id.toolbar, view);
                    if (materialToolbar != null) {
                        id = R.id.tv_description;
                        // The description text is only tested for presence; removing it from the
                        // layout makes bind fail with tv_description in the message.
                        if (((TextView) ResourceStringProvider.findChildViewById(R.id.tv_description, view)) != null) {
                            // The root cast happens only after every check passes, so a root of
                            // the wrong type surfaces as ClassCastException, not as the
                            // missing-view message.
                            return new DialogDralarixPayPayoutsInfoBinding((CoordinatorLayout) view, recyclerView, materialToolbar);
                        }
                    }
                }
            }
        }
        // Example: with rv_info absent, the two earlier checks pass and id still holds
        // R.id.rv_info, so the message ends with that entry's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
