/*
 * Binds the fragment_tax_type layout, which exposes two TypeCardView cards and a toolbar under a
 * CoordinatorLayout root. bind verifies each required id in order, stopping at the first missing
 * view and throwing a NullPointerException with its resource name; otherwise it builds the binding
 * from the found views. inflate reaches the same bind after inflating the layout without a parent.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.TypeCardView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class FragmentTaxTypeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TypeCardView feeCard;

  @NonNull
  public final TypeCardView taxCard;

  @NonNull
  public final MaterialToolbar toolbar;

  public FragmentTaxTypeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TypeCardView feeCard, @NonNull TypeCardView taxCard,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.feeCard = feeCard;
    this.taxCard = taxCard;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaxTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_tax_type, null, false));
  }

  @NonNull
  public static FragmentTaxTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view is reported by its resource name.
    int id;
    // A break from this block skips the constructor; the id variable still holds the view that was
    // not found when the exception message is built.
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

      // The cast comes before fee_card is looked up, so a wrong root type fails with
      // ClassCastException even if both cards are present.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.fee_card;
      TypeCardView feeCard = (TypeCardView) ResourceStringProvider.findChildViewById(R.id.fee_card, rootView);
      if (feeCard == null) {
        break missingId;
      }

      id = R.id.tax_card;
      TypeCardView taxCard = (TypeCardView) ResourceStringProvider.findChildViewById(R.id.tax_card, rootView);
      if (taxCard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar and collapsing toolbar were only checked; the binding keeps the root, both
      // cards and the toolbar.
      return new FragmentTaxTypeBinding(main, feeCard, taxCard, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
