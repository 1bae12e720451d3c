/*
 * Binds a layout with no required children: bind rejects a null root and casts it to LinearLayout,
 * and inflate inflates without a parent before binding.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ViewCardDividerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public ViewCardDividerBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewCardDividerBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_card_divider, null, false));
  }

  public static ViewCardDividerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout makes this cast throw ClassCastException.
    return new ViewCardDividerBinding((LinearLayout) rootView);
  }
}
