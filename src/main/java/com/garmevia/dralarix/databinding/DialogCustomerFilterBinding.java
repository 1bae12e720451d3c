/*
 * Wraps the dialog_customer_filter view tree, giving typed access to two card views, two chip
 * groups and the done and reset buttons under a CoordinatorLayout root. inflate builds the tree
 * without a parent and hands it to bind. bind checks nine IDs in order and constructs the binding
 * only when each one is found; otherwise it throws with the first missing ID's resource name.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;

public final class DialogCustomerFilterBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final MaterialButton btnDone;

  public final CardView cvProvinces;

  public final CardView cvTypes;

  public final ChipGroup provincesGroup;

  public final MaterialButton btnResetFilter;

  public final ChipGroup typeGroup;

  /**
   * Parameter order differs from field order: the two card views come before btnDone. Same-typed
   * pairs (the cards, the chip groups, the buttons) can be swapped without a compile error, so the
   * call in bind must keep this order.
   */
  public DialogCustomerFilterBinding(CoordinatorLayout rootView,
      CardView cvProvinces, CardView cvTypes, MaterialButton btnDone,
      ChipGroup provincesGroup, MaterialButton btnResetFilter,
      ChipGroup typeGroup) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.cvProvinces = cvProvinces;
    this.cvTypes = cvTypes;
    this.provincesGroup = provincesGroup;
    this.btnResetFilter = btnResetFilter;
    this.typeGroup = typeGroup;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogCustomerFilterBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_customer_filter, null, false));
  }

  public static DialogCustomerFilterBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be reported by resource name.
    int id;
    // A null lookup breaks out of the block before the return, with id set to the missing view's
    // ID.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.cv_provinces;
      CardView cvProvinces = (CardView) ResourceStringProvider.findChildViewById(id, rootView);
      if (cvProvinces == null) {
        break missingId;
      }

      id = R.id.cv_types;
      CardView cvTypes = (CardView) ResourceStringProvider.findChildViewById(id, rootView);
      if (cvTypes == null) {
        break missingId;
      }

      // btnDone comes from R.id.done and btnResetFilter from R.id.reset_btn, so field names do not
      // mirror the IDs.
      id = R.id.done;
      MaterialButton btnDone = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.provinces_group;
      ChipGroup provincesGroup = (ChipGroup) ResourceStringProvider.findChildViewById(id, rootView);
      if (provincesGroup == null) {
        break missingId;
      }

      id = R.id.reset_btn;
      MaterialButton btnResetFilter = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnResetFilter == null) {
        break missingId;
      }

      // The toolbar, app bar and collapsing toolbar must exist but are not stored; only six of the
      // found views reach the constructor.
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.type_group;
      ChipGroup typeGroup = (ChipGroup) ResourceStringProvider.findChildViewById(id, rootView);
      if (typeGroup == null) {
        break missingId;
      }

      // The root cast runs after all nine lookups, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new DialogCustomerFilterBinding((CoordinatorLayout) rootView, cvProvinces, cvTypes,
          btnDone, provincesGroup, btnResetFilter, typeGroup);
    }
    // For example, a missing type_group gives a message ending in id/type_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
