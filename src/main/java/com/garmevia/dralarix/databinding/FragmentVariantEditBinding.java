/*
 * Binds the fragment_variant_edit layout so callers reach its buttons, input layouts, option list
 * and image upload views through typed fields. inflate produces a detached root and passes it to
 * bind, which looks up each required id in alphabetical order of id name and throws a
 * NullPointerException naming the first one that is absent. The constructor runs only when every
 * lookup succeeds, so a binding returned by bind has every field set. The actions card, app bar,
 * collapsing toolbar and scroll view must exist but are not kept.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.garmevia.dralarix.core.view.Setting;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class FragmentVariantEditBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final Setting inventory;

  @NonNull
  public final ProgressBar imageUploadProgress;

  @NonNull
  public final RecyclerView options;

  @NonNull
  public final SbTextInputLayout priceLayout;

  @NonNull
  public final SbTextInputLayout salePriceLayout;

  @NonNull
  public final SbTextInputLayout weightLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView uploadImage;

  /**
   * Parameters follow the field order with rootView first, and bind supplies them in the same
   * sequence, so adding a view means updating the parameter list, the assignments and that call
   * together.
   */
  public FragmentVariantEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton deleteButton, @NonNull MaterialButton saveButton,
      @NonNull Setting inventory, @NonNull ProgressBar imageUploadProgress,
      @NonNull RecyclerView options, @NonNull SbTextInputLayout priceLayout,
      @NonNull SbTextInputLayout salePriceLayout, @NonNull SbTextInputLayout weightLayout,
      @NonNull MaterialToolbar toolbar, @NonNull ImageView uploadImage) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.saveButton = saveButton;
    this.inventory = inventory;
    this.imageUploadProgress = imageUploadProgress;
    this.options = options;
    this.priceLayout = priceLayout;
    this.salePriceLayout = salePriceLayout;
    this.weightLayout = weightLayout;
    this.toolbar = toolbar;
    this.uploadImage = uploadImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVariantEditBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_variant_edit, null, false));
  }

  @NonNull
  public static FragmentVariantEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view is reported by its resource name.
    int id;
    // The first null among these lookups breaks out, and id then names the missing view in the
    // exception; because actions is checked first, a layout missing both actions and toolbar
    // reports actions.
    missingId: {
      id = R.id.actions;
      // The actions card is required but only checked; its reference is dropped once the null test
      // passes.
      MaterialCardView actions = (MaterialCardView) ResourceStringProvider.findChildViewById(R.id.actions, rootView);
      if (actions == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(R.id.app_bar, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      MaterialButton deleteButton = (MaterialButton) ResourceStringProvider.findChildViewById(R.id.btn_delete, rootView);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton saveButton = (MaterialButton) ResourceStringProvider.findChildViewById(R.id.btn_save, rootView);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(R.id.collapsing_toolbar, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // Cast after the collapsing toolbar check and before inventory, so a root of the wrong type
      // raises ClassCastException before the remaining nine lookups run.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.inventory;
      Setting inventory = (Setting) ResourceStringProvider.findChildViewById(R.id.inventory, rootView);
      if (inventory == null) {
        break missingId;
      }

      id = R.id.pb_image_upload;
      ProgressBar imageUploadProgress = (ProgressBar) ResourceStringProvider.findChildViewById(R.id.pb_image_upload, rootView);
      if (imageUploadProgress == null) {
        break missingId;
      }

      id = R.id.rv_options;
      RecyclerView options = (RecyclerView) ResourceStringProvider.findChildViewById(R.id.rv_options, rootView);
      if (options == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ResourceStringProvider.findChildViewById(R.id.scroll_view, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.til_price;
      SbTextInputLayout priceLayout = (SbTextInputLayout) ResourceStringProvider.findChildViewById(R.id.til_price, rootView);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.til_sale_price;
      SbTextInputLayout salePriceLayout = (SbTextInputLayout) ResourceStringProvider.findChildViewById(R.id.til_sale_price, rootView);
      if (salePriceLayout == null) {
        break missingId;
      }

      id = R.id.til_weight;
      SbTextInputLayout weightLayout = (SbTextInputLayout) ResourceStringProvider.findChildViewById(R.id.til_weight, rootView);
      if (weightLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upload_image;
      ImageView uploadImage = (ImageView) ResourceStringProvider.findChildViewById(R.id.upload_image, rootView);
      if (uploadImage == null) {
        break missingId;
      }

      // main is rootView itself, so getRoot() returns exactly the view handed to bind.
      return new FragmentVariantEditBinding(main, deleteButton, saveButton,
          inventory, imageUploadProgress, options, priceLayout, salePriceLayout, weightLayout,
          toolbar, uploadImage);
    }
    // Only reached via break; the resource name of the recorded id is appended, so a missing
    // til_weight yields a message ending in :id/til_weight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
