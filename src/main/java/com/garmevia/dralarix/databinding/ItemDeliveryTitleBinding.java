/*
 * Wraps the item_delivery_title layout, whose root is a single TextView, so bind needs no child
 * lookups and the binding exposes only that root.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemDeliveryTitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ItemDeliveryTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_delivery_title, null, false));
  }

  @NonNull
  public static ItemDeliveryTitleBinding bind(@NonNull View rootView) {
    // This is a run-time check in spite of @NonNull. A root that is not a TextView fails at the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDeliveryTitleBinding((TextView) rootView);
  }
}
