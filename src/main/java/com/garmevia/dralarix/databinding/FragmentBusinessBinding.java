/*
 * Maps the business settings layout, R.layout.fragment_business, to typed view references. inflate
 * builds the view tree with no parent and passes its root to bind. bind looks up each required
 * child ID in a fixed order and stops at the first one that is absent, throwing
 * NullPointerException with that ID's resource name. On success the binding holds the
 * CoordinatorLayout root, the about, contacts and hours Setting rows, five SbTextInputLayout
 * fields, the save button and the toolbar.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.garmevia.dralarix.core.view.Setting;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

/**
 * bind creates an instance only after every required view has been found; the public constructor
 * takes views directly and does no lookup.
 */
public final class FragmentBusinessBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Setting about;

  @NonNull
  public final Setting contacts;

  @NonNull
  public final Setting hours;

  /**
   * Filled from the view with ID R.id.save.
   */
  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final SbTextInputLayout shopAddress;

  @NonNull
  public final SbTextInputLayout shopCountry;

  @NonNull
  public final SbTextInputLayout shopIndustry;

  @NonNull
  public final SbTextInputLayout shopName;

  @NonNull
  public final SbTextInputLayout shopTimezone;

  @NonNull
  public final MaterialToolbar toolbar;

  public FragmentBusinessBinding(@NonNull CoordinatorLayout rootView, @NonNull Setting about,
      @NonNull Setting contacts, @NonNull Setting hours, @NonNull MaterialButton saveButton,
      @NonNull SbTextInputLayout shopAddress, @NonNull SbTextInputLayout shopCountry,
      @NonNull SbTextInputLayout shopIndustry, @NonNull SbTextInputLayout shopName,
      @NonNull SbTextInputLayout shopTimezone, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.about = about;
    this.contacts = contacts;
    this.hours = hours;
    this.saveButton = saveButton;
    this.shopAddress = shopAddress;
    this.shopCountry = shopCountry;
    this.shopIndustry = shopIndustry;
    this.shopName = shopName;
    this.shopTimezone = shopTimezone;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same CoordinatorLayout that bind received as its root.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * With a null parent and attachToRoot false, the returned root is detached, so the caller must
   * add it to a container.
   */
  @NonNull
  public static FragmentBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_business, null, false));
  }

  /**
   * rootView must be a CoordinatorLayout that contains every ID below, because bind searches under
   * it.
   */
  @NonNull
  public static FragmentBusinessBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it still names the failing view. For example,
    // if about, app_bar and collapsing_toolbar are found but contacts is absent, the exception
    // names contacts and no further lookups run.
    missingId: {
      id = R.id.about;
      Setting about = ResourceStringProvider.<Setting>findChildViewById(id, rootView);
      if (about == null) {
        break missingId;
      }

      // The app bar is checked only for presence. It is not stored, but a missing one still makes
      // bind throw.
      id = R.id.app_bar;
      AppBarLayout appBar = ResourceStringProvider.<AppBarLayout>findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ResourceStringProvider.<CollapsingToolbarLayout>findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.contacts;
      Setting contacts = ResourceStringProvider.<Setting>findChildViewById(id, rootView);
      if (contacts == null) {
        break missingId;
      }

      // The cast runs after four lookups, so any of those four views that is missing is reported
      // before a wrong root type could raise ClassCastException.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      // The timezone edit text, like the scroll view further down, must exist but is not kept in
      // the binding.
      id = R.id.et_timezone;
      TextInputEditText etTimezone = ResourceStringProvider.<TextInputEditText>findChildViewById(id, rootView);
      if (etTimezone == null) {
        break missingId;
      }

      id = R.id.hours;
      Setting hours = ResourceStringProvider.<Setting>findChildViewById(id, rootView);
      if (hours == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton saveButton = ResourceStringProvider.<MaterialButton>findChildViewById(id, rootView);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ResourceStringProvider.<NestedScrollView>findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shop_address;
      SbTextInputLayout shopAddress = ResourceStringProvider.<SbTextInputLayout>findChildViewById(id, rootView);
      if (shopAddress == null) {
        break missingId;
      }

      id = R.id.shop_country;
      SbTextInputLayout shopCountry = ResourceStringProvider.<SbTextInputLayout>findChildViewById(id, rootView);
      if (shopCountry == null) {
        break missingId;
      }

      id = R.id.shop_industry;
      SbTextInputLayout shopIndustry = ResourceStringProvider.<SbTextInputLayout>findChildViewById(id, rootView);
      if (shopIndustry == null) {
        break missingId;
      }

      id = R.id.shop_name;
      SbTextInputLayout shopName = ResourceStringProvider.<SbTextInputLayout>findChildViewById(id, rootView);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.shop_timezone;
      SbTextInputLayout shopTimezone = ResourceStringProvider.<SbTextInputLayout>findChildViewById(id, rootView);
      if (shopTimezone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ResourceStringProvider.<MaterialToolbar>findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The argument order must match the constructor. Five of the arguments are
      // SbTextInputLayout, so swapping two of them would still compile but would bind the wrong
      // views.
      return new FragmentBusinessBinding(root, about, contacts, hours,
          saveButton, shopAddress, shopCountry, shopIndustry, shopName, shopTimezone, toolbar);
    }
    // Resources.getResourceName turns the failing ID into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
