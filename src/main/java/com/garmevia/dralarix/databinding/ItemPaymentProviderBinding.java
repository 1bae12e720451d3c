/*
 * Binds a layout whose root is itself the TypeCardView, so no child lookup is done. rootView and
 * cardView refer to the same object.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.TypeCardView;

import androidx.viewbinding.ViewBinding;

public final class ItemPaymentProviderBinding implements ViewBinding {
  @NonNull
  public final TypeCardView rootView;

  @NonNull
  public final TypeCardView cardView;

  public ItemPaymentProviderBinding(@NonNull TypeCardView rootView,
      @NonNull TypeCardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentProviderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent; bind then only checks for null and casts the result.
    return bind(inflater.inflate(R.layout.item_payment_provider, null, false));
  }

  @NonNull
  public static ItemPaymentProviderBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this check keeps null out of the two @NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    TypeCardView cardView = (TypeCardView) rootView;

    return new ItemPaymentProviderBinding((TypeCardView) rootView, cardView);
  }
}
