/*
 * Wraps a skeleton product row whose ConstraintLayout root is the only view the binding exposes.
 * bind still requires children with the IDs image, view and view2, and it throws naming the first
 * one that is absent. inflate builds item_product_skeleton without a parent and passes it to bind.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemProductSkeletonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemProductSkeletonBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_product_skeleton, null, false));
  }

  @NonNull
  public static ItemProductSkeletonBinding bind(@NonNull View rootView) {
    // Required children are checked in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.image;
      // Looked up as a plain View, so any view type under this ID passes and only null fails.
      View image = ResourceStringProvider.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ResourceStringProvider.findChildViewById(id, rootView);
      if (view == null) {
        break missingId;
      }

      // Checked last, so if view is absent, view2 is never looked up.
      id = R.id.view2;
      View view2 = ResourceStringProvider.findChildViewById(id, rootView);
      if (view2 == null) {
        break missingId;
      }

      // Only the root is kept, so the children are reached through getRoot.
      return new ItemProductSkeletonBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
