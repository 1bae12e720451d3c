/*
 * Gives direct references to the widgets of the fragment_payment_kyc_owner layout, built from an
 * inflated view tree. inflate creates the tree with no parent and passes it to bind. bind looks up
 * seven IDs in a fixed order and stops at the first lookup that returns null. The root must be a
 * CoordinatorLayout. Only the button, the two input layouts and the toolbar become fields; the app
 * bar, collapsing toolbar and providers view are only checked for presence. Any missing view ends
 * in a NullPointerException that names its resource.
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

/**
 * All fields are final and set once in the constructor, so a binding always points at the same
 * views for its whole life.
 */
public final class FragmentPaymentKycOwnerBinding implements ViewBinding {
  /**
   * This is the object getRoot returns; bind gets it by casting the view it is given.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final SbTextInputLayout tilFullName;

  @NonNull
  public final SbTextInputLayout tilPhone;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the given views exactly as passed, with no lookups or checks; bind is the path that
   * confirms each view exists before calling this.
   */
  public FragmentPaymentKycOwnerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull SbTextInputLayout tilFullName,
      @NonNull SbTextInputLayout tilPhone, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.tilFullName = tilFullName;
    this.tilPhone = tilPhone;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the new tree is not attached anywhere
   * and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentPaymentKycOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_payment_kyc_owner, null, false));
  }

  /**
   * rootView must be the root of this layout, because every ID is searched for under it and it is
   * cast to CoordinatorLayout.
   */
  @NonNull
  public static FragmentPaymentKycOwnerBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, so control falls
    // through to the error path with id still holding the failed lookup's ID.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_next;
      MaterialButton btnNext = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The cast runs only after app_bar, btn_next and collapsing_toolbar are found, so a root of
      // the wrong type throws ClassCastException only in that case.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.providers;
      NestedScrollView providers = (NestedScrollView) ResourceStringProvider.findChildViewById(id, rootView);
      if (providers == null) {
        break missingId;
      }

      id = R.id.til_full_name;
      SbTextInputLayout tilFullName = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (tilFullName == null) {
        break missingId;
      }

      id = R.id.til_phone;
      SbTextInputLayout tilPhone = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so every argument here is non-null.
      return new FragmentPaymentKycOwnerBinding(rootView_, btnNext, tilFullName,
          tilPhone, toolbar);
    }
    // getResourceName returns the full package:type/entry name, for example one ending in
    // id/til_phone.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in a fixed order, so only the first missing ID is reported: if both til_phone
    // and toolbar are absent, the message names til_phone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
