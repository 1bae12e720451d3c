/*
 * Binds the item_discount layout, giving typed access to an ImageButton, a SwitchMaterial and
 * three TextViews beneath a ConstraintLayout root. Both inflate overloads end in bind, which
 * resolves the five children in a fixed order and returns a binding only when every one is
 * present. A missing child becomes a NullPointerException naming its resource id, so a layout that
 * drops or renames one of these ids fails at bind time.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class ItemDiscountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ivShare;

  @NonNull
  public final SwitchMaterial switchIsActive;

  @NonNull
  public final TextView tvActiveDates;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDiscountValue;

  public ItemDiscountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton ivShare,
      @NonNull SwitchMaterial switchIsActive, @NonNull TextView tvActiveDates,
      @NonNull TextView tvCode, @NonNull TextView tvDiscountValue) {
    this.rootView = rootView;
    this.ivShare = ivShare;
    this.switchIsActive = switchIsActive;
    this.tvActiveDates = tvActiveDates;
    this.tvCode = tvCode;
    this.tvDiscountValue = tvDiscountValue;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent directly rather than through the three-argument overload; the view
    // comes back unattached.
    return bind(inflater.inflate(R.layout.item_discount, null, false));
  }

  @NonNull
  public static ItemDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams, and attaching happens in addView below. A null
    // parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.item_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscountBinding bind(@NonNull View rootView) {
    int id;
    // Order is iv_share, switch_is_active, tv_active_dates, tv_code, tv_discount_value. With
    // tv_code missing, the first three succeed and the break happens at tv_code.
    missingId: {
      id = R.id.iv_share;
      ImageButton ivShare = (ImageButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.switch_is_active;
      // A view with this id but of another type throws ClassCastException here rather than the
      // missing-view error.
      SwitchMaterial switchIsActive = (SwitchMaterial) ResourceStringProvider.findChildViewById(id, rootView);
      if (switchIsActive == null) {
        break missingId;
      }

      id = R.id.tv_active_dates;
      TextView tvActiveDates = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvActiveDates == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_discount_value;
      TextView tvDiscountValue = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvDiscountValue == null) {
        break missingId;
      }

      // All five children are passed in lookup order, matching the constructor.
      return new ItemDiscountBinding((ConstraintLayout) rootView, ivShare, switchIsActive,
          tvActiveDates, tvCode, tvDiscountValue);
    }
    // getResourceName turns the int id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
