/*
 * Binds the dialog_open_after layout: a CoordinatorLayout root with a message, a RadioGroup, a
 * business-hours Setting, a card and a confirm button. inflate builds the tree with no parent;
 * bind checks eleven child IDs in name order and keeps six of them. The radio buttons hour_1,
 * hour_12, hour_2, hour_4 and open_myself must exist but no field holds them, while
 * hour_follow_business is kept. Any missing ID stops binding with a NullPointerException that
 * names it.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.Setting;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;

import androidx.viewbinding.ViewBinding;

public final class DialogOpenAfterBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Setting businessHours;

  @NonNull
  public final MaterialButton confirm;

  @NonNull
  public final MaterialCardView cvBusinessHours;

  /**
   * This is the only radio button the binding keeps. The other radio buttons bind looks up are
   * reachable only through openAfter or getRoot().
   */
  @NonNull
  public final MaterialRadioButton hourFollowBusiness;

  @NonNull
  public final TextView message;

  @NonNull
  public final RadioGroup openAfter;

  public DialogOpenAfterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Setting businessHours, @NonNull MaterialButton confirm,
      @NonNull MaterialCardView cvBusinessHours,
      @NonNull MaterialRadioButton hourFollowBusiness, @NonNull TextView message,
      @NonNull RadioGroup openAfter) {
    this.rootView = rootView;
    this.businessHours = businessHours;
    this.confirm = confirm;
    this.cvBusinessHours = cvBusinessHours;
    this.hourFollowBusiness = hourFollowBusiness;
    this.message = message;
    this.openAfter = openAfter;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenAfterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and its layout attributes wait until
    // the caller attaches it.
    return bind(inflater.inflate(R.layout.dialog_open_after, null, false));
  }

  @NonNull
  public static DialogOpenAfterBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by name.
    int id;
    missingId: {
      id = R.id.business_hours;
      Setting businessHours = (Setting) ResourceStringProvider.findChildViewById(id, rootView);
      if (businessHours == null) {
        break missingId;
      }

      id = R.id.confirm;
      MaterialButton confirm = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.cv_business_hours;
      MaterialCardView cvBusinessHours =
          (MaterialCardView) ResourceStringProvider.findChildViewById(id, rootView);
      if (cvBusinessHours == null) {
        break missingId;
      }

      // Lookups follow the plain string order of the ID names, so hour_12 is checked before
      // hour_2. When both are missing, the error names hour_12.
      id = R.id.hour_1;
      // hour1 through hour4 and openMyself live only in locals and are dropped once their null
      // checks pass.
      MaterialRadioButton hour1 = (MaterialRadioButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (hour1 == null) {
        break missingId;
      }

      id = R.id.hour_12;
      MaterialRadioButton hour12 = (MaterialRadioButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (hour12 == null) {
        break missingId;
      }

      id = R.id.hour_2;
      MaterialRadioButton hour2 = (MaterialRadioButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (hour2 == null) {
        break missingId;
      }

      id = R.id.hour_4;
      MaterialRadioButton hour4 = (MaterialRadioButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (hour4 == null) {
        break missingId;
      }

      id = R.id.hour_follow_business;
      MaterialRadioButton hourFollowBusiness =
          (MaterialRadioButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (hourFollowBusiness == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (message == null) {
        break missingId;
      }

      // open_after must resolve to a RadioGroup; a different widget type with this ID throws
      // ClassCastException here rather than the missing-view error.
      id = R.id.open_after;
      RadioGroup openAfter = (RadioGroup) ResourceStringProvider.findChildViewById(id, rootView);
      if (openAfter == null) {
        break missingId;
      }

      id = R.id.open_myself;
      MaterialRadioButton openMyself =
          (MaterialRadioButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (openMyself == null) {
        break missingId;
      }

      return new DialogOpenAfterBinding((CoordinatorLayout) rootView, businessHours, confirm,
          cvBusinessHours, hourFollowBusiness, message, openAfter);
    }
    // This point is reached only through a break, with id holding the ID of the lookup that
    // returned null. A full run returns at the constructor call and never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
