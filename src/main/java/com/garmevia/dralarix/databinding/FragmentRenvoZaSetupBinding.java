/*
 * Maps the layout R.layout.fragment_auto_catalog_setup to typed fields: two choice cards, an image
 * and a demo-products title text. inflate builds the tree with no parent and passes its root to
 * bind. bind checks eight child IDs in order and keeps four of them, plus the CoordinatorLayout
 * root. The app bar, collapsing toolbar, scroll view and toolbar must exist but are not stored.
 * The first ID that is absent stops the search and is named in a NullPointerException.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class FragmentRenvoZaSetupBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Filled from R.id.cv_demo_products. startFromScratchCard below comes from
   * R.id.cv_start_from_scratch.
   */
  @NonNull
  public final MaterialCardView demoProductsCard;

  @NonNull
  public final MaterialCardView startFromScratchCard;

  /**
   * Filled from R.id.iv_image.
   */
  @NonNull
  public final ImageView image;

  /**
   * Filled from R.id.tv_demo_products_title.
   */
  @NonNull
  public final TextView demoProductsTitle;

  public FragmentRenvoZaSetupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView demoProductsCard, @NonNull MaterialCardView startFromScratchCard,
      @NonNull ImageView image, @NonNull TextView demoProductsTitle) {
    this.rootView = rootView;
    this.demoProductsCard = demoProductsCard;
    this.startFromScratchCard = startFromScratchCard;
    this.image = image;
    this.demoProductsTitle = demoProductsTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRenvoZaSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout resource inflated is fragment_auto_catalog_setup. The null parent and
    // attachToRoot false leave the root detached for the caller to attach.
    return bind(inflater.inflate(R.layout.fragment_auto_catalog_setup, null, false));
  }

  @NonNull
  public static FragmentRenvoZaSetupBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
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

      // The cast runs after the app bar and collapsing toolbar are found. A root of another type
      // then raises ClassCastException, not the missing-view message.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.cv_demo_products;
      MaterialCardView demoProductsCard = ResourceStringProvider.<MaterialCardView>findChildViewById(id, rootView);
      if (demoProductsCard == null) {
        break missingId;
      }

      id = R.id.cv_start_from_scratch;
      MaterialCardView startFromScratchCard = ResourceStringProvider.<MaterialCardView>findChildViewById(id, rootView);
      if (startFromScratchCard == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView image = ResourceStringProvider.<ImageView>findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ResourceStringProvider.<NestedScrollView>findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      // The toolbar must be present, but unlike the business and category edit bindings, this one
      // does not keep it as a field.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ResourceStringProvider.<MaterialToolbar>findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_demo_products_title;
      TextView demoProductsTitle = ResourceStringProvider.<TextView>findChildViewById(id, rootView);
      if (demoProductsTitle == null) {
        break missingId;
      }

      // Only the four stored views and the root are passed, in constructor order. The two
      // MaterialCardView arguments share a type, so swapping them compiles.
      return new FragmentRenvoZaSetupBinding(root, demoProductsCard,
          startFromScratchCard, image, demoProductsTitle);
    }
    // The failing ID is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
