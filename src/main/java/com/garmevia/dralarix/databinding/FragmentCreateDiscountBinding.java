/*
 * Gives typed access to the fragment_create_discount layout: the next button, two cards, two input
 * fields and the toolbar. inflate creates the view tree without a parent and passes its root to
 * bind. bind checks each required child in a fixed order and builds the binding only when none is
 * missing, otherwise throwing with the name of the first missing id. For bind to succeed, the
 * layout must also contain the app bar, the collapsing toolbar and the nested scroll view, even
 * though the binding holds no field for them.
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
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class FragmentCreateDiscountBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootCoordinator;

  /**
   * Filled from the view with id btn_next, not from an id matching the field name.
   */
  @NonNull
  public final MaterialButton nextButton;

  /**
   * Comes from cv_automatic; byCodeCard below comes from cv_by_code.
   */
  @NonNull
  public final MaterialCardView automaticCard;

  @NonNull
  public final MaterialCardView byCodeCard;

  @NonNull
  public final SbTextInputLayout discountTypeInput;

  @NonNull
  public final SbTextInputLayout valueInput;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only stores references. discountTypeInput and valueInput share a type, so swapping them in a
   * call would still compile; keep bind's argument order matched to this list.
   */
  public FragmentCreateDiscountBinding(@NonNull CoordinatorLayout rootCoordinator,
      @NonNull MaterialButton nextButton, @NonNull MaterialCardView automaticCard,
      @NonNull MaterialCardView byCodeCard, @NonNull SbTextInputLayout discountTypeInput,
      @NonNull SbTextInputLayout valueInput, @NonNull MaterialToolbar toolbar) {
    this.rootCoordinator = rootCoordinator;
    this.nextButton = nextButton;
    this.automaticCard = automaticCard;
    this.byCodeCard = byCodeCard;
    this.discountTypeInput = discountTypeInput;
    this.valueInput = valueInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootCoordinator;
  }

  @NonNull
  public static FragmentCreateDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the detached layout root, which bind then
    // casts to CoordinatorLayout.
    return bind(inflater.inflate(R.layout.fragment_create_discount, null, false));
  }

  @NonNull
  public static FragmentCreateDiscountBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the error after the block can name whichever view
    // was null.
    int id;
    missingId:
    {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      // Set id before each lookup; otherwise a failure here would be reported under the app bar's
      // id.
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

      // Cast only after three lookups succeed; a non-CoordinatorLayout root throws
      // ClassCastException at this point.
      CoordinatorLayout rootCoordinator = (CoordinatorLayout) rootView;

      id = R.id.cv_automatic;
      MaterialCardView automaticCard = (MaterialCardView) ResourceStringProvider.findChildViewById(id, rootView);
      if (automaticCard == null) {
        break missingId;
      }

      id = R.id.cv_by_code;
      MaterialCardView byCodeCard = (MaterialCardView) ResourceStringProvider.findChildViewById(id, rootView);
      if (byCodeCard == null) {
        break missingId;
      }

      id = R.id.input_discount_type;
      SbTextInputLayout discountTypeInput = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (discountTypeInput == null) {
        break missingId;
      }

      id = R.id.input_value;
      SbTextInputLayout valueInput = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (valueInput == null) {
        break missingId;
      }

      // The scroll view is required to exist but is not stored; the lookup only makes a layout
      // without it fail.
      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ResourceStringProvider.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentCreateDiscountBinding(rootCoordinator, nextButton,
          automaticCard, byCodeCard, discountTypeInput, valueInput, toolbar);
    }
    // If only input_value is absent, the earlier lookups succeed and id is left at
    // R.id.input_value, so the message ends with that entry name; scroll_view and toolbar are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
