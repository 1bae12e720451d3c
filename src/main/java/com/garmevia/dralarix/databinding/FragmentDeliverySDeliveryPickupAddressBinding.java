/*
 * Binds the pickup address form: text inputs for address, province, city, barangay, postal code
 * and instructions, plus a done button and a toolbar, on a CoordinatorLayout root. inflate creates
 * the tree without a parent and passes it to bind. bind checks twelve IDs in order and throws an
 * exception naming the first one that is missing. Of those twelve, app_bar, collapsing_toolbar and
 * provinceAndCity are required but not stored.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * The fields are final and set once, and they refer to views inside the tree that was passed to
 * bind.
 */
public final class FragmentDeliverySDeliveryPickupAddressBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    /**
     * This row container is bound from R.id.barangayAndPostal. Its sibling provinceAndCity is
     * looked up by bind but has no field.
     */
    @NonNull
    public final LinearLayout barangayAndPostal;

    @NonNull
    public final MaterialButton btnDone;

    /**
     * Each til field is an SbTextInputLayout bound from the matching til_ ID.
     */
    @NonNull
    public final SbTextInputLayout tilAddress;

    @NonNull
    public final SbTextInputLayout tilBarangay;

    @NonNull
    public final SbTextInputLayout tilCity;

    @NonNull
    public final SbTextInputLayout tilInstructions;

    @NonNull
    public final SbTextInputLayout tilPostal;

    @NonNull
    public final SbTextInputLayout tilProvince;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Six of the parameters are SbTextInputLayout, so passing two of them in swapped order would
     * compile and silently bind the wrong inputs. Keep this order in step with the call in bind.
     */
    public FragmentDeliverySDeliveryPickupAddressBinding(@NonNull CoordinatorLayout root,
            @NonNull LinearLayout barangayAndPostal, @NonNull MaterialButton btnDone,
            @NonNull SbTextInputLayout tilAddress, @NonNull SbTextInputLayout tilBarangay,
            @NonNull SbTextInputLayout tilCity, @NonNull SbTextInputLayout tilInstructions,
            @NonNull SbTextInputLayout tilPostal, @NonNull SbTextInputLayout tilProvince,
            @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.barangayAndPostal = barangayAndPostal;
        this.btnDone = btnDone;
        this.tilAddress = tilAddress;
        this.tilBarangay = tilBarangay;
        this.tilCity = tilCity;
        this.tilInstructions = tilInstructions;
        this.tilPostal = tilPostal;
        this.tilProvince = tilProvince;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentDeliverySDeliveryPickupAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is returned unattached because no parent is given, and the caller must place
        // getRoot() into a container.
        return bind(inflater.inflate(R.layout.fragment_delivery_s_delivery_pickup_address, null, false));
    }

    @NonNull
    public static FragmentDeliverySDeliveryPickupAddressBinding bind(@NonNull View rootView) {
        // Holds the ID being searched, so that after a break it names the failed view.
        int id;
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ResourceStringProvider.findChildViewById(R.id.app_bar, rootView);
            if (appBar == null) {
                break missingId;
            }

            // Lookups are not grouped by field order. barangayAndPostal and btn_done are checked
            // between the two app-bar views, so the view reported as missing follows this
            // sequence.
            id = R.id.barangayAndPostal;
            LinearLayout barangayAndPostal = ResourceStringProvider.findChildViewById(R.id.barangayAndPostal, rootView);
            if (barangayAndPostal == null) {
                break missingId;
            }

            id = R.id.btn_done;
            MaterialButton btnDone = ResourceStringProvider.findChildViewById(R.id.btn_done, rootView);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ResourceStringProvider.findChildViewById(R.id.collapsing_toolbar, rootView);
            if (collapsingToolbar == null) {
                break missingId;
            }

            // The cast happens only after the app-bar checks pass. A root of another type throws a
            // ClassCastException here.
            CoordinatorLayout root = (CoordinatorLayout) rootView;

            // provinceAndCity must exist but is only verified, unlike barangayAndPostal, which is
            // kept in a field.
            id = R.id.provinceAndCity;
            LinearLayout provinceAndCity = ResourceStringProvider.findChildViewById(R.id.provinceAndCity, rootView);
            if (provinceAndCity == null) {
                break missingId;
            }

            id = R.id.til_address;
            SbTextInputLayout tilAddress = ResourceStringProvider.findChildViewById(R.id.til_address, rootView);
            if (tilAddress == null) {
                break missingId;
            }

            id = R.id.til_barangay;
            SbTextInputLayout tilBarangay = ResourceStringProvider.findChildViewById(R.id.til_barangay, rootView);
            if (tilBarangay == null) {
                break missingId;
            }

            id = R.id.til_city;
            SbTextInputLayout tilCity = ResourceStringProvider.findChildViewById(R.id.til_city, rootView);
            if (tilCity == null) {
                break missingId;
            }

            id = R.id.til_instructions;
            SbTextInputLayout tilInstructions = ResourceStringProvider.findChildViewById(R.id.til_instructions, rootView);
            if (tilInstructions == null) {
                break missingId;
            }

            id = R.id.til_postal;
            SbTextInputLayout tilPostal = ResourceStringProvider.findChildViewById(R.id.til_postal, rootView);
            if (tilPostal == null) {
                break missingId;
            }

            id = R.id.til_province;
            SbTextInputLayout tilProvince = ResourceStringProvider.findChildViewById(R.id.til_province, rootView);
            if (tilProvince == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ResourceStringProvider.findChildViewById(R.id.toolbar, rootView);
            if (toolbar == null) {
                break missingId;
            }

            // This line is reached only when all twelve lookups returned non-null.
            return new FragmentDeliverySDeliveryPickupAddressBinding(root,
                barangayAndPostal, btnDone, tilAddress, tilBarangay, tilCity, tilInstructions,
                tilPostal, tilProvince, toolbar);
        }
        // For example, if til_city is the first view missing, id still equals R.id.til_city here
        // and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
