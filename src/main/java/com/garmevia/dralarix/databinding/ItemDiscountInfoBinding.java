/*
 * Binds the item_discount_info layout, pairing two TextViews, tv_title and tv_value, under a
 * LinearLayout root. Only the parentless inflate exists. bind requires both children and otherwise
 * throws a NullPointerException carrying the missing id's resource name.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemDiscountInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  public ItemDiscountInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is left unattached; the caller must add it to a container.
    return bind(inflater.inflate(R.layout.item_discount_info, null, false));
  }

  @NonNull
  public static ItemDiscountInfoBinding bind(@NonNull View rootView) {
    int id;
    // tv_title is tried first, so if both children are missing only tv_title is reported.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemDiscountInfoBinding((LinearLayout) rootView, tvTitle, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
