/*
 * Binds the share-stories layout to typed view references. inflate builds
 * R.layout.fragment_share_stories and passes it to bind. bind tries twenty-one child IDs in
 * alphabetical order of their names, each nested inside the success of the one before. If all are
 * found, the root and seventeen views go to the constructor. The app bar, the buttons row and the
 * two views with IDs textView and textView2 are required but kept in no field. Any null lookup
 * ends the chain in a NullPointerException that names the ID being tried.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class FragmentShareStoriesBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to CoordinatorLayout; getRoot returns this same object.
     */
    public final CoordinatorLayout rootView;

    /**
     * Bound from R.id.black_content_shadow, and blackLinkShadow below from R.id.black_link_shadow.
     * Together with storeLinkCard and materialCard, these make four MaterialCardView fields.
     */
    public final MaterialCardView blackContentShadow;

    public final MaterialCardView blackLinkShadow;

    /**
     * Bound from R.id.btn_change and typed only as FrameLayout. So it offers none of the
     * MaterialButton API that shareButton, bound from R.id.btn_share, has.
     */
    public final FrameLayout changeButton;

    public final MaterialButton shareButton;

    public final ConstraintLayout container;

    public final LinearLayout content;

    /**
     * Bound from R.id.cv_store_link.
     */
    public final MaterialCardView storeLinkCard;

    /**
     * Taken as a plain View with no cast, so any view class under R.id.gradient satisfies bind;
     * topBarColor is handled the same way.
     */
    public final View gradient;

    /**
     * Bound from R.id.materialCardView, whose name differs from the field.
     */
    public final MaterialCardView materialCard;

    public final ProgressBar progressBar;

    public final ImageView searchIcon;

    /**
     * Bound from R.id.spin.
     */
    public final ImageView spinIcon;

    public final MaterialToolbar toolbar;

    public final View topBarColor;

    /**
     * storeLinkText and storeNameText come from R.id.tv_store_link and R.id.tv_store_name. Their
     * casts require AppCompatTextView or a subclass, so a plain TextView there ends in
     * ClassCastException.
     */
    public final AppCompatTextView storeLinkText;

    public final AppCompatTextView storeNameText;

    /**
     * Bound from R.id.webview; it is the last lookup, so holding it means every other required
     * view was found.
     */
    public final WebView webView;

    /**
     * Assigns all eighteen references positionally, without null checks. Several arguments share a
     * type: three MaterialCardView, two ImageView, two AppCompatTextView and two plain View.
     * Reordering any of these compiles but silently wires the wrong view.
     */
    public FragmentShareStoriesBinding(CoordinatorLayout rootView, MaterialCardView blackContentShadow, MaterialCardView blackLinkShadow,
            FrameLayout changeButton, MaterialButton shareButton, ConstraintLayout container, LinearLayout content, MaterialCardView storeLinkCard,
            View gradient, MaterialCardView materialCard, ProgressBar progressBar, ImageView searchIcon, ImageView spinIcon, MaterialToolbar toolbar,
            View topBarColor, AppCompatTextView storeLinkText, AppCompatTextView storeNameText, WebView webView) {
        this.rootView = rootView;
        this.blackContentShadow = blackContentShadow;
        this.blackLinkShadow = blackLinkShadow;
        this.changeButton = changeButton;
        this.shareButton = shareButton;
        this.container = container;
        this.content = content;
        this.storeLinkCard = storeLinkCard;
        this.gradient = gradient;
        this.materialCard = materialCard;
        this.progressBar = progressBar;
        this.searchIcon = searchIcon;
        this.spinIcon = spinIcon;
        this.toolbar = toolbar;
        this.topBarColor = topBarColor;
        this.storeLinkText = storeLinkText;
        this.storeNameText = storeNameText;
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentShareStoriesBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns a detached tree. Root layout attributes
        // only take effect once the caller adds it to a container.
        View view = inflater.inflate(R.layout.fragment_share_stories, null, false);
        return bind(view);
    }

    public static FragmentShareStoriesBinding bind(View view) {
        // viewId is overwritten before every lookup, so at the throw it holds the ID that just
        // came back null. With lookups in alphabetical order, the alphabetically first missing ID
        // is the one reported.
        int viewId = R.id.app_bar;
        // Kept only as a presence check; no field stores the app bar.
        AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(R.id.app_bar, view);
        if (appBar != null) {
            viewId = R.id.black_content_shadow;
            MaterialCardView  blackContentShadow = (MaterialCardView) ResourceStringProvider.findChildViewById(R.id.black_content_shadow, view);
            if (blackContentShadow != null) {
                viewId = R.id.black_link_shadow;
                MaterialCardView blackLinkShadow   = (MaterialCardView) ResourceStringProvider.findChildViewById(R.id.black_link_shadow, view);
                if (blackLinkShadow != null) {
                    viewId = R.id.btn_change;
                    FrameLayout changeButton   = (FrameLayout) ResourceStringProvider.findChildViewById(R.id.btn_change, view);
                    if (changeButton != null) {
                        viewId = R.id.btn_share;
                        MaterialButton shareButton   = (MaterialButton) ResourceStringProvider.findChildViewById(R.id.btn_share, view);
                        if (shareButton != null) {
                            viewId = R.id.buttons;
                            // The buttons row must exist for bind to succeed, but its reference is
                            // dropped after the check.
                            LinearLayout buttons     = (LinearLayout) ResourceStringProvider.findChildViewById(R.id.buttons, view);
                            if (buttons != null) {
                                viewId = R.id.container;
                                ConstraintLayout container     = (ConstraintLayout) ResourceStringProvider.findChildViewById(R.id.container, view);
                                if (container != null) {
                                    viewId = R.id.content;
                                    LinearLayout content       = (LinearLayout) ResourceStringProvider.findChildViewById(R.id.content, view);
                                    if (content != null) {
                                        // The root cast sits after the content lookup. A root that
                                        // is not a CoordinatorLayout therefore fails only once
                                        // app_bar through content were all found, and then with
                                        // ClassCastException.
                                        CoordinatorLayout root  = (CoordinatorLayout) view;
                                        viewId        = R.id.cv_store_link;
                                        MaterialCardView storeLinkCard   = (MaterialCardView) ResourceStringProvider.findChildViewById(R.id.cv_store_link, view);
                                        if (storeLinkCard != null) {
                                            viewId = R.id.gradient;
                                            // No cast here, so this lookup can fail only by
                                            // returning null.
                                            View gradient     = ResourceStringProvider.findChildViewById(R.id.gradient, view);
                                            if (gradient != null) {
                                                viewId = R.id.materialCardView;
                                                MaterialCardView materialCard         = (MaterialCardView) ResourceStringProvider.findChildViewById(R.id.materialCardView, view);
                                                if (materialCard != null) {
                                                    viewId = R.id.progress_bar;
                                                    ProgressBar progressBar             = (ProgressBar) ResourceStringProvider.findChildViewById(R.id.progress_bar, view);
                                                    if (progressBar != null) {
                                                        viewId = R.id.search_icon;
                                                        ImageView searchIcon    = (ImageView) ResourceStringProvider.findChildViewById(R.id.search_icon, view);
                                                        if (searchIcon != null) {
                                                            viewId = R.id.spin;
                                                            ImageView spinIcon = (ImageView) ResourceStringProvider.findChildViewById(R.id.spin, view);
                                                            if (spinIcon != null) {
                                                                viewId = R.id.textView;
                                                                // textView and textView2 are both required
                                                                // TextViews, yet neither is passed to the
                                                                // constructor, so the binding exposes no handle to
                                                                // them.
                                                                TextView textView     = (TextView) ResourceStringProvider.findChildViewById(R.id.textView, view);
                                                                if (textView != null) {
                                                                    viewId = R.id.textView2;
                                                                    TextView textView2   = (TextView) ResourceStringProvider.findChildViewById(R.id.textView2, view);
                                                                    if (textView2 != null) {
                                                                        viewId = R.id.toolbar;
                                                                        MaterialToolbar toolbar  = (MaterialToolbar) ResourceStringProvider.findChildViewById(R.id.toolbar, view);
                                                                        if (toolbar != null) {
                                                                            viewId = R.id.topBarColor;
                                                                            View topBarColor     = ResourceStringProvider.findChildViewById(R.id.topBarColor, view);
                                                                            if (topBarColor != null) {
                                                                                viewId = R.id.tv_store_link;
                                                                                AppCompatTextView storeLinkText     = (AppCompatTextView) ResourceStringProvider.findChildViewById(R.id.tv_store_link, view);
                                                                                if (storeLinkText != null) {
                                                                                    viewId = R.id.tv_store_name;
                                                                                    AppCompatTextView storeNameText     = (AppCompatTextView) ResourceStringProvider.findChildViewById(R.id.tv_store_name, view);
                                                                                    if (storeNameText != null) {
                                                                                        viewId = R.id.webview;
                                                                                        WebView webView    = (WebView) ResourceStringProvider.findChildViewById(R.id.webview, view);
                                                                                        if (webView != null) {
                                                                                            // Argument order must match the constructor exactly.
                                                                                            // The locals are already named after the fields they
                                                                                            // fill, which keeps a mismatch visible.
                                                                                            return new FragmentShareStoriesBinding(root, blackContentShadow, blackLinkShadow, changeButton, shareButton, container, content, storeLinkCard, gradient, materialCard, progressBar, searchIcon, spinIcon, toolbar, topBarColor, storeLinkText, storeNameText, webView);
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
                                }
                            }
                        }
                    }
                }
            }
        }

        // Shared by every null branch. For example, if R.id.spin is missing, viewId was last set
        // to R.id.spin, and the message ends with that ID's full package:id/spin name.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
