/*
 * Binds the item_add_product_image layout, whose root is a FrameLayout. bind checks that a
 * MaterialCardView with id image exists under the root but keeps only the root on the binding.
 * Callers therefore reach the card through getRoot.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class ItemAddProductImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemAddProductImageBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddProductImageBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_add_product_image, null, false));
  }

  @NonNull
  public static ItemAddProductImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      // If a view with this id exists but has another type, the cast to MaterialCardView throws
      // ClassCastException.
      MaterialCardView image = (MaterialCardView) ResourceStringProvider.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      // The card found above is not stored; the binding carries only the root.
      return new ItemAddProductImageBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
