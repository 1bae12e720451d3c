/*
 * Binds a product list row with a ConstraintLayout root. The row holds an image, a name, an old
 * price and a price, a share button, a status switch with its text, and an items count. inflate
 * builds item_product without a parent. bind checks nine IDs in a fixed order and stops at the
 * first one that is absent. A row missing any of the nine cannot be bound.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageButton share;

  @NonNull
  public final SwitchMaterial statusSwitch;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tvItems;

  /**
   * The constructor takes the root first, then the children in the same order that bind finds
   * them.
   */
  public ItemProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView image, @NonNull TextView name, @NonNull TextView oldPrice,
      @NonNull TextView price, @NonNull ImageButton share, @NonNull SwitchMaterial statusSwitch,
      @NonNull TextView statusText, @NonNull TextView tvItems) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.oldPrice = oldPrice;
    this.price = price;
    this.share = share;
    this.statusSwitch = statusSwitch;
    this.statusText = statusText;
    this.tvItems = tvItems;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes give no LayoutParams until a parent adds it;
    // no overload here takes a parent.
    return bind(inflater.inflate(R.layout.item_product, null, false));
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // Required children are checked in turn; the first missing one is reported.
    int id;
    // Each step sets id before its lookup, so a break carries the failing ID to the message below.
    missingId: {
      id = R.id.image;
      // Requires a ShapeableImageView; another view type under this ID gives ClassCastException.
      ShapeableImageView image = (ShapeableImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (name == null) {
        break missingId;
      }

      // old_price is checked before price, so a row lacking both reports old_price.
      id = R.id.old_price;
      TextView oldPrice = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (price == null) {
        break missingId;
      }

      id = R.id.share;
      // The cast requires an ImageButton, so an ImageView that is not an ImageButton under this ID
      // gives ClassCastException.
      ImageButton share = (ImageButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (share == null) {
        break missingId;
      }

      id = R.id.status_divider;
      TextView statusDivider = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (statusDivider == null) {
        break missingId;
      }

      id = R.id.status_switch;
      // Requires a SwitchMaterial; any other type under status_switch gives ClassCastException.
      SwitchMaterial statusSwitch = (SwitchMaterial) ResourceStringProvider.findChildViewById(id, rootView);
      if (statusSwitch == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (statusText == null) {
        break missingId;
      }

      // This is the last check, so reaching the return means all nine IDs were found.
      id = R.id.tv_items;
      TextView tvItems = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvItems == null) {
        break missingId;
      }

      // Throws ClassCastException for a root that is not a ConstraintLayout.
      return new ItemProductBinding((ConstraintLayout) rootView, image, name, oldPrice, price,
          share, statusSwitch, statusText, tvItems);
    }
    // For example, when price is absent the name ends in id/price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
