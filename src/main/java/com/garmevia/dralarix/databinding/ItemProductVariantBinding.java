/*
 * Binds a product variant row: a ConstraintLayout root with an image, a status switch, and texts
 * for items, name, old price, price and status. inflate builds item_product_variant without a
 * parent. bind walks eight IDs in a fixed order, breaks out at the first absent one and throws
 * with its resource name. When all are found, the constructor stores the views in final fields.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class ItemProductVariantBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.iv_image, so the field name and the ID differ.
   */
  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final SwitchMaterial switchStatus;

  @NonNull
  public final TextView tvItems;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  /**
   * Argument order after the root matches the order of the fields.
   */
  public ItemProductVariantBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView image, @NonNull SwitchMaterial switchStatus,
      @NonNull TextView tvItems, @NonNull TextView tvName, @NonNull TextView tvOldPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.image = image;
    this.switchStatus = switchStatus;
    this.tvItems = tvItems;
    this.tvName = tvName;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductVariantBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from one.
    return bind(inflater.inflate(R.layout.item_product_variant, null, false));
  }

  @NonNull
  public static ItemProductVariantBinding bind(@NonNull View rootView) {
    // Required children are checked in turn; the first missing one is reported.
    int id;
    // id is assigned before each lookup, so a break leaves it on the failing ID.
    missingId: {
      id = R.id.iv_image;
      // Requires a ShapeableImageView; another type under iv_image gives ClassCastException.
      ShapeableImageView image = (ShapeableImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.status_divider;
      TextView statusDivider = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (statusDivider == null) {
        break missingId;
      }

      id = R.id.switch_status;
      // Requires a SwitchMaterial under switch_status, or the cast throws ClassCastException.
      SwitchMaterial switchStatus = (SwitchMaterial) ResourceStringProvider.findChildViewById(id, rootView);
      if (switchStatus == null) {
        break missingId;
      }

      id = R.id.tv_items;
      TextView tvItems = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvItems == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      // tv_old_price and tv_price are separate IDs; when both are absent, only tv_old_price is
      // reported.
      id = R.id.tv_old_price;
      TextView tvOldPrice = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvStatus == null) {
        break missingId;
      }

      // Throws ClassCastException for a root that is not a ConstraintLayout.
      return new ItemProductVariantBinding((ConstraintLayout) rootView, image, switchStatus,
          tvItems, tvName, tvOldPrice, tvPrice, tvStatus);
    }
    // For example, when tv_status, the last ID, is absent, the name ends in id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
