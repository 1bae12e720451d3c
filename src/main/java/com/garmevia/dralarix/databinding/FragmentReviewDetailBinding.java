/*
 * Wraps the fragment_review_detail layout, exposing the views a review screen fills in: customer
 * and product text, date, image, rating, status, review text and several action views. inflate
 * builds the tree without a parent and bind checks eighteen ids in order, leaving the labeled
 * block at the first null. The app_bar and collapsing_toolbar must exist but are not kept. A full
 * match returns an instance holding the CoordinatorLayout root and sixteen views, and a failed
 * lookup throws a NullPointerException naming the first missing resource entry.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.StatusView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Each of the seventeen fields is assigned once in the constructor; a view replaced in the
 * hierarchy later is not picked up unless bind runs again.
 */
public final class FragmentReviewDetailBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final MaterialCardView bottomFrame;
    public final TextView customerName;
    public final TextView customerPhone;
    public final TextView date;
    public final ShapeableImageView image;
    public final ImageView phone;
    public final TextView productName;
    public final MaterialButton publishButton;
    public final LinearLayout publishFrame;
    public final AppCompatRatingBar ratingBar;
    public final ImageView rejectButton;
    public final TextView review;
    public final StatusView status;
    public final MaterialToolbar toolbar;
    public final MaterialButton viewInStoreButton;
    public final ImageView whatsappButton;

    /**
     * Stores the seventeen arguments as given, with no null or type checks; only bind enforces
     * that each view exists.
     */
    public FragmentReviewDetailBinding(CoordinatorLayout rootView, MaterialCardView bottomFrame, TextView customerName, TextView customerPhone, TextView date, ShapeableImageView image, ImageView phone, TextView productName, MaterialButton publishButton, LinearLayout publishFrame, AppCompatRatingBar ratingBar, ImageView rejectButton, TextView review, StatusView status, MaterialToolbar toolbar, MaterialButton viewInStoreButton, ImageView whatsappButton) {
        this.rootView = rootView;
        this.bottomFrame = bottomFrame;
        this.customerName = customerName;
        this.customerPhone = customerPhone;
        this.date = date;
        this.image = image;
        this.phone = phone;
        this.productName = productName;
        this.publishButton = publishButton;
        this.publishFrame = publishFrame;
        this.ratingBar = ratingBar;
        this.rejectButton = rejectButton;
        this.review = review;
        this.status = status;
        this.toolbar = toolbar;
        this.viewInStoreButton = viewInStoreButton;
        this.whatsappButton = whatsappButton;
    }

    public static FragmentReviewDetailBinding inflate(LayoutInflater inflater) {
        // The inflated root is returned detached, since no parent is supplied and attachToRoot is
        // false.
        return bind(inflater.inflate(R.layout.fragment_review_detail, null, false));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Because id is reassigned before every lookup, the reported view is the first one missing in
     * this order, not necessarily the only one.
     */
    public static FragmentReviewDetailBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The app bar is checked only for presence; no field stores it.
            id = R.id.app_bar;
            AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(R.id.app_bar, rootView);
            if (appBar == null) {
                break missingId;
            }

            // bottom_frame is checked before the root cast, so a layout without it reports a
            // missing view even if its root is not a CoordinatorLayout.
            id = R.id.bottom_frame;
            MaterialCardView bottomFrame = (MaterialCardView) ResourceStringProvider.findChildViewById(R.id.bottom_frame, rootView);
            if (bottomFrame == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(R.id.collapsing_toolbar, rootView);
            if (collapsingToolbar == null) {
                break missingId;
            }

            // From here on, a root that is not a CoordinatorLayout throws ClassCastException
            // instead of the missing-view error.
            CoordinatorLayout rootView2 = (CoordinatorLayout) rootView;
            id = R.id.customer_name;
            TextView customerName = (TextView) ResourceStringProvider.findChildViewById(R.id.customer_name, rootView);
            if (customerName == null) {
                break missingId;
            }

            id = R.id.customer_phone;
            TextView customerPhone = (TextView) ResourceStringProvider.findChildViewById(R.id.customer_phone, rootView);
            if (customerPhone == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = (TextView) ResourceStringProvider.findChildViewById(R.id.date, rootView);
            if (date == null) {
                break missingId;
            }

            id = R.id.image;
            ShapeableImageView image = (ShapeableImageView) ResourceStringProvider.findChildViewById(R.id.image, rootView);
            if (image == null) {
                break missingId;
            }

            id = R.id.phone;
            ImageView phone = (ImageView) ResourceStringProvider.findChildViewById(R.id.phone, rootView);
            if (phone == null) {
                break missingId;
            }

            id = R.id.product_name;
            TextView productName = (TextView) ResourceStringProvider.findChildViewById(R.id.product_name, rootView);
            if (productName == null) {
                break missingId;
            }

            // Resource entries and field names differ for several views; e.g. a missing publish
            // button is reported as id/publish, not publishButton.
            id = R.id.publish;
            MaterialButton publishButton = (MaterialButton) ResourceStringProvider.findChildViewById(R.id.publish, rootView);
            if (publishButton == null) {
                break missingId;
            }

            id = R.id.publish_frame;
            LinearLayout publishFrame = (LinearLayout) ResourceStringProvider.findChildViewById(R.id.publish_frame, rootView);
            if (publishFrame == null) {
                break missingId;
            }

            // The rating view must be an AppCompatRatingBar, or the cast fails with
            // ClassCastException instead of a missing-view report.
            id = R.id.rating;
            AppCompatRatingBar ratingBar = (AppCompatRatingBar) ResourceStringProvider.findChildViewById(R.id.rating, rootView);
            if (ratingBar == null) {
                break missingId;
            }

            // The reject entry is cast to ImageView, not to a button class, so the layout can use
            // any ImageView for it.
            id = R.id.reject;
            ImageView rejectButton = (ImageView) ResourceStringProvider.findChildViewById(R.id.reject, rootView);
            if (rejectButton == null) {
                break missingId;
            }

            id = R.id.review;
            TextView review = (TextView) ResourceStringProvider.findChildViewById(R.id.review, rootView);
            if (review == null) {
                break missingId;
            }

            id = R.id.status;
            StatusView status = (StatusView) ResourceStringProvider.findChildViewById(R.id.status, rootView);
            if (status == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(R.id.toolbar, rootView);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view_in_store;
            MaterialButton viewInStoreButton = (MaterialButton) ResourceStringProvider.findChildViewById(R.id.view_in_store, rootView);
            if (viewInStoreButton == null) {
                break missingId;
            }

            // This is the last check, so a missing whatsapp entry is reported only when all
            // seventeen earlier lookups succeeded.
            id = R.id.whatsapp;
            ImageView whatsappButton = (ImageView) ResourceStringProvider.findChildViewById(R.id.whatsapp, rootView);
            if (whatsappButton == null) {
                break missingId;
            }

            // Only reached after all eighteen lookups succeed; the app bar and collapsing toolbar
            // are not passed on.
            return new FragmentReviewDetailBinding(rootView2, bottomFrame, customerName, customerPhone, date, image, phone, productName, publishButton, publishFrame, ratingBar, rejectButton, review, status, toolbar, viewInStoreButton, whatsappButton);
        }
        // id holds the id of the failed lookup, e.g. R.id.rating if the rating bar alone is
        // missing, so the name ends in id/rating.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException whose message is the fixed prefix joined to the
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
