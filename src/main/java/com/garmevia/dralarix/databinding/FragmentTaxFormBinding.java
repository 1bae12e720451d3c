/*
 * Binds the fragment_tax_form layout to typed fields, either through inflate or by handing an
 * existing view tree to bind. bind checks the required ids one after another against the root, and
 * the first lookup that yields null ends the search and raises a NullPointerException naming that
 * id's resource. Only a complete set of views reaches the constructor, which stores them without
 * further checks. Some views, such as the app bar and scroll view, must exist but are not kept as
 * fields.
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
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class FragmentTaxFormBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Filled from the view with id delete; saveButton likewise comes from id save.
   */
  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final SbTextInputLayout fulfillmentTypes;

  @NonNull
  public final TextView info;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextView status;

  @NonNull
  public final SwitchMaterial statusSwitch;

  @NonNull
  public final SbTextInputLayout taxAmount;

  @NonNull
  public final SbTextInputLayout taxIncluded;

  @NonNull
  public final SbTextInputLayout taxType;

  @NonNull
  public final SbTextInputLayout title;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Parameter order matches the field order here, with rootView first, and bind passes its views
   * in this same sequence, so adding a view means changing the parameters, the assignments and
   * that call together.
   */
  public FragmentTaxFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton deleteButton, @NonNull SbTextInputLayout fulfillmentTypes,
      @NonNull TextView info, @NonNull MaterialButton saveButton, @NonNull TextView status,
      @NonNull SwitchMaterial statusSwitch, @NonNull SbTextInputLayout taxAmount,
      @NonNull SbTextInputLayout taxIncluded, @NonNull SbTextInputLayout taxType,
      @NonNull SbTextInputLayout title, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.fulfillmentTypes = fulfillmentTypes;
    this.info = info;
    this.saveButton = saveButton;
    this.status = status;
    this.statusSwitch = statusSwitch;
    this.taxAmount = taxAmount;
    this.taxIncluded = taxIncluded;
    this.taxType = taxType;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaxFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates fragment_tax_form without a parent and without attaching it, then hands the new
    // root to bind; the caller places getRoot() into a container.
    return bind(inflater.inflate(R.layout.fragment_tax_form, null, false));
  }

  @NonNull
  public static FragmentTaxFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor call, and control reaches
    // the exception with id naming the missing view; the order of lookups decides which id is
    // reported when several are absent.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(R.id.app_bar, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(R.id.collapsing_toolbar, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The root is cast right after the two app bar checks, so a root of another type throws
      // ClassCastException here before delete, info and the rest are ever looked up.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.delete;
      MaterialButton deleteButton = (MaterialButton) ResourceStringProvider.findChildViewById(R.id.delete, rootView);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.fulfillment_types;
      SbTextInputLayout fulfillmentTypes = (SbTextInputLayout) ResourceStringProvider.findChildViewById(R.id.fulfillment_types, rootView);
      if (fulfillmentTypes == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = (TextView) ResourceStringProvider.findChildViewById(R.id.info, rootView);
      if (info == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton saveButton = (MaterialButton) ResourceStringProvider.findChildViewById(R.id.save, rootView);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // scroll_view is required but only checked; the binding stores no reference to it.
      NestedScrollView scrollView = (NestedScrollView) ResourceStringProvider.findChildViewById(R.id.scroll_view, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = (TextView) ResourceStringProvider.findChildViewById(R.id.status, rootView);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_switch;
      SwitchMaterial statusSwitch = (SwitchMaterial) ResourceStringProvider.findChildViewById(R.id.status_switch, rootView);
      if (statusSwitch == null) {
        break missingId;
      }

      id = R.id.tax_amount;
      SbTextInputLayout taxAmount = (SbTextInputLayout) ResourceStringProvider.findChildViewById(R.id.tax_amount, rootView);
      if (taxAmount == null) {
        break missingId;
      }

      id = R.id.tax_included;
      SbTextInputLayout taxIncluded = (SbTextInputLayout) ResourceStringProvider.findChildViewById(R.id.tax_included, rootView);
      if (taxIncluded == null) {
        break missingId;
      }

      id = R.id.tax_type;
      SbTextInputLayout taxType = (SbTextInputLayout) ResourceStringProvider.findChildViewById(R.id.tax_type, rootView);
      if (taxType == null) {
        break missingId;
      }

      id = R.id.title;
      SbTextInputLayout title = (SbTextInputLayout) ResourceStringProvider.findChildViewById(R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // main is the same object as rootView, so getRoot() returns the view passed to bind.
      return new FragmentTaxFormBinding(main, deleteButton,
          fulfillmentTypes, info, saveButton, status, statusSwitch, taxAmount, taxIncluded, taxType,
          title, toolbar);
    }
    // Reached only through a break; getResourceName turns the recorded id into its full resource
    // name, so a missing tax_amount gives a message ending in :id/tax_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
