/*
 * Binds the delivery-time dialog layout, a `LinearLayout` root holding one `ChipGroup`. `inflate`
 * creates the tree without a parent and hands it to `bind`, which finds the group by id or throws
 * a `NullPointerException` naming the missing id.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;

public final class DialogDeliveryTimeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ChipGroup deliveryTimesGroup;

  public DialogDeliveryTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup deliveryTimesGroup) {
    this.rootView = rootView;
    this.deliveryTimesGroup = deliveryTimesGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeliveryTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root is not attached to any container; showing it is left to the caller.
    return bind(inflater.inflate(R.layout.dialog_delivery_time, null, false));
  }

  @NonNull
  public static DialogDeliveryTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, any failure in this method reports `delivery_times_group`.
      id = R.id.delivery_times_group;
      ChipGroup deliveryTimesGroup = ResourceStringProvider.findChildViewById(R.id.delivery_times_group, rootView);
      if (deliveryTimesGroup == null) {
        break missingId;
      }

      // The root is cast only after the group is found, so a root that is not a `LinearLayout`
      // throws `ClassCastException` rather than the missing-id error.
      return new DialogDeliveryTimeBinding((LinearLayout) rootView, deliveryTimesGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
