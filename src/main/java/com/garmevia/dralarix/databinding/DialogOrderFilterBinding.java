/*
 * Gives typed access to the dialog_order_filter layout: a CoordinatorLayout root with an app bar,
 * a RadioGroup of date periods, two CardViews, four LinearLayouts, four ChipGroups and done and
 * reset buttons. inflate builds the tree with no parent and hands it to bind, which checks
 * twenty-one child IDs in name order and keeps thirteen in final fields alongside the root. The
 * first ID not found aborts binding with a NullPointerException naming it, so every checked view
 * must remain in the layout, including those no field exposes.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.radiobutton.MaterialRadioButton;

import androidx.viewbinding.ViewBinding;

public final class DialogOrderFilterBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CardView cardMethods;

  @NonNull
  public final CardView cardStatuses;

  @NonNull
  public final MaterialButton done;

  /**
   * fulfillmentGroup, fulfillmentMethodGroup, paymentGroup and paymentTypeGroup share the
   * ChipGroup type, just as the four ll fields share LinearLayout. The constructor cannot tell
   * them apart by type, so argument order alone decides which view lands in which field.
   */
  @NonNull
  public final ChipGroup fulfillmentGroup;

  @NonNull
  public final ChipGroup fulfillmentMethodGroup;

  @NonNull
  public final LinearLayout llFulfillmentMethods;

  @NonNull
  public final LinearLayout llFulfillmentStatuses;

  @NonNull
  public final LinearLayout llPaymentMethods;

  @NonNull
  public final LinearLayout llPaymentStatuses;

  @NonNull
  public final ChipGroup paymentGroup;

  @NonNull
  public final ChipGroup paymentTypeGroup;

  /**
   * bind checks the date radio buttons date_all_time through date_yesterday but keeps none of
   * them. Among the binding's fields, only this group covers them.
   */
  @NonNull
  public final RadioGroup periodFilterGroup;

  @NonNull
  public final MaterialButton resetBtn;

  public DialogOrderFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView cardMethods, @NonNull CardView cardStatuses, @NonNull MaterialButton done,
      @NonNull ChipGroup fulfillmentGroup, @NonNull ChipGroup fulfillmentMethodGroup,
      @NonNull LinearLayout llFulfillmentMethods, @NonNull LinearLayout llFulfillmentStatuses,
      @NonNull LinearLayout llPaymentMethods, @NonNull LinearLayout llPaymentStatuses,
      @NonNull ChipGroup paymentGroup, @NonNull ChipGroup paymentTypeGroup,
      @NonNull RadioGroup periodFilterGroup, @NonNull MaterialButton resetBtn) {
    this.rootView = rootView;
    this.cardMethods = cardMethods;
    this.cardStatuses = cardStatuses;
    this.done = done;
    this.fulfillmentGroup = fulfillmentGroup;
    this.fulfillmentMethodGroup = fulfillmentMethodGroup;
    this.llFulfillmentMethods = llFulfillmentMethods;
    this.llFulfillmentStatuses = llFulfillmentStatuses;
    this.llPaymentMethods = llPaymentMethods;
    this.llPaymentStatuses = llPaymentStatuses;
    this.paymentGroup = paymentGroup;
    this.paymentTypeGroup = paymentTypeGroup;
    this.periodFilterGroup = periodFilterGroup;
    this.resetBtn = resetBtn;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not applied until the caller
    // attaches getRoot().
    return bind(inflater.inflate(R.layout.dialog_order_filter, null, false));
  }

  @NonNull
  public static DialogOrderFilterBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by name.
    int id;
    missingId: {
      // app_bar, collapsing_toolbar and toolbar are required by these checks even though no field
      // keeps them.
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.card_methods;
      CardView cardMethods = (CardView) ResourceStringProvider.findChildViewById(id, rootView);
      if (cardMethods == null) {
        break missingId;
      }

      id = R.id.card_statuses;
      CardView cardStatuses = (CardView) ResourceStringProvider.findChildViewById(id, rootView);
      if (cardStatuses == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The five date buttons are checked in string order of their names, so date_last_30d comes
      // before date_last_7d. If both were missing, the message would name date_last_30d.
      id = R.id.date_all_time;
      // Each date button is held only in a local and discarded after its null check.
      MaterialRadioButton dateAllTime =
          (MaterialRadioButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (dateAllTime == null) {
        break missingId;
      }

      id = R.id.date_last_30d;
      MaterialRadioButton dateLast30d =
          (MaterialRadioButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (dateLast30d == null) {
        break missingId;
      }

      id = R.id.date_last_7d;
      MaterialRadioButton dateLast7d =
          (MaterialRadioButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (dateLast7d == null) {
        break missingId;
      }

      id = R.id.date_today;
      MaterialRadioButton dateToday =
          (MaterialRadioButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (dateToday == null) {
        break missingId;
      }

      id = R.id.date_yesterday;
      MaterialRadioButton dateYesterday =
          (MaterialRadioButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (dateYesterday == null) {
        break missingId;
      }

      // Types come only from the cast. A view with this ID that is not a MaterialButton throws
      // ClassCastException instead of being reported missing.
      id = R.id.done;
      MaterialButton done = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (done == null) {
        break missingId;
      }

      id = R.id.fulfillment_group;
      ChipGroup fulfillmentGroup = (ChipGroup) ResourceStringProvider.findChildViewById(id, rootView);
      if (fulfillmentGroup == null) {
        break missingId;
      }

      id = R.id.fulfillment_method_group;
      ChipGroup fulfillmentMethodGroup =
          (ChipGroup) ResourceStringProvider.findChildViewById(id, rootView);
      if (fulfillmentMethodGroup == null) {
        break missingId;
      }

      id = R.id.ll_fulfillment_methods;
      LinearLayout llFulfillmentMethods =
          (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (llFulfillmentMethods == null) {
        break missingId;
      }

      id = R.id.ll_fulfillment_statuses;
      LinearLayout llFulfillmentStatuses =
          (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (llFulfillmentStatuses == null) {
        break missingId;
      }

      id = R.id.ll_payment_methods;
      LinearLayout llPaymentMethods =
          (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (llPaymentMethods == null) {
        break missingId;
      }

      id = R.id.ll_payment_statuses;
      LinearLayout llPaymentStatuses =
          (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (llPaymentStatuses == null) {
        break missingId;
      }

      id = R.id.payment_group;
      ChipGroup paymentGroup = (ChipGroup) ResourceStringProvider.findChildViewById(id, rootView);
      if (paymentGroup == null) {
        break missingId;
      }

      id = R.id.payment_type_group;
      ChipGroup paymentTypeGroup = (ChipGroup) ResourceStringProvider.findChildViewById(id, rootView);
      if (paymentTypeGroup == null) {
        break missingId;
      }

      id = R.id.period_filter_group;
      RadioGroup periodFilterGroup = (RadioGroup) ResourceStringProvider.findChildViewById(id, rootView);
      if (periodFilterGroup == null) {
        break missingId;
      }

      id = R.id.reset_btn;
      MaterialButton resetBtn = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (resetBtn == null) {
        break missingId;
      }

      // toolbar is checked last, so a layout missing only the toolbar runs all twenty earlier
      // lookups before failing.
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments are passed in the constructor's parameter order. The root cast throws
      // ClassCastException if the layout's root is not a CoordinatorLayout.
      return new DialogOrderFilterBinding((CoordinatorLayout) rootView, cardMethods, cardStatuses,
          done, fulfillmentGroup, fulfillmentMethodGroup, llFulfillmentMethods,
          llFulfillmentStatuses, llPaymentMethods, llPaymentStatuses, paymentGroup, paymentTypeGroup,
          periodFilterGroup, resetBtn);
    }
    // id names the lookup that broke out. With reset_btn absent, for example, the nineteen lookups
    // before it succeed, id is R.id.reset_btn, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
