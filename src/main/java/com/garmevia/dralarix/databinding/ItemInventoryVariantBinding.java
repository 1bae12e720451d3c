/*
 * Binds the item_inventory_variant row, a LinearLayout holding a HorizontalNumberPicker and a
 * title TextView, both kept as fields. The one-argument inflate forwards to the three-argument one
 * with no parent and no attaching, so both paths share one inflate-then-bind sequence. bind then
 * requires np_quantity and tv_title in that order.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.HorizontalNumberPicker;

import androidx.viewbinding.ViewBinding;

/** A concrete {@link ViewBinding} for use when the root is a LinearLayout. */
public final class ItemInventoryVariantBinding implements ViewBinding {
  public final LinearLayout root;

  public final HorizontalNumberPicker quantityPicker;

  public final TextView title;

  public ItemInventoryVariantBinding(LinearLayout root, HorizontalNumberPicker quantityPicker,
      TextView title) {
    this.root = root;
    this.quantityPicker = quantityPicker;
    this.title = title;
  }

  public static ItemInventoryVariantBinding bind(View rootView) {
    // Unlike the children, the root is cast first. A root that is not a LinearLayout throws
    // ClassCastException before any child is checked.
    LinearLayout rootLayout = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.np_quantity;
      HorizontalNumberPicker quantityPicker =
          (HorizontalNumberPicker) ResourceStringProvider.findChildViewById(id, rootView);
      if (quantityPicker == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      return new ItemInventoryVariantBinding(rootLayout, quantityPicker, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemInventoryVariantBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemInventoryVariantBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach stays false because inflating with attach true returns parent, not the row. Passing
    // parent still lets the row's layout_ attributes become layout params. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_inventory_variant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
