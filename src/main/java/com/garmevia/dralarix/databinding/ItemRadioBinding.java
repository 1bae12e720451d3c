/*
 * Binds a layout that consists of one MaterialRadioButton, exposed as rootView. inflate builds
 * item_radio without a parent, and bind only checks for null and casts.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.garmevia.dralarix.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

import androidx.viewbinding.ViewBinding;

public final class ItemRadioBinding implements ViewBinding {
  @NonNull
  public final MaterialRadioButton rootView;

  public ItemRadioBinding(@NonNull MaterialRadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_radio, null, false));
  }

  @NonNull
  public static ItemRadioBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check keeps null out of the @NonNull field.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root type throws ClassCastException.
    return new ItemRadioBinding((MaterialRadioButton) rootView);
  }
}
