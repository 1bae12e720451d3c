/*
 * Binds the item_add_product_selected_image layout, a FrameLayout root that must contain an
 * ImageView with id image. inflate creates the tree with no parent and hands it to bind. bind
 * verifies the child and keeps only the root.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAddProductSelectedImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemAddProductSelectedImageBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddProductSelectedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_add_product_selected_image, null, false));
  }

  @NonNull
  public static ItemAddProductSelectedImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      // A view with id image of another type throws ClassCastException here rather than reaching
      // the missing-id path below.
      ImageView image = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      return new ItemAddProductSelectedImageBinding((FrameLayout) rootView);
    }
    // Only the break reaches this line, so id is always R.id.image here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
