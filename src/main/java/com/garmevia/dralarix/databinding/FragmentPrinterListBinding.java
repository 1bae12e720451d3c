/*
 * Binds the printer-list layout. inflate builds it from R.layout.fragment_printer_list, and bind
 * checks seven ids under the root in order, throwing for the first one missing before handing the
 * found views to the constructor. The result keeps the root, the empty-state image and add view,
 * the refresh layout, the printer RecyclerView and the toolbar.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.EmptyAdd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unused")
public final class FragmentPrinterListBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final EmptyAdd emptyAdd;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvPrinters;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Parameter order differs from field order: the image comes first and root second, so callers
     * must match this signature; bind passes empty, then rootView_.
     */
    public FragmentPrinterListBinding(@NonNull ImageView emptyImage,
                                      @NonNull CoordinatorLayout root,
                                      @NonNull RecyclerView rvPrinters,
                                      @NonNull SwipeRefreshLayout refreshLayout,
                                      @NonNull EmptyAdd emptyAdd,
                                      @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.emptyImage = emptyImage;
        this.emptyAdd = emptyAdd;
        this.refreshLayout = refreshLayout;
        this.rvPrinters = rvPrinters;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @SuppressWarnings("RedundantSuppression")
    @NonNull
    public static FragmentPrinterListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the caller attaches root later and supplies its
        // layout parameters.
        View rootView = inflater.inflate(R.layout.fragment_printer_list, null, false);
        return bind(rootView);
    }

    @NonNull
    public static FragmentPrinterListBinding bind(@NonNull View rootView) {
        int id;
        // The first failed check leaves this block with id set to that view's id, for the message
        // below.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (collapsingToolbar == null) {
                break missingId;
            }

            // The cast happens only after app_bar and collapsing_toolbar are found; a root that is
            // not a CoordinatorLayout then fails with ClassCastException instead of the
            // missing-view error.
            CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

            // Layout id empty fills the emptyImage field; it is cast to ImageView, so a different
            // view type under that id throws ClassCastException.
            id = R.id.empty;
            ImageView empty = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
            if (empty == null) {
                break missingId;
            }

            id = R.id.empty_add;
            EmptyAdd emptyAdd = (EmptyAdd) ResourceStringProvider.findChildViewById(id, rootView);
            if (emptyAdd == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_printers;
            RecyclerView rvPrinters = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
            if (rvPrinters == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
            if (toolbar == null) {
                break missingId;
            }

            // Argument order matches the constructor's unusual signature, with the image before
            // the root.
            return new FragmentPrinterListBinding(empty, rootView_, rvPrinters, refreshLayout,
                    emptyAdd, toolbar);
        }
        // For example, if rv_printers is absent but every earlier id exists, the message names
        // "<package>:id/rv_printers".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
