/*
 * Binds the item_sbp_payment layout to a status view and four text views for date, order number,
 * payment method and price, under a ConstraintLayout root. There are three inflate overloads: with
 * no parent, with a parent but never attached, and with a parent plus an attach flag. Each
 * inflates detached and passes the root to bind. bind resolves the five ids in order and throws
 * naming the first id it cannot find.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.StatusView;

import androidx.viewbinding.ViewBinding;

public final class ItemSbpPaymentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final StatusView status;

  public final TextView date;

  public final TextView orderNumber;

  public final TextView paymentMethod;

  public final TextView price;

  public ItemSbpPaymentBinding(ConstraintLayout rootView, StatusView status, TextView date,
      TextView orderNumber, TextView paymentMethod, TextView price) {
    this.rootView = rootView;
    this.status = status;
    this.date = date;
    this.orderNumber = orderNumber;
    this.paymentMethod = paymentMethod;
    this.price = price;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemSbpPaymentBinding inflate(LayoutInflater inflater) {
    // Forwards a null parent to the two-argument overload, so no layout params are derived from a
    // container.
    return inflate(inflater, null);
  }

  public static ItemSbpPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // parent only shapes the layout params; the view is never added to parent on this path, unlike
    // the three-argument overload with attachToParent true.
    return bind(inflater.inflate(R.layout.item_sbp_payment, parent, false));
  }

  /**
   * As a generated binding's inflate: the root is added to parent when attachToParent is true.
   */
  public static ItemSbpPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sbp_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSbpPaymentBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.status;
      StatusView status = (StatusView) ResourceStringProvider.findChildViewById(id, rootView);
      if (status == null) {
        break missingId;
      }

      // The ids carry a tv_ prefix that the fields drop; for example, tv_order_number becomes
      // orderNumber.
      id = R.id.tv_date;
      TextView date = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView orderNumber = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView paymentMethod = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView price = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (price == null) {
        break missingId;
      }

      return new ItemSbpPaymentBinding((ConstraintLayout) rootView, status, date, orderNumber,
          paymentMethod, price);
    }
    // Example: status, tv_date and tv_order_number are found but tv_payment_method is absent, so
    // id is R.id.tv_payment_method here and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
