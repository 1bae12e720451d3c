/*
 * Binds the delivery-type screen's layout to typed view fields. inflate builds the tree from
 * fragment_delivery_type and passes its root to bind, which requires eleven IDs in a fixed order
 * and keeps seven of them plus the root. app_bar, collapsing_toolbar, logo and textView3 must be
 * present but get no field. The first missing ID stops the lookup and is named in a
 * NullPointerException.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.TypeCardView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class FragmentDeliveryTypeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnConnect;

  @NonNull
  public final MaterialCardView cardDralarixDelivery;

  /**
   * deliveryCard, pickupCard and tableOrderingCard share the TypeCardView type, so swapping two of
   * them in a constructor call still compiles. bind passes them in field order.
   */
  @NonNull
  public final TypeCardView deliveryCard;

  @NonNull
  public final FlexboxLayout flexProviders;

  @NonNull
  public final TypeCardView pickupCard;

  @NonNull
  public final TypeCardView tableOrderingCard;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores each view unchecked; the non-null guarantee comes only from bind's lookups.
   */
  public FragmentDeliveryTypeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnConnect, @NonNull MaterialCardView cardDralarixDelivery,
      @NonNull TypeCardView deliveryCard,
      @NonNull FlexboxLayout flexProviders,
      @NonNull TypeCardView pickupCard, @NonNull TypeCardView tableOrderingCard,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.cardDralarixDelivery = cardDralarixDelivery;
    this.deliveryCard = deliveryCard;
    this.flexProviders = flexProviders;
    this.pickupCard = pickupCard;
    this.tableOrderingCard = tableOrderingCard;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned tree is detached and the caller must place
    // getRoot() into a container itself.
    return bind(inflater.inflate(R.layout.fragment_delivery_type, null, false));
  }

  @NonNull
  public static FragmentDeliveryTypeBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the error path below, with id still set to the ID that failed.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      MaterialButton btnConnect = ResourceStringProvider.findChildViewById(id, rootView);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.card_dralarix_delivery;
      MaterialCardView cardDralarixDelivery = ResourceStringProvider.findChildViewById(id, rootView);
      if (cardDralarixDelivery == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.delivery_card;
      TypeCardView deliveryCard = ResourceStringProvider.findChildViewById(id, rootView);
      if (deliveryCard == null) {
        break missingId;
      }

      id = R.id.flex_providers;
      FlexboxLayout flexProviders = ResourceStringProvider.findChildViewById(id, rootView);
      if (flexProviders == null) {
        break missingId;
      }

      // logo is checked but not stored in this binding, so removing it from the layout still makes
      // bind throw.
      id = R.id.logo;
      ImageView logo = ResourceStringProvider.findChildViewById(id, rootView);
      if (logo == null) {
        break missingId;
      }

      id = R.id.pickup_card;
      TypeCardView pickupCard = ResourceStringProvider.findChildViewById(id, rootView);
      if (pickupCard == null) {
        break missingId;
      }

      id = R.id.table_ordering_card;
      TypeCardView tableOrderingCard = ResourceStringProvider.findChildViewById(id, rootView);
      if (tableOrderingCard == null) {
        break missingId;
      }

      // textView3 is required too and is likewise discarded after the check.
      id = R.id.textView3;
      TextView textView3 = ResourceStringProvider.findChildViewById(id, rootView);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so a layout with another root type fails here with
      // a ClassCastException.
      return new FragmentDeliveryTypeBinding((CoordinatorLayout) rootView, btnConnect,
          cardDralarixDelivery, deliveryCard, flexProviders, pickupCard,
          tableOrderingCard, toolbar);
    }
    // Only reached after a break. The message names the first missing ID in lookup order; for
    // example, it ends in id/pickup_card if that card is absent and every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
