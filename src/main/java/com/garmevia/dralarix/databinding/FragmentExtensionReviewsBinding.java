/*
 * Holds typed references to the views of the extension reviews layout so that code can reach them
 * without looking them up again. inflate builds the layout with no parent and passes its root to
 * bind. bind looks up each required child by id and stops at the first one it cannot find,
 * reporting that id in an exception. Only when every lookup succeeds does it call the constructor,
 * which stores the references. getRoot then returns the root CoordinatorLayout, which the caller
 * must attach itself.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and set once by the constructor, so a binding never changes after creation;
 * going through bind ensures none of the stored views is null.
 */
public final class FragmentExtensionReviewsBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appBar;
    public final MaterialButton connectButton;
    public final MaterialDivider divider;
    public final FrameLayout notConnectedFrame;
    public final SwitchMaterial publicationManagementSwitch;
    public final LinearLayout statusAvailable;
    public final SwitchMaterial switchStatus;
    public final MaterialToolbar toolbar;
    public final TextView tvStatus;

    /**
     * Stores the given references without checks, so calling it directly instead of through bind
     * can leave a field null.
     */
    public FragmentExtensionReviewsBinding(CoordinatorLayout root, AppBarLayout appBar, MaterialButton connectButton, MaterialDivider divider, FrameLayout notConnectedFrame, SwitchMaterial publicationManagementSwitch, LinearLayout statusAvailable, SwitchMaterial switchStatus, MaterialToolbar toolbar, TextView tvStatus) {
        this.root = root;
        this.appBar = appBar;
        this.connectButton = connectButton;
        this.divider = divider;
        this.notConnectedFrame = notConnectedFrame;
        this.publicationManagementSwitch = publicationManagementSwitch;
        this.statusAvailable = statusAvailable;
        this.switchStatus = switchStatus;
        this.toolbar = toolbar;
        this.tvStatus = tvStatus;
    }

    /**
     * Returns the view that bind received as rootView, cast to CoordinatorLayout.
     */
    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root is not added to any
     * container and gets no layout params from one; the caller must attach it.
     */
    public static FragmentExtensionReviewsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_extension_reviews, null, false));
    }

    /**
     * rootView must be the root of this layout, because every lookup searches under it and it is
     * later cast to CoordinatorLayout.
     */
    public static FragmentExtensionReviewsBinding bind(View rootView) {
        // Looks up each required child view; on the first missing one, leaves the block with its id.
        int id;
        // id is set before each lookup, so a break leaves id naming exactly the view that was
        // absent; for example, if btn_connect is missing, id ends as R.id.btn_connect and no later
        // lookup runs.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ResourceStringProvider.findChildViewById(R.id.app_bar, rootView);
            if (appBar == null) {
                break missingId;
            }

            // The background image here and the collapsing toolbar below must exist for bind to
            // succeed, yet the constructor takes no parameter for either, so the binding does not
            // keep them.
            id = R.id.background;
            ImageView background = ResourceStringProvider.findChildViewById(R.id.background, rootView);
            if (background == null) {
                break missingId;
            }

            id = R.id.btn_connect;
            MaterialButton connectButton = ResourceStringProvider.findChildViewById(R.id.btn_connect, rootView);
            if (connectButton == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ResourceStringProvider.findChildViewById(R.id.collapsing_toolbar, rootView);
            if (collapsingToolbar == null) {
                break missingId;
            }

            // The cast runs only after the first four lookups succeed; a root of any other type
            // throws ClassCastException here instead of the missing-view exception.
            CoordinatorLayout parent = (CoordinatorLayout) rootView;

            id = R.id.divider;
            MaterialDivider divider = ResourceStringProvider.findChildViewById(R.id.divider, rootView);
            if (divider == null) {
                break missingId;
            }

            // The view found under not_connected_frame_bar is stored in the field
            // notConnectedFrame.
            id = R.id.not_connected_frame_bar;
            FrameLayout notConnectedFrameBar = ResourceStringProvider.findChildViewById(R.id.not_connected_frame_bar, rootView);
            if (notConnectedFrameBar == null) {
                break missingId;
            }

            id = R.id.publication_management_switch;
            SwitchMaterial publicationManagementSwitch = ResourceStringProvider.findChildViewById(R.id.publication_management_switch, rootView);
            if (publicationManagementSwitch == null) {
                break missingId;
            }

            id = R.id.status_available;
            LinearLayout statusAvailable = ResourceStringProvider.findChildViewById(R.id.status_available, rootView);
            if (statusAvailable == null) {
                break missingId;
            }

            id = R.id.switch_status;
            SwitchMaterial switchStatus = ResourceStringProvider.findChildViewById(R.id.switch_status, rootView);
            if (switchStatus == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ResourceStringProvider.findChildViewById(R.id.toolbar, rootView);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ResourceStringProvider.findChildViewById(R.id.tv_status, rootView);
            if (tvStatus == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned non-null; the two views that were only
            // checked for presence are not passed on.
            return new FragmentExtensionReviewsBinding(parent, appBar, connectButton, divider, notConnectedFrameBar, publicationManagementSwitch, statusAvailable, switchStatus, toolbar, tvStatus);
        }
        // getResourceName gives the full package:type/entry name, so the message shows the
        // readable id rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view reaches the caller of bind or inflate as an unchecked
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
