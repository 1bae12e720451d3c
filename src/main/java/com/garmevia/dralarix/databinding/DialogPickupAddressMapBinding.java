/*
 * Gives typed access to the views of the pickup address map dialog layout, so callers need not
 * look them up by id themselves. inflate builds the view tree from the layout resource with no
 * parent and hands the root to bind. bind searches for each required child by id, in order of id
 * name, and stops at the first lookup that yields null. On that failure it throws with the
 * resource name of the missing id; when every lookup succeeds it casts the root to
 * ConstraintLayout and passes the found views to the constructor. The fields are final and set
 * once, so a binding always refers to the views found at bind time, and getRoot returns that same
 * root.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SearchView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

public final class DialogPickupAddressMapBinding implements ViewBinding {
    /**
     * The view handed to bind, kept as a ConstraintLayout; a layout whose root is another type
     * makes bind fail with ClassCastException at its final step.
     */
    public final ConstraintLayout rootView;

    public final MaterialButton btnNext;

    /**
     * A ConstraintLayout Group, which sets visibility on the views it references without being
     * their parent.
     */
    public final Group groupMap;

    /**
     * Unlike groupMap, this is a FrameLayout, an actual container of its children.
     */
    public final FrameLayout groupPlaces;

    public final FloatingActionButton ivMyLocation;

    public final ImageView ivPin;

    public final ProgressBar prbSearch;

    public final RecyclerView rvPlaces;

    public final SearchView search;

    public final MaterialToolbar toolbar;

    public final TextView tvPlacesEmpty;

    public final TextView tvSelectedAddressSubtitle;

    public final TextView tvSelectedAddressTitle;

    /**
     * Stores each argument as given with no null checks; bind is the path that ensures every one
     * was found.
     */
    public DialogPickupAddressMapBinding(ConstraintLayout rootView,
            MaterialButton btnNext, Group groupMap,
            FrameLayout groupPlaces, FloatingActionButton ivMyLocation,
            ImageView ivPin, ProgressBar prbSearch,
            RecyclerView rvPlaces, SearchView search,
            MaterialToolbar toolbar, TextView tvPlacesEmpty,
            TextView tvSelectedAddressSubtitle,
            TextView tvSelectedAddressTitle) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.groupMap = groupMap;
        this.groupPlaces = groupPlaces;
        this.ivMyLocation = ivMyLocation;
        this.ivPin = ivPin;
        this.prbSearch = prbSearch;
        this.rvPlaces = rvPlaces;
        this.search = search;
        this.toolbar = toolbar;
        this.tvPlacesEmpty = tvPlacesEmpty;
        this.tvSelectedAddressSubtitle = tvSelectedAddressSubtitle;
        this.tvSelectedAddressTitle = tvSelectedAddressTitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Passing a null parent with attachToRoot false returns the root detached, so layout
     * attributes on it take effect only once a caller adds it to a parent.
     */
    public static DialogPickupAddressMapBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_pickup_address_map, null, false));
    }

    public static DialogPickupAddressMapBinding bind(View rootView) {
        // Set just before each lookup, so after a break it still holds the id that came back null.
        int id;
        // Any break jumps past the return to the throw below; only a run where all lookups succeed
        // returns a binding.
        missingId: {
            id = R.id.btn_next;
            MaterialButton btnNext = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.group_map;
            Group groupMap = (Group) ResourceStringProvider.findChildViewById(id, rootView);
            if (groupMap == null) {
                break missingId;
            }

            id = R.id.group_places;
            FrameLayout groupPlaces = (FrameLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (groupPlaces == null) {
                break missingId;
            }

            // iv_location, linearLayout and ll_bottom must exist for bind to succeed, even though
            // the constructor has no parameter for them.
            id = R.id.iv_location;
            ImageView ivLocation = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
            if (ivLocation == null) {
                break missingId;
            }

            id = R.id.iv_my_location;
            FloatingActionButton ivMyLocation = (FloatingActionButton) ResourceStringProvider.findChildViewById(id, rootView);
            if (ivMyLocation == null) {
                break missingId;
            }

            id = R.id.iv_pin;
            ImageView ivPin = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
            if (ivPin == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.prb_search;
            ProgressBar prbSearch = (ProgressBar) ResourceStringProvider.findChildViewById(id, rootView);
            if (prbSearch == null) {
                break missingId;
            }

            id = R.id.rv_places;
            RecyclerView rvPlaces = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
            if (rvPlaces == null) {
                break missingId;
            }

            id = R.id.search;
            SearchView search = (SearchView) ResourceStringProvider.findChildViewById(id, rootView);
            if (search == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_places_empty;
            TextView tvPlacesEmpty = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
            if (tvPlacesEmpty == null) {
                break missingId;
            }

            id = R.id.tv_selected_address_subtitle;
            TextView tvSelectedAddressSubtitle = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
            if (tvSelectedAddressSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_selected_address_title;
            TextView tvSelectedAddressTitle = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
            if (tvSelectedAddressTitle == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups, so a missing child is reported before
            // a wrong root type could cause ClassCastException.
            return new DialogPickupAddressMapBinding((ConstraintLayout) rootView, btnNext, groupMap,
                    groupPlaces, ivMyLocation, ivPin, prbSearch, rvPlaces, search, toolbar,
                    tvPlacesEmpty, tvSelectedAddressSubtitle, tvSelectedAddressTitle);
        }
        // Example: if tv_places_empty is absent, the twelve lookups before it passed and id still
        // holds R.id.tv_places_empty, whose full package:type/entry name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so callers need not catch it; the id name in the message is the only pointer
        // to which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
