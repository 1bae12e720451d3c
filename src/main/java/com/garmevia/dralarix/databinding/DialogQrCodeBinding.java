/*
 * Binds dialog_qr_code, whose root is a CoordinatorLayout, and keeps six children: a
 * ConstraintLayout container, the iv_qr_code ImageView, a MaterialToolbar, the tv_link TextView
 * and two plain Views, v_bottom_bg and v_top_bg. bind requires eight ids, and two of them, app_bar
 * (an AppBarLayout) and center_horizontal (a Guideline), are checked and then dropped. The first
 * id that comes back null stops bind and is named in a NullPointerException, so a binding returned
 * by bind holds no null fields.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class DialogQrCodeBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final ConstraintLayout container;

    public final ImageView ivQrCode;

    public final MaterialToolbar toolbar;

    public final TextView tvLink;

    /**
     * Declared as plain View, so any view class under v_bottom_bg satisfies the lookup, and no
     * narrower cast is applied. The same holds for vTopBg.
     */
    public final View vBottomBg;

    public final View vTopBg;

    public DialogQrCodeBinding(CoordinatorLayout rootView,
            ConstraintLayout container, ImageView ivQrCode,
            MaterialToolbar toolbar, TextView tvLink, View vBottomBg,
            View vTopBg) {
        this.rootView = rootView;
        this.container = container;
        this.ivQrCode = ivQrCode;
        this.toolbar = toolbar;
        this.tvLink = tvLink;
        this.vBottomBg = vBottomBg;
        this.vTopBg = vTopBg;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogQrCodeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_qr_code, null, false));
    }

    public static DialogQrCodeBinding bind(View rootView) {
        int id;
        // Lookups run top to bottom in this fixed order. A layout missing both toolbar and
        // v_top_bg reports toolbar, because it is reached first and the break skips the rest.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ResourceStringProvider.findChildViewById(id, rootView);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.center_horizontal;
            // A Guideline must exist under center_horizontal for bind to succeed, even though no
            // field keeps it.
            Guideline centerHorizontal = ResourceStringProvider.findChildViewById(id, rootView);
            if (centerHorizontal == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = ResourceStringProvider.findChildViewById(id, rootView);
            if (container == null) {
                break missingId;
            }

            id = R.id.iv_qr_code;
            ImageView ivQrCode = ResourceStringProvider.findChildViewById(id, rootView);
            if (ivQrCode == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ResourceStringProvider.findChildViewById(id, rootView);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_link;
            TextView tvLink = ResourceStringProvider.findChildViewById(id, rootView);
            if (tvLink == null) {
                break missingId;
            }

            id = R.id.v_bottom_bg;
            View vBottomBg = ResourceStringProvider.findChildViewById(id, rootView);
            if (vBottomBg == null) {
                break missingId;
            }

            id = R.id.v_top_bg;
            View vTopBg = ResourceStringProvider.findChildViewById(id, rootView);
            if (vTopBg == null) {
                break missingId;
            }

            // The root cast is the last step. A tree whose top view is not a CoordinatorLayout
            // throws ClassCastException here after all eight lookups succeed.
            return new DialogQrCodeBinding((CoordinatorLayout) rootView, container, ivQrCode, toolbar,
                    tvLink, vBottomBg, vTopBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
