/*
 * Gives typed access to the views of the product-add dialog layout, whose root is a
 * CoordinatorLayout. inflate builds the tree without a parent and hands it to bind. bind looks up
 * the required children by id and throws with the missing id's resource name at the first null.
 * Otherwise it builds the binding that getRoot exposes.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogProductAddBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final MaterialButton next;

    /**
     * Typed as SbTextInputLayout; the view with id product_name must be that type for bind's cast
     * to succeed.
     */
    public final SbTextInputLayout productName;

    public final MaterialToolbar toolbar;

    public DialogProductAddBinding(CoordinatorLayout rootView,
            MaterialButton next, SbTextInputLayout productName,
            MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.next = next;
        this.productName = productName;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogProductAddBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_product_add, null, false));
    }

    public static DialogProductAddBinding bind(View rootView) {
        int id;
        missingId: {
            // app_bar, collapsing_toolbar and scroll_view must be present for bind to succeed,
            // though the constructor takes none of them.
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

            // The root is cast in the middle of the lookups, so a root that is not a
            // CoordinatorLayout throws ClassCastException before next, product_name, scroll_view
            // or toolbar are checked.
            CoordinatorLayout rootView3 = (CoordinatorLayout) rootView;
            id = R.id.next;
            MaterialButton next = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
            if (next == null) {
                break missingId;
            }

            id = R.id.product_name;
            SbTextInputLayout productName = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (productName == null) {
                break missingId;
            }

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

            // Reached only after all six lookups succeed.
            return new DialogProductAddBinding(rootView3, next, productName,
                    toolbar);
        }
        // id still holds the lookup that broke out, for example R.id.next when the button is
        // absent, and its resource name fills the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
