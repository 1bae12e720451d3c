/*
 * Binds the fragment_auth_shop_detail layout, which has a CoordinatorLayout root, to its link
 * field, next button, four input layouts and a progress bar. inflate creates the layout unattached
 * and hands it to bind. bind checks ten child ids in order and stops at the first one that is
 * absent, throwing with its resource name. Three checked views are not kept: collapsing_toolbar,
 * et_timezone and toolbar. Every field is final, so the references stay fixed after construction.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.garmevia.dralarix.core.view.SuffixEditText;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

public final class FragmentAuthShopDetailBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  /**
   * A SuffixEditText taken from et_link, which is separate from the storeLink input layout.
   */
  public final SuffixEditText etLink;

  /**
   * Filled from the view with id next.
   */
  public final MaterialButton nextButton;

  public final SbTextInputLayout shopCountry;

  public final SbTextInputLayout shopIndustry;

  public final SbTextInputLayout shopName;

  public final SbTextInputLayout storeLink;

  public final ProgressBar storeLinkProgress;

  /**
   * Assigns the views as given, with no checks. Only bind guarantees that they are non-null.
   */
  public FragmentAuthShopDetailBinding(CoordinatorLayout rootView,
      SuffixEditText etLink, MaterialButton nextButton,
      SbTextInputLayout shopCountry, SbTextInputLayout shopIndustry,
      SbTextInputLayout shopName, SbTextInputLayout storeLink,
      ProgressBar storeLinkProgress) {
    this.rootView = rootView;
    this.etLink = etLink;
    this.nextButton = nextButton;
    this.shopCountry = shopCountry;
    this.shopIndustry = shopIndustry;
    this.shopName = shopName;
    this.storeLink = storeLink;
    this.storeLinkProgress = storeLinkProgress;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The root is created with no parent and not attached, so the caller must add getRoot() to a
   * container.
   */
  public static FragmentAuthShopDetailBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_auth_shop_detail, null, false));
  }

  /**
   * id is set before each lookup and is left unchanged when a break happens, which lets the
   * message name the failed view.
   */
  public static FragmentAuthShopDetailBinding bind(View rootView) {
    int id;
    missingId: {
      // The first id checked. With several views absent, the error always reports the earliest in
      // this sequence.
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.et_link;
      SuffixEditText etLink = (SuffixEditText) ResourceStringProvider.findChildViewById(id, rootView);
      if (etLink == null) {
        break missingId;
      }

      // Must exist in the layout but is not stored. Removing it makes bind throw.
      id = R.id.et_timezone;
      TextInputEditText etTimezone = (TextInputEditText) ResourceStringProvider.findChildViewById(id, rootView);
      if (etTimezone == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton nextButton = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.shop_country;
      SbTextInputLayout shopCountry = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (shopCountry == null) {
        break missingId;
      }

      id = R.id.shop_industry;
      SbTextInputLayout shopIndustry = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (shopIndustry == null) {
        break missingId;
      }

      id = R.id.shop_name;
      SbTextInputLayout shopName = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.store_link;
      SbTextInputLayout storeLink = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (storeLink == null) {
        break missingId;
      }

      // A ProgressBar kept next to the storeLink input layout it is named after.
      id = R.id.store_link_progress;
      ProgressBar storeLinkProgress = (ProgressBar) ResourceStringProvider.findChildViewById(id, rootView);
      if (storeLinkProgress == null) {
        break missingId;
      }

      // Required, but no field keeps it, so callers cannot reach the toolbar through this binding.
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a wrong root type fails with
      // ClassCastException here.
      return new FragmentAuthShopDetailBinding((CoordinatorLayout) rootView, etLink, nextButton,
          shopCountry, shopIndustry, shopName, storeLink, storeLinkProgress);
    }
    // Runs only after a break, and turns the failed id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
