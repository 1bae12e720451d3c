/*
 * Binds the variant value layout: a FrameLayout root with an add button, an
 * InstantAutoCompleteEditText and an SbTextInputLayout. bind requires btn_add, edit_text and
 * til_variant_value, checked in that order, and throws naming the first that is missing. The two
 * inflate overloads differ only in how the root is parented before bind runs.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.InstantAutoCompleteEditText;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ViewVariantValueBinding implements ViewBinding {
  public final FrameLayout root;

  public final MaterialButton addButton;

  public final InstantAutoCompleteEditText editText;

  public final SbTextInputLayout variantValueLayout;

  public ViewVariantValueBinding(FrameLayout root, MaterialButton addButton,
      InstantAutoCompleteEditText editText, SbTextInputLayout variantValueLayout) {
    this.root = root;
    this.addButton = addButton;
    this.editText = editText;
    this.variantValueLayout = variantValueLayout;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static ViewVariantValueBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_add;
      MaterialButton addButton = (MaterialButton) ResourceStringProvider.findChildViewById(R.id.btn_add, rootView);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.edit_text;
      InstantAutoCompleteEditText editText = (InstantAutoCompleteEditText) ResourceStringProvider.findChildViewById(R.id.edit_text, rootView);
      if (editText == null) {
        break missingId;
      }

      id = R.id.til_variant_value;
      SbTextInputLayout variantValueLayout = (SbTextInputLayout) ResourceStringProvider.findChildViewById(R.id.til_variant_value, rootView);
      if (variantValueLayout == null) {
        break missingId;
      }

      // Fields are assigned only after all three lookups succeed, so no field of a returned
      // binding is null.
      return new ViewVariantValueBinding((FrameLayout) rootView, addButton, editText,
          variantValueLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewVariantValueBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_variant_value, null, false));
  }

  /**
   * Passing parent to inflate lets the root's LayoutParams be generated from its layout_
   * attributes, even when attachToParent is false.
   */
  public static ViewVariantValueBinding inflate(LayoutInflater inflater, android.view.ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here and attaching is done below with addView. This way bind
    // still receives the layout root; inflating with attachToRoot true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.view_variant_value, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
