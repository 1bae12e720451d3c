/*
 * Holds typed references to an order card's views under a ConstraintLayout root: an action button,
 * two status views, two product thumbnails and four text views. inflate builds item_order without
 * a parent and passes it to bind, which looks up eleven ids in a fixed order and fails on the
 * first one absent. The fields are final and set once by the constructor, so a binding always
 * describes the view tree it was made from.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.StatusView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemOrderBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final MaterialButton btnPositive;

  public final StatusView fulfillmentStatus;

  public final ShapeableImageView productImage1;

  public final ShapeableImageView productImage2;

  public final StatusView paymentStatus;

  public final TextView tvOrderId;

  public final TextView tvPriceAndDate;

  public final TextView tvProductCount;

  public final TextView tvShippingLine;

  public ItemOrderBinding(final ConstraintLayout rootLayout, final MaterialButton btnPositive,
      final StatusView fulfillmentStatus, final ShapeableImageView productImage1,
      final ShapeableImageView productImage2, final StatusView paymentStatus,
      final TextView tvOrderId, final TextView tvPriceAndDate, final TextView tvProductCount,
      final TextView tvShippingLine) {
    this.rootLayout = rootLayout;
    this.btnPositive = btnPositive;
    this.fulfillmentStatus = fulfillmentStatus;
    this.productImage1 = productImage1;
    this.productImage2 = productImage2;
    this.paymentStatus = paymentStatus;
    this.tvOrderId = tvOrderId;
    this.tvPriceAndDate = tvPriceAndDate;
    this.tvProductCount = tvProductCount;
    this.tvShippingLine = tvShippingLine;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static ItemOrderBinding inflate(final LayoutInflater layoutInflater) {
    // With a null parent and no attaching, the returned root is detached, and its layout
    // attributes get no parent to produce layout params; callers add it to a container themselves.
    return bind(layoutInflater.inflate(R.layout.item_order, null, false));
  }

  public static ItemOrderBinding bind(final View view) {
    int id;
    missingId: {
      // barrier, and later status_divider, are only checked for presence and not kept in a field,
      // so removing either from the layout still makes bind throw.
      if (ResourceStringProvider.findChildViewById(id = R.id.barrier, view) == null) {
        break missingId;
      }
      final MaterialButton btnPositive;
      // The cast is not checked against the layout; a view with this id but of another type throws
      // ClassCastException instead of taking the null branch.
      if ((btnPositive = (MaterialButton) ResourceStringProvider.findChildViewById(id = R.id.btn_positive, view)) == null) {
        break missingId;
      }
      final StatusView fulfillmentStatus;
      if ((fulfillmentStatus = (StatusView) ResourceStringProvider.findChildViewById(id = R.id.fulfillment_status, view)) == null) {
        break missingId;
      }
      final ShapeableImageView productImage1;
      if ((productImage1 = (ShapeableImageView) ResourceStringProvider.findChildViewById(id = R.id.iv_product_1, view)) == null) {
        break missingId;
      }
      final ShapeableImageView productImage2;
      if ((productImage2 = (ShapeableImageView) ResourceStringProvider.findChildViewById(id = R.id.iv_product_2, view)) == null) {
        break missingId;
      }
      final StatusView paymentStatus;
      if ((paymentStatus = (StatusView) ResourceStringProvider.findChildViewById(id = R.id.payment_status, view)) == null) {
        break missingId;
      }
      if (ResourceStringProvider.findChildViewById(id = R.id.status_divider, view) == null) {
        break missingId;
      }
      final TextView tvOrderId;
      if ((tvOrderId = (TextView) ResourceStringProvider.findChildViewById(id = R.id.tv_order_id, view)) == null) {
        break missingId;
      }
      final TextView tvPriceAndDate;
      if ((tvPriceAndDate = (TextView) ResourceStringProvider.findChildViewById(id = R.id.tv_price_and_date, view)) == null) {
        break missingId;
      }
      final TextView tvProductCount;
      if ((tvProductCount = (TextView) ResourceStringProvider.findChildViewById(id = R.id.tv_product_count, view)) == null) {
        break missingId;
      }
      final TextView tvShippingLine;
      if ((tvShippingLine = (TextView) ResourceStringProvider.findChildViewById(id = R.id.tv_shipping_line, view)) == null) {
        break missingId;
      }
      // The binding is created only after all eleven lookups succeed, and the root itself is cast
      // to ConstraintLayout.
      return new ItemOrderBinding((ConstraintLayout) view, btnPositive, fulfillmentStatus,
          productImage1, productImage2, paymentStatus, tvOrderId, tvPriceAndDate, tvProductCount,
          tvShippingLine);
    }
    // id still holds the id whose lookup returned null; if tv_order_id is missing, the message
    // names tv_order_id and not any id checked before it.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
