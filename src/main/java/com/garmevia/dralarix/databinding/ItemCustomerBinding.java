/*
 * Binds the item_customer layout, exposing four TextViews (address, count, name, price) under a
 * ConstraintLayout root. Only the parentless inflate is offered, so this class never attaches the
 * created view. bind requires all four children and fails fast on the first one absent.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemCustomerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  public ItemCustomerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull TextView count, @NonNull TextView name, @NonNull TextView price) {
    this.rootView = rootView;
    this.address = address;
    this.count = count;
    this.name = name;
    this.price = price;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater does not turn the root's layout attributes into LayoutParams;
    // the container that later adds the view supplies them.
    return bind(inflater.inflate(R.layout.item_customer, null, false));
  }

  @NonNull
  public static ItemCustomerBinding bind(@NonNull View rootView) {
    int id;
    // Each cast runs before its null check, but casting null always succeeds in Java, so a missing
    // child reaches the break. A child of the wrong type throws ClassCastException instead.
    missingId: {
      id = R.id.address;
      TextView address = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (address == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (count == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (price == null) {
        break missingId;
      }

      // All four children must be found to get here. The arguments go in the order address, count,
      // name, price, matching the constructor.
      return new ItemCustomerBinding((ConstraintLayout) rootView, address, count, name, price);
    }
    // The message uses the name of the last id tried; for example, a missing count gives a name
    // ending in id/count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
