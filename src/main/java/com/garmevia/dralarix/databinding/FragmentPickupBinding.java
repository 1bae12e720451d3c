/*
 * Binds the fragment_pickup layout so a caller gets typed access to the pickup settings form: the
 * status and estimated-time switches, the text inputs, the QR card, the advanced-settings section
 * and the save button. inflate builds the tree detached from any parent and hands it to bind,
 * which checks every required child in a fixed order and throws naming the first one missing. The
 * root is cast only in the final constructor call, after every child check has passed. The
 * constructor only stores references, and getRoot returns the top CoordinatorLayout.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class FragmentPickupBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final SbTextInputLayout estimatedTime;

  @NonNull
  public final SbTextInputLayout instruction;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llAdvancedSettings;

  @NonNull
  public final LinearLayout llAdvancedSettingsTitle;

  @NonNull
  public final SbTextInputLayout paymentMethods;

  @NonNull
  public final MaterialCardView qrCode;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final TextView status;

  @NonNull
  public final SwitchMaterial statusSwitch;

  @NonNull
  public final SwitchMaterial switchEstimatedTime;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Parameters match field order one for one; the three SbTextInputLayout, two LinearLayout and
   * two SwitchMaterial parameters can each be swapped within their type without a compile error,
   * so a direct caller must keep their positions.
   */
  public FragmentPickupBinding(@NonNull CoordinatorLayout root,
      @NonNull SbTextInputLayout estimatedTime, @NonNull SbTextInputLayout instruction,
      @NonNull ImageView ivArrow, @NonNull LinearLayout llAdvancedSettings,
      @NonNull LinearLayout llAdvancedSettingsTitle, @NonNull SbTextInputLayout paymentMethods,
      @NonNull MaterialCardView qrCode, @NonNull MaterialButton save, @NonNull TextView status,
      @NonNull SwitchMaterial statusSwitch, @NonNull SwitchMaterial switchEstimatedTime,
      @NonNull MaterialToolbar toolbar) {
    this.root = root;
    this.estimatedTime = estimatedTime;
    this.instruction = instruction;
    this.ivArrow = ivArrow;
    this.llAdvancedSettings = llAdvancedSettings;
    this.llAdvancedSettingsTitle = llAdvancedSettingsTitle;
    this.paymentMethods = paymentMethods;
    this.qrCode = qrCode;
    this.save = save;
    this.status = status;
    this.statusSwitch = statusSwitch;
    this.switchEstimatedTime = switchEstimatedTime;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root given to the constructor; in bind that is rootView itself.
    return root;
  }

  @NonNull
  public static FragmentPickupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the returned tree is not attached anywhere and the root's
    // parent-dependent layout params are not applied; the caller adds getRoot to its container.
    return bind(inflater.inflate(R.layout.fragment_pickup, null, false));
  }

  @NonNull
  public static FragmentPickupBinding bind(@NonNull View rootView) {
    // Every listed child view is required; the first missing one is reported by resource name.
    int id;
    // Each break leaves the block with id at the lookup that failed and skips the return; for
    // example, a missing qr_image stops with id equal to R.id.qr_image, and the lookups from
    // qr_title onward never run.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.estimated_time;
      SbTextInputLayout estimatedTime = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (estimatedTime == null) {
        break missingId;
      }

      id = R.id.instruction;
      SbTextInputLayout instruction = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (instruction == null) {
        break missingId;
      }

      id = R.id.instruction_note;
      TextView instructionNote = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (instructionNote == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_advanced_settings;
      LinearLayout llAdvancedSettings = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (llAdvancedSettings == null) {
        break missingId;
      }

      id = R.id.ll_advanced_settings_title;
      LinearLayout llAdvancedSettingsTitle = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (llAdvancedSettingsTitle == null) {
        break missingId;
      }

      id = R.id.payment_methods;
      SbTextInputLayout paymentMethods = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (paymentMethods == null) {
        break missingId;
      }

      // The card and its image, title and description are each looked up separately, so any one of
      // the four missing fails bind.
      id = R.id.qr_code;
      MaterialCardView qrCode = (MaterialCardView) ResourceStringProvider.findChildViewById(id, rootView);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.qr_description;
      TextView qrDescription = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (qrDescription == null) {
        break missingId;
      }

      id = R.id.qr_image;
      ImageView qrImage = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.qr_title;
      TextView qrTitle = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (qrTitle == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton save = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (save == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ResourceStringProvider.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_switch;
      SwitchMaterial statusSwitch = (SwitchMaterial) ResourceStringProvider.findChildViewById(id, rootView);
      if (statusSwitch == null) {
        break missingId;
      }

      // Distinct from status_switch above; both are SwitchMaterial, so swapping their ids here
      // would still compile.
      id = R.id.switch_estimated_time;
      SwitchMaterial switchEstimatedTime = (SwitchMaterial) ResourceStringProvider.findChildViewById(id, rootView);
      if (switchEstimatedTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_advanced_settings;
      TextView tvAdvancedSettings = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvAdvancedSettings == null) {
        break missingId;
      }

      // The root is cast only here, after all twenty lookups succeeded, so a missing child is
      // always reported before a root of the wrong type raises ClassCastException.
      return new FragmentPickupBinding((CoordinatorLayout) rootView, estimatedTime, instruction,
          ivArrow, llAdvancedSettings, llAdvancedSettingsTitle, paymentMethods, qrCode, save, status,
          statusSwitch, switchEstimatedTime, toolbar);
    }
    // getResourceName gives package:type/entry, so a missing scroll_view produces a message ending
    // in id/scroll_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates out of inflate as well as bind unless the caller catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
