/*
 * Binds the discount-filter dialog layout: a `CoordinatorLayout` with an app bar and toolbar, a
 * reset button, a done button, and two chip groups for method and status with five individual
 * chips. `bind` checks twelve ids in a fixed order and stops with a `NullPointerException` naming
 * the first missing one. Only the two buttons and the two chip groups are kept with the root.
 * `inflate` supplies a detached tree to `bind`.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;

/**
 * The individual chips are not exposed, so callers reach them through the two chip groups or by
 * their own lookups.
 */
public final class DialogDiscountFilterBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnReset;

  @NonNull
  public final ChipGroup chipGroupMethod;

  @NonNull
  public final ChipGroup chipGroupStatus;

  @NonNull
  public final MaterialButton done;

  public DialogDiscountFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnReset, @NonNull ChipGroup chipGroupMethod,
      @NonNull ChipGroup chipGroupStatus, @NonNull MaterialButton done) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.chipGroupMethod = chipGroupMethod;
    this.chipGroupStatus = chipGroupStatus;
    this.done = done;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscountFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // The root returned here is not attached to any parent; the caller decides where it is shown.
    return bind(inflater.inflate(R.layout.dialog_discount_filter, null, false));
  }

  @NonNull
  public static DialogDiscountFilterBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the error path can report whichever of the twelve ids
    // failed.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ResourceStringProvider.findChildViewById(R.id.app_bar, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      MaterialButton btnReset = ResourceStringProvider.findChildViewById(R.id.btn_reset, rootView);
      if (btnReset == null) {
        break missingId;
      }

      // Each chip must exist in the layout; dropping one, for example `chip_status_scheduled`,
      // makes every bind throw even though no field refers to it.
      id = R.id.chip_automatic_discount;
      Chip chipAutomaticDiscount = ResourceStringProvider.findChildViewById(R.id.chip_automatic_discount, rootView);
      if (chipAutomaticDiscount == null) {
        break missingId;
      }

      id = R.id.chip_discount_code;
      Chip chipDiscountCode = ResourceStringProvider.findChildViewById(R.id.chip_discount_code, rootView);
      if (chipDiscountCode == null) {
        break missingId;
      }

      // The chips are checked before their groups, so if a group and one of its chips are both
      // removed, the chip's id is reported.
      id = R.id.chip_group_method;
      ChipGroup chipGroupMethod = ResourceStringProvider.findChildViewById(R.id.chip_group_method, rootView);
      if (chipGroupMethod == null) {
        break missingId;
      }

      id = R.id.chip_group_status;
      ChipGroup chipGroupStatus = ResourceStringProvider.findChildViewById(R.id.chip_group_status, rootView);
      if (chipGroupStatus == null) {
        break missingId;
      }

      id = R.id.chip_status_active;
      Chip chipStatusActive = ResourceStringProvider.findChildViewById(R.id.chip_status_active, rootView);
      if (chipStatusActive == null) {
        break missingId;
      }

      id = R.id.chip_status_expired;
      Chip chipStatusExpired = ResourceStringProvider.findChildViewById(R.id.chip_status_expired, rootView);
      if (chipStatusExpired == null) {
        break missingId;
      }

      id = R.id.chip_status_scheduled;
      Chip chipStatusScheduled = ResourceStringProvider.findChildViewById(R.id.chip_status_scheduled, rootView);
      if (chipStatusScheduled == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ResourceStringProvider.findChildViewById(R.id.collapsing_toolbar, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.done;
      MaterialButton done = ResourceStringProvider.findChildViewById(R.id.done, rootView);
      if (done == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ResourceStringProvider.findChildViewById(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the root cast then throws
      // `ClassCastException` if the root is not a `CoordinatorLayout`.
      return new DialogDiscountFilterBinding((CoordinatorLayout) rootView, btnReset, chipGroupMethod,
          chipGroupStatus, done);
    }
    // For example, with `chip_discount_code` missing, `id` holds `R.id.chip_discount_code`, and
    // the message ends with `id/chip_discount_code`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
