/*
 * Wraps the item_scheduled_orders_manage layout, a FrameLayout root holding a MaterialCardView
 * with id card. inflate builds the layout without a parent, and bind requires the card child. When
 * it is absent, bind throws a NullPointerException naming the id.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class ItemScheduledOrdersManageBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final MaterialCardView card;

  public ItemScheduledOrdersManageBinding(FrameLayout rootView,
      MaterialCardView card) {
    this.rootView = rootView;
    this.card = card;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemScheduledOrdersManageBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_scheduled_orders_manage, null, false));
  }

  public static ItemScheduledOrdersManageBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With a single lookup, any missing-view failure reports R.id.card.
      id = R.id.card;
      MaterialCardView card = (MaterialCardView) ResourceStringProvider.findChildViewById(id, rootView);
      if (card == null) {
        break missingId;
      }

      // The root must be a FrameLayout, and the child found above a MaterialCardView, or the casts
      // raise ClassCastException.
      return new ItemScheduledOrdersManageBinding((FrameLayout) rootView, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
