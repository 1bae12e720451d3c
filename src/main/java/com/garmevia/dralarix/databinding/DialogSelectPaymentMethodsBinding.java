/*
 * Binds the payment method selection dialog: a chip group plus done and reset buttons under a
 * CoordinatorLayout root. inflate builds the tree and bind checks six ids in a fixed order. bind
 * returns a holder when all are present and otherwise throws a NullPointerException naming the
 * first absent id. The holder exposes its views as public final fields and the root through
 * getRoot.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;

public final class DialogSelectPaymentMethodsBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final ChipGroup chipGroup;

  public final MaterialButton doneButton;

  public final MaterialButton resetButton;

  public DialogSelectPaymentMethodsBinding(final CoordinatorLayout rootView,
      final ChipGroup chipGroup, final MaterialButton doneButton,
      final MaterialButton resetButton) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.doneButton = doneButton;
    this.resetButton = resetButton;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Six ids are required but only the chip group and the two buttons are kept. The app bar,
   * collapsing toolbar and toolbar are checked only for presence.
   */
  public static DialogSelectPaymentMethodsBinding bind(final View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      // chip_group is checked before collapsing_toolbar, so a layout missing both reports
      // chip_group.
      id = R.id.chip_group;
      ChipGroup chipGroup = (ChipGroup) ResourceStringProvider.findChildViewById(id, rootView);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.done;
      MaterialButton doneButton = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.reset_btn;
      MaterialButton resetButton = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (resetButton == null) {
        break missingId;
      }

      // The toolbar is the last check. Only after it passes is the root cast to CoordinatorLayout,
      // which throws ClassCastException for any other root type.
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      return new DialogSelectPaymentMethodsBinding((CoordinatorLayout) rootView, chipGroup,
          doneButton, resetButton);
    }
    // id still holds the id whose lookup failed, since each step assigns it before looking the
    // view up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogSelectPaymentMethodsBinding inflate(final LayoutInflater inflater) {
    // No parent is given, so the caller is responsible for attaching the root.
    return bind(inflater.inflate(R.layout.dialog_select_payment_methods, null, false));
  }
}
