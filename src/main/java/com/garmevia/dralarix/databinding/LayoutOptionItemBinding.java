/*
 * Wraps the root LinearLayout of R.layout.layout_option_item with two TextViews, optionTitle and
 * optionValue. Both inflate overloads inflate without attaching and call bind, which requires
 * option_title and then option_value and throws NullPointerException naming the first one absent.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutOptionItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView optionTitle;

  @NonNull
  public final TextView optionValue;

  /**
   * Both children are TextViews, so swapping optionTitle and optionValue would compile but bind
   * each field to the other view.
   */
  public LayoutOptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView optionTitle, @NonNull TextView optionValue) {
    this.rootView = rootView;
    this.optionTitle = optionTitle;
    this.optionValue = optionValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent LayoutParams and stays unattached.
    return bind(inflater.inflate(R.layout.layout_option_item, null, false));
  }

  @NonNull
  public static LayoutOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_option_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.option_title;
      TextView optionTitle = ResourceStringProvider.findChildViewById(id, rootView);
      if (optionTitle == null) {
        break missingId;
      }

      // Reached only after option_title was found, so a message naming option_value means the
      // title exists.
      id = R.id.option_value;
      TextView optionValue = ResourceStringProvider.findChildViewById(id, rootView);
      if (optionValue == null) {
        break missingId;
      }

      return new LayoutOptionItemBinding((LinearLayout) rootView, optionTitle, optionValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
