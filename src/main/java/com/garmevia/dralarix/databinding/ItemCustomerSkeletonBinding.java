/*
 * Wraps the item_customer_skeleton layout. inflate creates the tree with no parent, and bind
 * checks that four child ids exist before wrapping the ConstraintLayout root. No child is stored,
 * so the binding offers only getRoot, and the checks only serve to reject a layout that lacks
 * view, view1, view4 or view5.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemCustomerSkeletonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemCustomerSkeletonBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached here; the caller adds the root to a container.
    return bind(inflater.inflate(R.layout.item_customer_skeleton, null, false));
  }

  @NonNull
  public static ItemCustomerSkeletonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order view, view1, view4, view5; the first null breaks out and leaves id
    // on that view.
    missingId: {
      id = R.id.view;
      View view = ResourceStringProvider.findChildViewById(id, rootView);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ResourceStringProvider.findChildViewById(id, rootView);
      if (view1 == null) {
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

      return new ItemCustomerSkeletonBinding((ConstraintLayout) rootView);
    }
    // Only reached through a break, so id here always names a child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
