/*
 * Checks that a search view layout holds the clear and text_input children, then wraps its root.
 * The root field is typed as plain View, so any root type is accepted without a cast. There is no
 * inflate method, so the caller supplies a view that is already built.
 */
package com.garmevia.dralarix.databinding;

import android.view.View;
import android.widget.TextView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

public final class ViewSearchViewBinding implements ViewBinding {
  public final View root;

  public ViewSearchViewBinding(View root) {
    this.root = root;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static ViewSearchViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.clear;
      TextView clear = (TextView) ResourceStringProvider.findChildViewById(R.id.clear, rootView);
      if (clear == null) {
        break missingId;
      }

      id = R.id.text_input;
      TextInputEditText textInput = (TextInputEditText) ResourceStringProvider.findChildViewById(R.id.text_input, rootView);
      if (textInput == null) {
        break missingId;
      }

      return new ViewSearchViewBinding(rootView);
    }
    // Reached only through a break, with id naming the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
