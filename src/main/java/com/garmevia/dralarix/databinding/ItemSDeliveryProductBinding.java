/*
 * Binds the item_s_delivery_product layout to a product image, a weight input layout and a name
 * text view under a ConstraintLayout root. Callers inflate with or without a parent, and both
 * routes end in bind. bind resolves iv_image, til_weight and tv_name in that order. It builds the
 * binding only when all three are present.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemSDeliveryProductBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ShapeableImageView image;

  public final SbTextInputLayout weightInputLayout;

  public final TextView name;

  public ItemSDeliveryProductBinding(ConstraintLayout rootView,
      ShapeableImageView image, SbTextInputLayout weightInputLayout,
      TextView name) {
    this.rootView = rootView;
    this.image = image;
    this.weightInputLayout = weightInputLayout;
    this.name = name;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemSDeliveryProductBinding inflate(LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are not applied at inflation.
    return bind(inflater.inflate(R.layout.item_s_delivery_product, null, false));
  }

  /** Inflated into [parent], added to it when attachToParent. */
  public static ItemSDeliveryProductBinding inflate(LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_s_delivery_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSDeliveryProductBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are absent the error reports only the
      // earliest one; iv_image is checked first.
      id = R.id.iv_image;
      ShapeableImageView image = (ShapeableImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.til_weight;
      SbTextInputLayout weightInputLayout =
          (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (weightInputLayout == null) {
        break missingId;
      }

      // tv_name becomes the name field, passed last to the constructor after image and
      // weightInputLayout.
      id = R.id.tv_name;
      TextView name = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (name == null) {
        break missingId;
      }

      return new ItemSDeliveryProductBinding((ConstraintLayout) rootView, image, weightInputLayout,
          name);
    }
    // Example: image and the weight layout are found but tv_name is absent, so id equals
    // R.id.tv_name when control reaches this line and the message names tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
