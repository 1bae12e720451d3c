/*
 * Binds a selectable product row: a ConstraintLayout root with a check mark, an image, a name, an
 * old price, a price and a status text. inflate builds item_product_select without a parent. bind
 * looks the six children up in order, stops at the first one that is absent and throws with its
 * resource name. Otherwise it hands all six to the constructor.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemProductSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The check mark image, found under R.id.check; it is the first ID that bind checks.
   */
  @NonNull
  public final ImageView check;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView statusText;

  /**
   * Parameter order after the root follows bind's lookup order.
   */
  public ItemProductSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView check,
      @NonNull ShapeableImageView image, @NonNull TextView name, @NonNull TextView oldPrice,
      @NonNull TextView price, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.check = check;
    this.image = image;
    this.name = name;
    this.oldPrice = oldPrice;
    this.price = price;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Only this no-parent variant exists, so the root gets no LayoutParams from a parent here.
    return bind(inflater.inflate(R.layout.item_product_select, null, false));
  }

  @NonNull
  public static ItemProductSelectBinding bind(@NonNull View rootView) {
    // Required children are checked in turn; the first missing one is reported.
    int id;
    // A break anywhere in the block skips the return and leaves id at the ID that failed.
    missingId: {
      id = R.id.check;
      // An ImageView cast, so any ImageView subclass under this ID passes.
      ImageView check = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (check == null) {
        break missingId;
      }

      id = R.id.image;
      // Unlike check, this requires a ShapeableImageView, so a plain ImageView under this ID
      // throws ClassCastException.
      ShapeableImageView image = (ShapeableImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (name == null) {
        break missingId;
      }

      // If both old_price and price are absent, old_price is reported because it is checked first.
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

      id = R.id.status_text;
      TextView statusText = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (statusText == null) {
        break missingId;
      }

      // Throws ClassCastException for any other root type.
      return new ItemProductSelectBinding((ConstraintLayout) rootView, check, image, name, oldPrice,
          price, statusText);
    }
    // For example, when status_text is absent after the five earlier IDs were found, the name ends
    // in id/status_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
