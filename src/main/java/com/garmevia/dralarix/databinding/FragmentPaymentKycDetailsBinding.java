/*
 * Binds the KYC details form: four SbTextInputLayout fields, a next button and the toolbar under a
 * CoordinatorLayout root. bind checks ids in the order app_bar, btn_next, collapsing_toolbar,
 * providers, the four input layouts, then toolbar. It exits at the first missing view with a
 * NullPointerException that names it. The app bar, collapsing toolbar and providers scroll view
 * must exist but are not kept.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class FragmentPaymentKycDetailsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final SbTextInputLayout addressInput;

  @NonNull
  public final SbTextInputLayout brandNameInput;

  @NonNull
  public final SbTextInputLayout companyNameInput;

  @NonNull
  public final SbTextInputLayout emailInput;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * No lookups happen here; each argument is stored as given, so a direct caller must supply views
   * from the same tree.
   */
  public FragmentPaymentKycDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton nextButton, @NonNull SbTextInputLayout addressInput,
      @NonNull SbTextInputLayout brandNameInput, @NonNull SbTextInputLayout companyNameInput,
      @NonNull SbTextInputLayout emailInput, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.addressInput = addressInput;
    this.brandNameInput = brandNameInput;
    this.companyNameInput = companyNameInput;
    this.emailInput = emailInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentKycDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent, so the returned root is detached and its layout_
    // attributes are not applied until the caller adds it to a container.
    return bind(inflater.inflate(R.layout.fragment_payment_kyc_details, null, false));
  }

  @NonNull
  public static FragmentPaymentKycDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      // This is checked before the collapsing toolbar, so a layout missing both views reports
      // btn_next.
      id = R.id.btn_next;
      MaterialButton nextButton = ResourceStringProvider.findChildViewById(id, rootView);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout or the cast throws ClassCastException, but only once
      // the three views before it have been found.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      // Presence check only; the NestedScrollView is dropped after this block.
      id = R.id.providers;
      NestedScrollView providers = ResourceStringProvider.findChildViewById(id, rootView);
      if (providers == null) {
        break missingId;
      }

      id = R.id.til_address;
      SbTextInputLayout addressInput = ResourceStringProvider.findChildViewById(id, rootView);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.til_brand_name;
      SbTextInputLayout brandNameInput = ResourceStringProvider.findChildViewById(id, rootView);
      if (brandNameInput == null) {
        break missingId;
      }

      id = R.id.til_company_name;
      SbTextInputLayout companyNameInput = ResourceStringProvider.findChildViewById(id, rootView);
      if (companyNameInput == null) {
        break missingId;
      }

      id = R.id.til_email;
      SbTextInputLayout emailInput = ResourceStringProvider.findChildViewById(id, rootView);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentPaymentKycDetailsBinding(root, nextButton, addressInput,
          brandNameInput, companyNameInput, emailInput, toolbar);
    }
    // id names the lookup that failed; for example, it is til_company_name when the address and
    // brand fields exist but the company field does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
