/*
 * Binds a product row whose root is a SimpleSwipeMenuLayout, exposing a remove button, a checkbox,
 * an image and five text views. bind looks up ten ids in order, including backgroundContainer and
 * foregroundContainer, which are only checked, and fails on the first one absent. The root is
 * stored twice, as rootLayout and swipeMenuLayout, so both fields refer to the same object.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.swipeView.SimpleSwipeMenuLayout;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemOrderProductBinding implements ViewBinding {
  public final SimpleSwipeMenuLayout rootLayout;

  public final ImageView btnRemove;

  public final MaterialCheckBox checkBox;

  public final ShapeableImageView image;

  public final TextView name;

  public final TextView price;

  public final TextView quantity;

  public final TextView subtitle;

  public final SimpleSwipeMenuLayout swipeMenuLayout;

  public final TextView tvModifiers;

  public ItemOrderProductBinding(final SimpleSwipeMenuLayout rootLayout, final ImageView btnRemove,
      final MaterialCheckBox checkBox, final ShapeableImageView image, final TextView name,
      final TextView price, final TextView quantity, final TextView subtitle,
      final SimpleSwipeMenuLayout swipeMenuLayout, final TextView tvModifiers) {
    this.rootLayout = rootLayout;
    this.btnRemove = btnRemove;
    this.checkBox = checkBox;
    this.image = image;
    this.name = name;
    this.price = price;
    this.quantity = quantity;
    this.subtitle = subtitle;
    this.swipeMenuLayout = swipeMenuLayout;
    this.tvModifiers = tvModifiers;
  }

  @Override
  public final SimpleSwipeMenuLayout getRoot() {
    return rootLayout;
  }

  public static ItemOrderProductBinding inflate(final LayoutInflater layoutInflater) {
    return bind(layoutInflater.inflate(R.layout.item_order_product, null, false));
  }

  public static ItemOrderProductBinding bind(final View view) {
    int id;
    missingId: {
      // Both containers must exist but are not exposed as fields; code that needs them has to go
      // through the root.
      if (ResourceStringProvider.findChildViewById(id = R.id.backgroundContainer, view) == null) {
        break missingId;
      }
      final ImageView btnRemove;
      if ((btnRemove = (ImageView) ResourceStringProvider.findChildViewById(id = R.id.btn_remove, view)) == null) {
        break missingId;
      }
      final MaterialCheckBox checkBox;
      if ((checkBox = (MaterialCheckBox) ResourceStringProvider.findChildViewById(id = R.id.check_box, view)) == null) {
        break missingId;
      }
      if (ResourceStringProvider.findChildViewById(id = R.id.foregroundContainer, view) == null) {
        break missingId;
      }
      final ShapeableImageView image;
      if ((image = (ShapeableImageView) ResourceStringProvider.findChildViewById(id = R.id.image, view)) == null) {
        break missingId;
      }
      final TextView name;
      if ((name = (TextView) ResourceStringProvider.findChildViewById(id = R.id.name, view)) == null) {
        break missingId;
      }
      final TextView price;
      if ((price = (TextView) ResourceStringProvider.findChildViewById(id = R.id.price, view)) == null) {
        break missingId;
      }
      final TextView quantity;
      if ((quantity = (TextView) ResourceStringProvider.findChildViewById(id = R.id.quantity, view)) == null) {
        break missingId;
      }
      final TextView subtitle;
      if ((subtitle = (TextView) ResourceStringProvider.findChildViewById(id = R.id.subtitle, view)) == null) {
        break missingId;
      }
      // Not a lookup: the root view itself is reused, so id is unchanged here. Because this cast
      // runs before the tv_modifiers check, a root of another type fails with ClassCastException
      // even when tv_modifiers is also missing.
      final SimpleSwipeMenuLayout swipeMenuLayout = (SimpleSwipeMenuLayout) view;
      final TextView tvModifiers;
      if ((tvModifiers = (TextView) ResourceStringProvider.findChildViewById(id = R.id.tv_modifiers, view)) == null) {
        break missingId;
      }
      return new ItemOrderProductBinding((SimpleSwipeMenuLayout) view, btnRemove, checkBox, image,
          name, price, quantity, subtitle, swipeMenuLayout, tvModifiers);
    }
    // id names the first lookup that returned null; if price is missing after name succeeded, the
    // message reports price.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
