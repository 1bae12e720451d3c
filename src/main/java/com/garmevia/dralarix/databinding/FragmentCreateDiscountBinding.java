package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import interop.h0_2;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.R.IdResources;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import v5.a_2;

/**
 * Holds seven views of the discount creation layout. bind also requires app_bar,
 * collapsing_toolbar and scroll_view to be present.
 */
public final class FragmentCreateDiscountBinding implements a_2 {
  @NonNull
  public final CoordinatorLayout rootCoordinator;

  @NonNull
  public final MaterialButton nextButton;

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
   * The two card parameters share a type, as do the two input parameters. A swapped argument
   * compiles and binds the wrong view.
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
    // Inflates with no parent, so the root is returned detached and the caller must attach it.
    return bind(inflater.inflate(R.layout.fragment_create_discount, null, false));
  }

  @NonNull
  public static FragmentCreateDiscountBinding bind(@NonNull View rootView) {
    // Kept outside the block so the error after a break can name the missing id.
    int id;
    missingId:
    {
      id = IdResources.app_bar;
      AppBarLayout appBar = (AppBarLayout) h0_2.a(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      // Ids are checked in alphabetical order, and the first null breaks out.
      id = IdResources.btn_next;
      MaterialButton nextButton = (MaterialButton) h0_2.a(id, rootView);
      if (nextButton == null) {
        break missingId;
      }

      id = IdResources.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) h0_2.a(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // A non-CoordinatorLayout root fails here with ClassCastException, but only after app_bar,
      // btn_next and collapsing_toolbar were found.
      CoordinatorLayout rootCoordinator = (CoordinatorLayout) rootView;

      id = IdResources.cv_automatic;
      MaterialCardView automaticCard = (MaterialCardView) h0_2.a(id, rootView);
      if (automaticCard == null) {
        break missingId;
      }

      id = IdResources.cv_by_code;
      MaterialCardView byCodeCard = (MaterialCardView) h0_2.a(id, rootView);
      if (byCodeCard == null) {
        break missingId;
      }

      id = IdResources.input_discount_type;
      SbTextInputLayout discountTypeInput = (SbTextInputLayout) h0_2.a(id, rootView);
      if (discountTypeInput == null) {
        break missingId;
      }

      id = IdResources.input_value;
      SbTextInputLayout valueInput = (SbTextInputLayout) h0_2.a(id, rootView);
      if (valueInput == null) {
        break missingId;
      }

      id = IdResources.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) h0_2.a(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = IdResources.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) h0_2.a(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentCreateDiscountBinding(rootCoordinator, nextButton,
          automaticCard, byCodeCard, discountTypeInput, valueInput, toolbar);
    }
    // Reached only through a break, because a complete match returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
