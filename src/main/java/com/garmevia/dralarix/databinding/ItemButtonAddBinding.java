/*
 * Binds the item_button_add layout, whose top-level view is itself a MaterialButton; no child ids
 * are looked up. bind casts the root to MaterialButton and stores that one object in both rootView
 * and addButton, so the two fields always refer to the same view.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmevia.dralarix.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ItemButtonAddBinding implements ViewBinding {
  @NonNull
  public final MaterialButton rootView;

  @NonNull
  public final MaterialButton addButton;

  public ItemButtonAddBinding(@NonNull MaterialButton rootView, @NonNull MaterialButton addButton) {
    this.rootView = rootView;
    this.addButton = addButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the three-argument overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_button_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonAddBinding bind(@NonNull View rootView) {
    // There are no child ids to check here. The only failures are a null root, reported by this
    // explicit NullPointerException, and a root that is not a MaterialButton, which throws
    // ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialButton addButton = (MaterialButton) rootView;

    return new ItemButtonAddBinding(addButton, addButton);
  }
}
