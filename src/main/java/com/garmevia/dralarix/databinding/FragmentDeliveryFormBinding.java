/*
 * Binds the delivery form layout: text inputs for title, description, amount, time, type, minimum
 * purchase amount and payment methods, a status text and switch, save and delete buttons, a type
 * note, and advanced-settings views. inflate creates the tree without a parent and delegates to
 * bind. bind checks 21 IDs in a fixed order. Four of them (app_bar, collapsing_toolbar,
 * scroll_view and tv_advanced_settings) are only verified and not stored. The first absent ID
 * stops the binding with an exception that names it.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.NoteView;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * The fields are final and set only by the constructor. The binding never searches the tree again,
 * so a view replaced in the hierarchy after bind is not reflected here.
 */
public final class FragmentDeliveryFormBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final SbTextInputLayout amount;

    @NonNull
    public final MaterialButton delete;

    @NonNull
    public final SbTextInputLayout description;

    @NonNull
    public final TextView infoPrice;

    /**
     * Bound from R.id.iv_arrow.
     */
    @NonNull
    public final ImageView arrow;

    /**
     * advancedSettings comes from ll_advanced_settings, and advancedSettingsTitle comes from
     * ll_advanced_settings_title. Both are LinearLayouts, so use the ID to tell them apart when
     * you edit the layout.
     */
    @NonNull
    public final LinearLayout advancedSettings;

    @NonNull
    public final LinearLayout advancedSettingsTitle;

    @NonNull
    public final SbTextInputLayout minimumPurchaseAmount;

    @NonNull
    public final SbTextInputLayout paymentMethods;

    @NonNull
    public final MaterialButton save;

    /**
     * status is a TextView, and statusSwitch is a separate SwitchMaterial found under its own ID.
     */
    @NonNull
    public final TextView status;

    @NonNull
    public final SwitchMaterial statusSwitch;

    @NonNull
    public final SbTextInputLayout time;

    @NonNull
    public final SbTextInputLayout title;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final SbTextInputLayout type;

    @NonNull
    public final NoteView typeNote;

    /**
     * The parameter order must match the call in bind. Several neighbouring parameters share the
     * type SbTextInputLayout, so swapping two of them would still compile and would silently mix
     * up the fields.
     */
    public FragmentDeliveryFormBinding(@NonNull CoordinatorLayout root,
            @NonNull SbTextInputLayout amount, @NonNull MaterialButton delete,
            @NonNull SbTextInputLayout description, @NonNull TextView infoPrice,
            @NonNull ImageView arrow, @NonNull LinearLayout advancedSettings,
            @NonNull LinearLayout advancedSettingsTitle,
            @NonNull SbTextInputLayout minimumPurchaseAmount,
            @NonNull SbTextInputLayout paymentMethods, @NonNull MaterialButton save,
            @NonNull TextView status, @NonNull SwitchMaterial statusSwitch,
            @NonNull SbTextInputLayout time, @NonNull SbTextInputLayout title,
            @NonNull MaterialToolbar toolbar, @NonNull SbTextInputLayout type,
            @NonNull NoteView typeNote) {
        this.root = root;
        this.amount = amount;
        this.delete = delete;
        this.description = description;
        this.infoPrice = infoPrice;
        this.arrow = arrow;
        this.advancedSettings = advancedSettings;
        this.advancedSettingsTitle = advancedSettingsTitle;
        this.minimumPurchaseAmount = minimumPurchaseAmount;
        this.paymentMethods = paymentMethods;
        this.save = save;
        this.status = status;
        this.statusSwitch = statusSwitch;
        this.time = time;
        this.title = title;
        this.toolbar = toolbar;
        this.type = type;
        this.typeNote = typeNote;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentDeliveryFormBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back detached because no parent is given, so the caller must attach
        // getRoot() itself.
        return bind(inflater.inflate(R.layout.fragment_delivery_form, null, false));
    }

    @NonNull
    public static FragmentDeliveryFormBinding bind(@NonNull View rootView) {
        // Each lookup sets this before it searches, so the exception below can name the view that
        // failed.
        int id;
        missingId: {
            // Lookups run in this order and stop at the first miss. If several views are absent,
            // only the earliest one in this sequence is reported.
            id = R.id.amount;
            SbTextInputLayout amount = ResourceStringProvider.findChildViewById(R.id.amount, rootView);
            if (amount == null) {
                break missingId;
            }

            // app_bar and collapsing_toolbar must both exist, but neither one is stored.
            id = R.id.app_bar;
            AppBarLayout appBar = ResourceStringProvider.findChildViewById(R.id.app_bar, rootView);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ResourceStringProvider.findChildViewById(R.id.collapsing_toolbar, rootView);
            if (collapsingToolbar == null) {
                break missingId;
            }

            // This cast follows the app-bar checks, so those two views are reported as missing
            // before a wrong root type can cause a ClassCastException.
            CoordinatorLayout root = (CoordinatorLayout) rootView;

            id = R.id.delete;
            MaterialButton delete = ResourceStringProvider.findChildViewById(R.id.delete, rootView);
            if (delete == null) {
                break missingId;
            }

            id = R.id.description;
            SbTextInputLayout description = ResourceStringProvider.findChildViewById(R.id.description, rootView);
            if (description == null) {
                break missingId;
            }

            id = R.id.info_price;
            TextView infoPrice = ResourceStringProvider.findChildViewById(R.id.info_price, rootView);
            if (infoPrice == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView arrow = ResourceStringProvider.findChildViewById(R.id.iv_arrow, rootView);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.ll_advanced_settings;
            LinearLayout advancedSettings = ResourceStringProvider.findChildViewById(R.id.ll_advanced_settings, rootView);
            if (advancedSettings == null) {
                break missingId;
            }

            id = R.id.ll_advanced_settings_title;
            LinearLayout advancedSettingsTitle = ResourceStringProvider.findChildViewById(R.id.ll_advanced_settings_title, rootView);
            if (advancedSettingsTitle == null) {
                break missingId;
            }

            id = R.id.minimum_purchase_amount;
            SbTextInputLayout minimumPurchaseAmount = ResourceStringProvider.findChildViewById(R.id.minimum_purchase_amount, rootView);
            if (minimumPurchaseAmount == null) {
                break missingId;
            }

            id = R.id.payment_methods;
            SbTextInputLayout paymentMethods = ResourceStringProvider.findChildViewById(R.id.payment_methods, rootView);
            if (paymentMethods == null) {
                break missingId;
            }

            id = R.id.save;
            MaterialButton save = ResourceStringProvider.findChildViewById(R.id.save, rootView);
            if (save == null) {
                break missingId;
            }

            // scroll_view is checked only for presence and no field keeps it. Deleting it from the
            // layout still makes bind throw.
            id = R.id.scroll_view;
            NestedScrollView scrollView = ResourceStringProvider.findChildViewById(R.id.scroll_view, rootView);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = ResourceStringProvider.findChildViewById(R.id.status, rootView);
            if (status == null) {
                break missingId;
            }

            id = R.id.status_switch;
            SwitchMaterial statusSwitch = ResourceStringProvider.findChildViewById(R.id.status_switch, rootView);
            if (statusSwitch == null) {
                break missingId;
            }

            id = R.id.time;
            SbTextInputLayout time = ResourceStringProvider.findChildViewById(R.id.time, rootView);
            if (time == null) {
                break missingId;
            }

            id = R.id.title;
            SbTextInputLayout title = ResourceStringProvider.findChildViewById(R.id.title, rootView);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ResourceStringProvider.findChildViewById(R.id.toolbar, rootView);
            if (toolbar == null) {
                break missingId;
            }

            // tv_advanced_settings must also exist but is not exposed. The exposed
            // advanced-settings views are the two LinearLayouts and the arrow.
            id = R.id.tv_advanced_settings;
            TextView tvAdvancedSettings = ResourceStringProvider.findChildViewById(R.id.tv_advanced_settings, rootView);
            if (tvAdvancedSettings == null) {
                break missingId;
            }

            id = R.id.type;
            SbTextInputLayout type = ResourceStringProvider.findChildViewById(R.id.type, rootView);
            if (type == null) {
                break missingId;
            }

            id = R.id.type_note;
            NoteView typeNote = ResourceStringProvider.findChildViewById(R.id.type_note, rootView);
            if (typeNote == null) {
                break missingId;
            }

            // This line is reached only when all 21 lookups returned non-null. The argument order
            // mirrors the constructor.
            return new FragmentDeliveryFormBinding(root, amount, delete,
                description, infoPrice, arrow, advancedSettings, advancedSettingsTitle,
                minimumPurchaseAmount, paymentMethods, save, status, statusSwitch, time, title,
                toolbar, type, typeNote);
        }
        // For example, if status_switch is absent, the lookups through status succeed and id is
        // left at R.id.status_switch, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
