/*
 * Binds a single SbTextInputLayout that makes up the whole layout, exposing it as both rootView
 * and inputLayout. The one-argument inflate delegates to the three-argument one with no parent and
 * no attaching. Both end in bind, which only checks for null and casts.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SbTextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemPaymentProviderFieldBinding implements ViewBinding {
  @NonNull
  public final SbTextInputLayout rootView;

  @NonNull
  public final SbTextInputLayout inputLayout;

  public ItemPaymentProviderFieldBinding(@NonNull SbTextInputLayout rootView,
      @NonNull SbTextInputLayout inputLayout) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentProviderFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // With parent null and attachToParent false, the addView branch below is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentProviderFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply its LayoutParams, while false keeps the view
    // unattached until addView.
    View root = inflater.inflate(R.layout.item_payment_provider_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentProviderFieldBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check keeps null out of the two @NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SbTextInputLayout inputLayout = (SbTextInputLayout) rootView;

    return new ItemPaymentProviderFieldBinding((SbTextInputLayout) rootView, inputLayout);
  }
}
