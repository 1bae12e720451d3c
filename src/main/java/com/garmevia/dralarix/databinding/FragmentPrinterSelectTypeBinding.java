/*
 * Binds the printer-type choice screen, exposing the two cards cvBluetoothPrinter and cvLanPrinter
 * plus the toolbar and root. inflate creates the tree from R.layout.fragment_printer_select_type
 * and passes it to bind. bind requires six ids in a fixed order and throws on the first one that
 * is absent.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unused")
public final class FragmentPrinterSelectTypeBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final MaterialCardView cvBluetoothPrinter;

    @NonNull
    public final MaterialCardView cvLanPrinter;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Stores the views as given; bind supplies root first, then cvBluetoothPrinter, cvLanPrinter
     * and the toolbar. The two cards share a type, so swapping them compiles but swaps the fields.
     */
    public FragmentPrinterSelectTypeBinding(@NonNull CoordinatorLayout root,
                                            @NonNull MaterialCardView cvBluetoothPrinter,
                                            @NonNull MaterialCardView cvLanPrinter,
                                            @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.cvBluetoothPrinter = cvBluetoothPrinter;
        this.cvLanPrinter = cvLanPrinter;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @SuppressWarnings("RedundantSuppression")
    @NonNull
    public static FragmentPrinterSelectTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached; root's layout parameters come from whoever
        // adds it to a container.
        View rootView = inflater.inflate(R.layout.fragment_printer_select_type, null, false);
        return bind(rootView);
    }

    @NonNull
    public static FragmentPrinterSelectTypeBinding bind(@NonNull View rootView) {
        int id;
        // Any break leaves the block with id naming the view that was not found.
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

            // The root is cast after the first two lookups; a wrong root type gives
            // ClassCastException unless app_bar or collapsing_toolbar was already missing.
            CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

            id = R.id.cv_bluetooth_printer;
            MaterialCardView cvBluetoothPrinter = (MaterialCardView) ResourceStringProvider.findChildViewById(id, rootView);
            if (cvBluetoothPrinter == null) {
                break missingId;
            }

            id = R.id.cv_lan_printer;
            MaterialCardView cvLanPrinter = (MaterialCardView) ResourceStringProvider.findChildViewById(id, rootView);
            if (cvLanPrinter == null) {
                break missingId;
            }

            // scroll_view must be present for bind to succeed, even though the constructor takes
            // no scroll view.
            id = R.id.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ResourceStringProvider.findChildViewById(id, rootView);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all six ids were found and the root cast passed.
            return new FragmentPrinterSelectTypeBinding(rootView_, cvBluetoothPrinter,
                    cvLanPrinter, toolbar);
        }
        // Reports the first missing id in check order, for example "<package>:id/cv_lan_printer"
        // when only that card is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
