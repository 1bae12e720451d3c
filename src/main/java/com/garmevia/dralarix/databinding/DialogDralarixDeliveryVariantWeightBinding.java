/*
 * Wraps the views of the delivery variant weight dialog layout so callers reach them through typed
 * fields instead of repeated lookups. Callers either call inflate, which creates the tree and
 * hands it to bind, or pass an existing tree to bind directly. bind checks each required child in
 * a fixed order and sets id before every lookup, so the first missing view is the one named in the
 * thrown exception. An instance is built only when every lookup succeeds, and its fields then hold
 * the view objects found in that tree.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class DialogDralarixDeliveryVariantWeightBinding implements ViewBinding {
    /**
     * Root of the dialog tree, returned by getRoot; it is the view passed to bind, cast to
     * CoordinatorLayout.
     */
    public final CoordinatorLayout rootView;
    public final MaterialButton btnDone;
    public final LinearLayout divider;
    public final ShapeableImageView ivImage;
    public final RecyclerView rvVariants;
    public final SwitchMaterial switchAllVariants;
    public final SbTextInputLayout tilWeight;
    public final MaterialToolbar toolbar;
    public final TextView tvName;

    /**
     * Parameters are stored by position, so the argument order must follow the field list: button,
     * divider, image, list, switch, input layout, toolbar, then name text.
     */
    public DialogDralarixDeliveryVariantWeightBinding(CoordinatorLayout rootView, MaterialButton materialButton, LinearLayout linearLayout, ShapeableImageView shapeableImageView, RecyclerView recyclerView, SwitchMaterial switchMaterial, SbTextInputLayout sbTextInputLayout, MaterialToolbar materialToolbar, TextView textView) {
        this.rootView = rootView;
        this.btnDone = materialButton;
        this.divider = linearLayout;
        this.ivImage = shapeableImageView;
        this.rvVariants = recyclerView;
        this.switchAllVariants = switchMaterial;
        this.tilWeight = sbTextInputLayout;
        this.toolbar = materialToolbar;
        this.tvName = textView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the layout's root layout parameters are not applied and the tree
     * is not attached anywhere; the caller must place getRoot into a window or container.
     */
    public static DialogDralarixDeliveryVariantWeightBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.dialog_dralarix_delivery_variant_weight, null, false));
    }

    /**
     * Takes the root of an already inflated dialog tree. The nested checks stop at the first null
     * lookup and fall through to the exception at the end.
     */
    public static DialogDralarixDeliveryVariantWeightBinding bind(View view) {
        // id of the view currently looked up, reported if it is missing
        int id = R.id.app_bar;
        // The app bar only has to be present; no field keeps it, but binding fails without it.
        AppBarLayout appBarLayout = (AppBarLayout) ResourceStringProvider.findChildViewById(R.id.app_bar, view);
        if (appBarLayout != null) {
            id = R.id.btn_done;
            MaterialButton materialButton = (MaterialButton) ResourceStringProvider.findChildViewById(R.id.btn_done, view);
            if (materialButton != null) {
                id = R.id.collapsing_toolbar;
                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(R.id.collapsing_toolbar, view);
                if (collapsingToolbarLayout != null) {
                    // The root is cast here, after three lookups have passed, so a root of another
                    // type raises ClassCastException at this point rather than the missing-view
                    // exception.
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                    id = R.id.divider;
                    LinearLayout linearLayout = (LinearLayout) ResourceStringProvider.findChildViewById(R.id.divider, view);
                    if (linearLayout != null) {
                        id = R.id.iv_image;
                        ShapeableImageView shapeableImageView = (ShapeableImageView) ResourceStringProvider.findChildViewById(R.id.iv_image, view);
                        if (shapeableImageView != null) {
                            id = R.id.rv_variants;
                            RecyclerView recyclerView = (RecyclerView) ResourceStringProvider.findChildViewById(R.id.rv_variants, view);
                            if (recyclerView != null) {
                                id = R.id.switch_all_variants;
                                SwitchMaterial switchMaterial = (SwitchMaterial) ResourceStringProvider.findChildViewById(R.id.switch_all_variants, view);
                                if (switchMaterial != null) {
                                    id = R.id.til_weight;
                                    SbTextInputLayout sbTextInputLayout = (SbTextInputLayout) ResourceStringProvider.findChildViewById(R.id.til_weight, view);
                                    if (sbTextInputLayout != null) {
                                        id = R.id.toolbar;
                                        MaterialToolbar materialToolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(R.id.toolbar, view);
                                        if (materialToolbar != null) {
                                            id = R.id.tv_name;
                                            TextView textView = (TextView) ResourceStringProvider.findChildViewById(R.id.tv_name, view);
                                            if (textView != null) {
                                                // Reached only when every lookup returned non-null.
                                                return new DialogDralarixDeliveryVariantWeightBinding(coordinatorLayout, materialButton, linearLayout, shapeableImageView, recyclerView, switchMaterial, sbTextInputLayout, materialToolbar, textView);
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
        // id names the lookup that failed. For example, if rv_variants is missing, id was set to
        // R.id.rv_variants just before that lookup, so the message ends with that view's full
        // resource name, in the form package:id/rv_variants.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
