/*
 * Holds the amount and date text views of the item_refund layout, next to its ConstraintLayout
 * root. Both inflate overloads inflate the layout and pass the root to bind. bind looks up each
 * child by id through ResourceStringProvider.findChildViewById. It builds the binding only when
 * every lookup succeeds; otherwise it throws naming the first absent id.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemRefundBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView amount;

  public final TextView date;

  public ItemRefundBinding(ConstraintLayout rootView, TextView amount, TextView date) {
    this.rootView = rootView;
    this.amount = amount;
    this.date = date;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemRefundBinding inflate(LayoutInflater inflater, android.view.ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for parent's
    // type, while attaching is left to the flag check below.
    View root = inflater.inflate(R.layout.item_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRefundBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_refund, null, false));
  }

  public static ItemRefundBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (amount == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (date == null) {
        break missingId;
      }

      return new ItemRefundBinding((ConstraintLayout) rootView, amount, date);
    }
    // Example: amount is found but date is absent, so id still holds R.id.date and the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
