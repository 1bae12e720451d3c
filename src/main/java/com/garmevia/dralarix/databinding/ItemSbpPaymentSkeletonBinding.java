/*
 * Represents the item_sbp_payment_skeleton layout through its ConstraintLayout root alone. The
 * single inflate builds the layout without a parent. bind verifies that view, view1, view2, view4
 * and view5 exist before wrapping the root. None of these children are kept as fields.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSbpPaymentSkeletonBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public ItemSbpPaymentSkeletonBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemSbpPaymentSkeletonBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_sbp_payment_skeleton, null, false));
  }

  public static ItemSbpPaymentSkeletonBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.view;
      View view = ResourceStringProvider.findChildViewById(id, rootView);
      if (view == null) {
        break missingId;
      }

      // Each child is fetched as a plain View without a cast, so only presence matters; the first
      // absent one in this order is the one reported.
      id = R.id.view1;
      View view1 = ResourceStringProvider.findChildViewById(id, rootView);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ResourceStringProvider.findChildViewById(id, rootView);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ResourceStringProvider.findChildViewById(id, rootView);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ResourceStringProvider.findChildViewById(id, rootView);
      if (view5 == null) {
        break missingId;
      }

      return new ItemSbpPaymentSkeletonBinding((ConstraintLayout) rootView);
    }
    // Because the block returns on success, this line runs only after a break, with id naming the
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
