/*
 * Binds the item_s_delivery_all_product layout, a LinearLayout root, to a nested divider layout, a
 * SwitchMaterial and an SbTextInputLayout for weight. Each inflate path produces the root and
 * passes it to bind. bind requires all three children by id and otherwise throws a
 * NullPointerException naming the first one missing. The public final fields are set once, in the
 * constructor.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class ItemSDeliveryAllProductBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout divider;

  public final SwitchMaterial switchAllProduct;

  public final SbTextInputLayout weightInputLayout;

  public ItemSDeliveryAllProductBinding(LinearLayout rootView,
      LinearLayout divider, SwitchMaterial switchAllProduct,
      SbTextInputLayout weightInputLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.switchAllProduct = switchAllProduct;
    this.weightInputLayout = weightInputLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemSDeliveryAllProductBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the root in XML are not resolved here.
    return bind(inflater.inflate(R.layout.item_s_delivery_all_product, null, false));
  }

  /** Inflated into [parent], added to it when attachToParent. */
  public static ItemSDeliveryAllProductBinding inflate(LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached in every case; attaching happens only through the explicit
    // addView below, and bind runs on the same root either way.
    View root = inflater.inflate(R.layout.item_s_delivery_all_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSDeliveryAllProductBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.divider;
      LinearLayout divider = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (divider == null) {
        break missingId;
      }

      id = R.id.switch_all_product;
      SwitchMaterial switchAllProduct = (SwitchMaterial) ResourceStringProvider.findChildViewById(id, rootView);
      if (switchAllProduct == null) {
        break missingId;
      }

      // til_weight is exposed as weightInputLayout; the product and variant bindings use the same
      // id name, each resolved inside its own root.
      id = R.id.til_weight;
      SbTextInputLayout weightInputLayout =
          (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (weightInputLayout == null) {
        break missingId;
      }

      // The root cast to LinearLayout fails with ClassCastException if bind is given another root
      // type.
      return new ItemSDeliveryAllProductBinding((LinearLayout) rootView, divider, switchAllProduct,
          weightInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
