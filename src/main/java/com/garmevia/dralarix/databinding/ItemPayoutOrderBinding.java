/*
 * Binds a payout order row: a ConstraintLayout root with an amount TextView and an order TextView.
 * inflate builds the row from item_payout_order, with or without a parent. bind checks tv_amount
 * and then tv_order before building the binding, and the first absent ID becomes the exception
 * message.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPayoutOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.tv_amount.
   */
  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvOrder;

  public ItemPayoutOrderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAmount,
      @NonNull TextView tvOrder) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvOrder = tvOrder;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayoutOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no LayoutParams from its XML layout_ attributes.
    return bind(inflater.inflate(R.layout.item_payout_order, null, false));
  }

  /** Inflated unattached so the parent only supplies LayoutParams; added to it when attachToParent. */
  @NonNull
  public static ItemPayoutOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payout_order, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayoutOrderBinding bind(@NonNull View rootView) {
    // Required children are checked in turn; the first missing one is reported.
    int id;
    // id is set before each lookup, so a break leaves the failing ID for the message.
    missingId: {
      id = R.id.tv_amount;
      TextView tvAmount = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvOrder == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any other root type.
      return new ItemPayoutOrderBinding((ConstraintLayout) rootView, tvAmount, tvOrder);
    }
    // For example, when tv_order is absent the message ends in id/tv_order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
