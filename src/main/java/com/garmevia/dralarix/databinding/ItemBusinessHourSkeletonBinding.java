/*
 * Binds the item_business_hour_skeleton layout, a ConstraintLayout root that must contain
 * TextViews with ids tv_day and tv_hours. bind checks both in that order and keeps only the root,
 * so the binding exposes no child fields. inflate creates the tree without a parent and hands it
 * to bind.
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

public final class ItemBusinessHourSkeletonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemBusinessHourSkeletonBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusinessHourSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_business_hour_skeleton, null, false));
  }

  @NonNull
  public static ItemBusinessHourSkeletonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Uses the same tv_day and tv_hours ids as the item_business_hour layout, but here the found
    // views are not kept after the check.
    missingId: {
      id = R.id.tv_day;
      TextView day = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (day == null) {
        break missingId;
      }

      id = R.id.tv_hours;
      TextView hours = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (hours == null) {
        break missingId;
      }

      // The root is the only view kept. A failed lookup above skips this line and reaches the
      // throw with id set to the absent view.
      return new ItemBusinessHourSkeletonBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
