/*
 * Binds the item_s_delivery_variant layout to a weight input layout and a name text view under a
 * ConstraintLayout root. Inflating with or without a parent yields a root that bind checks for
 * til_weight, then tv_name. It returns the binding only when both exist; otherwise it throws a
 * NullPointerException with the missing id's resource name.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SbTextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemSDeliveryVariantBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final SbTextInputLayout weightInputLayout;

  public final TextView name;

  public ItemSDeliveryVariantBinding(ConstraintLayout rootView,
      SbTextInputLayout weightInputLayout, TextView name) {
    this.rootView = rootView;
    this.weightInputLayout = weightInputLayout;
    this.name = name;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemSDeliveryVariantBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_s_delivery_variant, null, false));
  }

  /** Inflated into [parent], added to it when attachToParent. */
  public static ItemSDeliveryVariantBinding inflate(LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // Inflated detached against parent, so the LayoutParams come from parent's type; attaching is
    // a separate step controlled by the flag.
    View root = inflater.inflate(R.layout.item_s_delivery_variant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSDeliveryVariantBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first: if both ids are absent, the message names til_weight, not tv_name.
      id = R.id.til_weight;
      SbTextInputLayout weightInputLayout =
          (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (weightInputLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (name == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new ItemSDeliveryVariantBinding((ConstraintLayout) rootView, weightInputLayout, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
