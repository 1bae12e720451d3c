/*
 * Binds the fragment_create_discount_details layout, exposing the discount form inputs, the
 * advanced-settings block with its arrow icon and two switches, the toolbar, the next button and a
 * description text. inflate inflates the layout with no parent and hands its root to bind. bind
 * walks twenty-four required child ids in a fixed order and aborts at the first null so the
 * exception can name that id. After the first three lookups it casts the root to
 * CoordinatorLayout, and on success it fills the sixteen final fields. Nine of the checked
 * children, including the two dot texts, the two limit rows and the scroll view, must exist but
 * are not kept.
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
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class FragmentCreateDiscountDetailsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootCoordinator;

  /**
   * Filled from the view with id btn_next.
   */
  @NonNull
  public final MaterialButton nextButton;

  /**
   * Comes from input_active_dates; the other SbTextInputLayout fields likewise come from input_*
   * ids.
   */
  @NonNull
  public final SbTextInputLayout activeDatesInput;

  @NonNull
  public final SbTextInputLayout codeInput;

  @NonNull
  public final SbTextInputLayout discountTypeInput;

  @NonNull
  public final SbTextInputLayout minPurchaseAmountInput;

  @NonNull
  public final SbTextInputLayout numberUsesInput;

  @NonNull
  public final SbTextInputLayout titleInput;

  @NonNull
  public final SbTextInputLayout valueInput;

  /**
   * Comes from iv_arrow.
   */
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LinearLayout advancedSettingsLayout;

  /**
   * Comes from ll_advanced_settings_title. The tv_advanced_settings text is a separate view that
   * bind requires but does not keep.
   */
  @NonNull
  public final LinearLayout advancedSettingsTitleLayout;

  /**
   * Comes from switch_limit_use_per_customer. bind also requires the ll_limit_per_customer row but
   * keeps no field for it.
   */
  @NonNull
  public final SwitchMaterial limitPerCustomerSwitch;

  @NonNull
  public final SwitchMaterial totalUsesSwitch;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Comes from tv_desc.
   */
  @NonNull
  public final TextView descriptionText;

  /**
   * Parameter order differs from lookup order in bind. Seven parameters share the type
   * SbTextInputLayout and two share SwitchMaterial, so swapping any two of the same type still
   * compiles; keep the call in bind matched to this list.
   */
  public FragmentCreateDiscountDetailsBinding(@NonNull CoordinatorLayout rootCoordinator,
      @NonNull MaterialButton nextButton, @NonNull SbTextInputLayout activeDatesInput,
      @NonNull SbTextInputLayout codeInput, @NonNull SbTextInputLayout discountTypeInput,
      @NonNull SbTextInputLayout minPurchaseAmountInput,
      @NonNull SbTextInputLayout numberUsesInput, @NonNull SbTextInputLayout titleInput,
      @NonNull SbTextInputLayout valueInput, @NonNull ImageView arrowIcon,
      @NonNull LinearLayout advancedSettingsLayout,
      @NonNull LinearLayout advancedSettingsTitleLayout,
      @NonNull SwitchMaterial limitPerCustomerSwitch, @NonNull SwitchMaterial totalUsesSwitch,
      @NonNull MaterialToolbar toolbar, @NonNull TextView descriptionText) {
    this.rootCoordinator = rootCoordinator;
    this.nextButton = nextButton;
    this.activeDatesInput = activeDatesInput;
    this.codeInput = codeInput;
    this.discountTypeInput = discountTypeInput;
    this.minPurchaseAmountInput = minPurchaseAmountInput;
    this.numberUsesInput = numberUsesInput;
    this.titleInput = titleInput;
    this.valueInput = valueInput;
    this.arrowIcon = arrowIcon;
    this.advancedSettingsLayout = advancedSettingsLayout;
    this.advancedSettingsTitleLayout = advancedSettingsTitleLayout;
    this.limitPerCustomerSwitch = limitPerCustomerSwitch;
    this.totalUsesSwitch = totalUsesSwitch;
    this.toolbar = toolbar;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootCoordinator;
  }

  @NonNull
  public static FragmentCreateDiscountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false yields the detached root of the layout; bind then
    // requires that root to be a CoordinatorLayout.
    return bind(inflater.inflate(R.layout.fragment_create_discount_details, null, false));
  }

  @NonNull
  public static FragmentCreateDiscountDetailsBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so at the exception it names the first view that came back
    // null.
    int id;
    missingId:
    {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_next;
      MaterialButton nextButton = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // Reached only after app_bar, btn_next and collapsing_toolbar are found. A root of another
      // class throws ClassCastException here instead of the missing-view error.
      CoordinatorLayout rootCoordinator = (CoordinatorLayout) rootView;

      // dot and dot2 are looked up only so that a layout lacking them fails; neither becomes a
      // field.
      id = R.id.dot;
      TextView dot = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (dot == null) {
        break missingId;
      }

      id = R.id.dot2;
      TextView dot2 = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.input_active_dates;
      SbTextInputLayout activeDatesInput = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (activeDatesInput == null) {
        break missingId;
      }

      id = R.id.input_code;
      SbTextInputLayout codeInput = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.input_discount_type;
      SbTextInputLayout discountTypeInput = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (discountTypeInput == null) {
        break missingId;
      }

      id = R.id.input_min_purchase_amount;
      SbTextInputLayout minPurchaseAmountInput = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (minPurchaseAmountInput == null) {
        break missingId;
      }

      id = R.id.input_number_uses;
      SbTextInputLayout numberUsesInput = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (numberUsesInput == null) {
        break missingId;
      }

      id = R.id.input_title;
      SbTextInputLayout titleInput = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.input_value;
      SbTextInputLayout valueInput = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (valueInput == null) {
        break missingId;
      }

      // A view with this id that is not an ImageView fails the cast with ClassCastException.
      id = R.id.iv_arrow;
      ImageView arrowIcon = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.ll_advanced_settings;
      LinearLayout advancedSettingsLayout = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (advancedSettingsLayout == null) {
        break missingId;
      }

      id = R.id.ll_advanced_settings_title;
      LinearLayout advancedSettingsTitleLayout = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (advancedSettingsTitleLayout == null) {
        break missingId;
      }

      // Both limit rows are required to exist, but only the switches that follow are kept as
      // fields.
      id = R.id.ll_limit_per_customer;
      LinearLayout limitPerCustomerLayout = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (limitPerCustomerLayout == null) {
        break missingId;
      }

      id = R.id.ll_limit_total;
      LinearLayout totalUsesLayout = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (totalUsesLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ResourceStringProvider.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switch_limit_use_per_customer;
      SwitchMaterial limitPerCustomerSwitch = (SwitchMaterial) ResourceStringProvider.findChildViewById(id, rootView);
      if (limitPerCustomerSwitch == null) {
        break missingId;
      }

      id = R.id.switch_total_uses;
      SwitchMaterial totalUsesSwitch = (SwitchMaterial) ResourceStringProvider.findChildViewById(id, rootView);
      if (totalUsesSwitch == null) {
        break missingId;
      }

      // text_1 is checked for presence only and is not passed to the constructor.
      id = R.id.text_1;
      TextView text1 = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_advanced_settings;
      TextView advancedSettingsText = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (advancedSettingsText == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descriptionText = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (descriptionText == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups are non-null; the arguments follow the
      // constructor's parameter order, not the lookup order above.
      return new FragmentCreateDiscountDetailsBinding(rootCoordinator, nextButton,
          activeDatesInput, codeInput, discountTypeInput, minPurchaseAmountInput, numberUsesInput,
          titleInput, valueInput, arrowIcon, advancedSettingsLayout, advancedSettingsTitleLayout,
          limitPerCustomerSwitch, totalUsesSwitch, toolbar, descriptionText);
    }
    // For example, if the layout lacks switch_total_uses, every earlier lookup succeeds and id
    // stays at R.id.switch_total_uses, so the message ends with that entry name; text_1 and later
    // ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
