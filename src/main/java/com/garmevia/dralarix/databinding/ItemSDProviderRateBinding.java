/*
 * Binds the item_s_d_provider_rate layout to a check icon and two text views for delivery time and
 * rate, held next to its ConstraintLayout root. The one-argument inflate forwards to the
 * three-argument one with no parent. That one inflates, attaches only when asked and calls bind.
 * bind resolves iv_check, tv_delivery_time and tv_rate in that order.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSDProviderRateBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView checkIcon;

  public final TextView deliveryTime;

  public final TextView rate;

  public ItemSDProviderRateBinding(ConstraintLayout rootView, ImageView checkIcon,
      TextView deliveryTime, TextView rate) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.deliveryTime = deliveryTime;
    this.rate = rate;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemSDProviderRateBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToParent false, the addView branch is skipped, so this path
    // never touches parent.
    return inflate(inflater, null, false);
  }

  public static ItemSDProviderRateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_s_d_provider_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSDProviderRateBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Field names differ from the ids: iv_check feeds checkIcon, tv_delivery_time feeds
      // deliveryTime and tv_rate feeds rate.
      id = R.id.iv_check;
      ImageView checkIcon = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.tv_delivery_time;
      TextView deliveryTime = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (deliveryTime == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView rate = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (rate == null) {
        break missingId;
      }

      return new ItemSDProviderRateBinding((ConstraintLayout) rootView, checkIcon, deliveryTime,
          rate);
    }
    // Reached only through a break, so id is the first of the three ids whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
