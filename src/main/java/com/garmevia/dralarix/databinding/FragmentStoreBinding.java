/*
 * Binds the store screen layout, whose rows are ten Setting views, to typed fields. inflate builds
 * R.layout.fragment_store and calls bind. bind tries fourteen IDs in alphabetical order of their
 * names and builds the binding from the root and the ten Settings. The app bar, collapsing
 * toolbar, scroll view and toolbar must all exist but are kept in no field. The first null lookup
 * ends in a NullPointerException naming that ID, so no partly filled binding is ever returned.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.Setting;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class FragmentStoreBinding implements ViewBinding {
    /**
     * The view given to bind, cast to CoordinatorLayout; getRoot returns this same object.
     */
    public final CoordinatorLayout rootView;

    /**
     * Each of the ten Setting fields is bound from the snake_case form of its name. For example,
     * businessDetails comes from R.id.business_details and taxAndFees from R.id.tax_and_fees.
     */
    public final Setting businessDetails;

    public final Setting customers;

    public final Setting delivery;

    public final Setting design;

    public final Setting devices;

    public final Setting discounts;

    public final Setting extensions;

    public final Setting onlineStore;

    public final Setting paymentMethods;

    public final Setting taxAndFees;

    /**
     * All ten non-root arguments share the Setting type. The compiler therefore cannot catch two
     * swapped arguments, and the only guard is the argument order in bind.
     */
    public FragmentStoreBinding(CoordinatorLayout rootView, Setting businessDetails, Setting customers,
            Setting delivery, Setting design, Setting devices, Setting discounts,
            Setting extensions, Setting onlineStore, Setting paymentMethods, Setting taxAndFees) {
        this.rootView = rootView;
        this.businessDetails = businessDetails;
        this.customers = customers;
        this.delivery = delivery;
        this.design = design;
        this.devices = devices;
        this.discounts = discounts;
        this.extensions = extensions;
        this.onlineStore = onlineStore;
        this.paymentMethods = paymentMethods;
        this.taxAndFees = taxAndFees;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentStoreBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the tree detached. The root's layout_*
        // attributes apply only after the caller adds it to a container.
        View view = inflater.inflate(R.layout.fragment_store, null, false);
        return bind(view);
    }

    public static FragmentStoreBinding bind(View view) {
        // viewId is reassigned before each lookup so the throw below can name the one that
        // returned null.
        int viewId = R.id.app_bar;
        AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(R.id.app_bar, view);
        if (appBar != null) {
            viewId = R.id.business_details;
            Setting  businessDetails   = (Setting) ResourceStringProvider.findChildViewById(R.id.business_details, view);
            if (businessDetails != null) {
                viewId = R.id.collapsing_toolbar;
                // Because lookups follow the alphabetical order of ID names, the collapsing
                // toolbar is checked between business_details and customers, not next to the app
                // bar. If both collapsing_toolbar and customers are missing, collapsing_toolbar is
                // the one reported.
                CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout)ResourceStringProvider.findChildViewById(R.id.collapsing_toolbar, view);
                if (collapsingToolbar != null) {
                    // The root cast comes after the first three lookups succeed. A root of another
                    // class then throws ClassCastException instead of the missing-view exception.
                    CoordinatorLayout root = (CoordinatorLayout)view;
                    viewId        = R.id.customers;
                    Setting customers    = (Setting) ResourceStringProvider.findChildViewById(R.id.customers, view);
                    if (customers != null) {
                        viewId = R.id.delivery;
                        Setting  delivery        = (Setting) ResourceStringProvider.findChildViewById(R.id.delivery, view);
                        if (delivery != null) {
                            viewId = R.id.design;
                            Setting  design  = (Setting) ResourceStringProvider.findChildViewById(R.id.design, view);
                            if (design != null) {
                                viewId = R.id.devices;
                                Setting  devices        = (Setting) ResourceStringProvider.findChildViewById(R.id.devices, view);
                                if (devices != null) {
                                    viewId = R.id.discounts;
                                    Setting  discounts = (Setting) ResourceStringProvider.findChildViewById(R.id.discounts, view);
                                    if (discounts != null) {
                                        viewId = R.id.extensions;
                                        Setting  extensions = (Setting) ResourceStringProvider.findChildViewById(R.id.extensions, view);
                                        if (extensions != null) {
                                            viewId = R.id.online_store;
                                            Setting onlineStore  = (Setting) ResourceStringProvider.findChildViewById(R.id.online_store, view);
                                            if (onlineStore != null) {
                                                viewId = R.id.payment_methods;
                                                Setting paymentMethods = (Setting) ResourceStringProvider.findChildViewById(R.id.payment_methods, view);
                                                if (paymentMethods != null) {
                                                    viewId = R.id.scroll_view;
                                                    // Required but not stored; the reference is dropped
                                                    // after this check.
                                                    NestedScrollView scrollView        = (NestedScrollView) ResourceStringProvider.findChildViewById(R.id.scroll_view, view);
                                                    if (scrollView != null) {
                                                        viewId = R.id.tax_and_fees;
                                                        Setting taxAndFees                         = (Setting) ResourceStringProvider.findChildViewById(R.id.tax_and_fees, view);
                                                        if (taxAndFees != null) {
                                                            viewId = R.id.toolbar;
                                                            // The toolbar is the last requirement, but no field
                                                            // holds it, so the binding gives no access to it.
                                                            MaterialToolbar toolbar      = (MaterialToolbar) ResourceStringProvider.findChildViewById(R.id.toolbar, view);
                                                            if (toolbar != null) {
                                                                return new FragmentStoreBinding(root, businessDetails, customers, delivery, design, devices, discounts, extensions, onlineStore, paymentMethods, taxAndFees);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached from any null branch. For example, with R.id.devices absent, viewId is
        // R.id.devices, and the message ends with its full package:id/devices name from
        // getResourceName.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
