/*
 * Represents the item_s_delivery_skeleton layout, keeping only its ConstraintLayout root. bind
 * still checks that the image, view and view2 children exist. A layout lacking any of them fails
 * at bind time even though the binding stores no reference to them.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSDeliverySkeletonBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public ItemSDeliverySkeletonBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemSDeliverySkeletonBinding inflate(LayoutInflater inflater) {
    // There is no parent-aware inflate here, so the root is created without a parent and its XML
    // layout params are not resolved at inflation.
    return bind(inflater.inflate(R.layout.item_s_delivery_skeleton, null, false));
  }

  public static ItemSDeliverySkeletonBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      // Looked up as a plain View with no cast, so any widget type under these ids passes; only
      // presence is checked.
      View image = ResourceStringProvider.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ResourceStringProvider.findChildViewById(id, rootView);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ResourceStringProvider.findChildViewById(id, rootView);
      if (view2 == null) {
        break missingId;
      }

      return new ItemSDeliverySkeletonBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
