/*
 * Gives typed access to the dialog_loyalty_adjust layout: a CoordinatorLayout root with an update
 * button, a ChipGroup, add and set chips, a points input and its description text. inflate builds
 * the tree without a parent, and bind resolves eleven child IDs in name order, keeping six of them
 * in final fields alongside the root. The first ID not found stops the lookups and is reported in
 * a NullPointerException, so each of the eleven views is required even when the binding does not
 * expose it.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogLoyaltyAdjustBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnUpdate;

  @NonNull
  public final Chip chipAdd;

  @NonNull
  public final ChipGroup chipGroupType;

  @NonNull
  public final Chip chipSet;

  @NonNull
  public final TextInputLayout tilPoints;

  @NonNull
  public final TextView tvPointsDesc;

  public DialogLoyaltyAdjustBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnUpdate, @NonNull Chip chipAdd, @NonNull ChipGroup chipGroupType,
      @NonNull Chip chipSet, @NonNull TextInputLayout tilPoints, @NonNull TextView tvPointsDesc) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.chipAdd = chipAdd;
    this.chipGroupType = chipGroupType;
    this.chipSet = chipSet;
    this.tilPoints = tilPoints;
    this.tvPointsDesc = tvPointsDesc;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoyaltyAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached and the caller must attach getRoot()
    // itself.
    return bind(inflater.inflate(R.layout.dialog_loyalty_adjust, null, false));
  }

  @NonNull
  public static DialogLoyaltyAdjustBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by name.
    int id;
    missingId: {
      // app_bar, collapsing_toolbar, content, til_note and toolbar are checked for presence only.
      // No field keeps them, so the note input, for example, can be reached only by searching
      // getRoot().
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_update;
      MaterialButton btnUpdate = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.chip_add;
      Chip chipAdd = (Chip) ResourceStringProvider.findChildViewById(id, rootView);
      if (chipAdd == null) {
        break missingId;
      }

      id = R.id.chip_group_type;
      ChipGroup chipGroupType = (ChipGroup) ResourceStringProvider.findChildViewById(id, rootView);
      if (chipGroupType == null) {
        break missingId;
      }

      id = R.id.chip_set;
      Chip chipSet = (Chip) ResourceStringProvider.findChildViewById(id, rootView);
      if (chipSet == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // content must be a NestedScrollView; a view with this ID but of another type throws
      // ClassCastException here instead of being reported as missing.
      id = R.id.content;
      NestedScrollView content = (NestedScrollView) ResourceStringProvider.findChildViewById(id, rootView);
      if (content == null) {
        break missingId;
      }

      id = R.id.til_note;
      TextInputLayout tilNote = (TextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (tilNote == null) {
        break missingId;
      }

      id = R.id.til_points;
      TextInputLayout tilPoints = (TextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (tilPoints == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_points_desc;
      TextView tvPointsDesc = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvPointsDesc == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping chipAdd and chipSet would
      // still compile, since both are Chip, but each field would then hold the other view.
      return new DialogLoyaltyAdjustBinding((CoordinatorLayout) rootView, btnUpdate, chipAdd,
          chipGroupType, chipSet, tilPoints, tvPointsDesc);
    }
    // If tv_points_desc is the only view missing, all ten earlier lookups succeed, id is left as
    // R.id.tv_points_desc, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
