/*
 * Holds a layout whose whole tree is a single Chip: inflate builds it with no parent and passes it
 * to bind, which rejects null and casts the root to Chip.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.garmevia.dralarix.R;
import com.google.android.material.chip.Chip;

import androidx.viewbinding.ViewBinding;

public final class ChipQuickFilterBinding implements ViewBinding {
  public final Chip rootView;

  public ChipQuickFilterBinding(Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ChipQuickFilterBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.chip_quick_filter, null, false));
  }

  public static ChipQuickFilterBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here instead of the NullPointerException
    // used for null.
    return new ChipQuickFilterBinding((Chip) rootView);
  }
}
