/*
 * Binds a layout rooted in a FrameLayout that must contain a text child. bind checks for that
 * child and, when it is absent, throws naming its id.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ToastViewBinding implements ViewBinding {
  public final FrameLayout rootView;

  public ToastViewBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ToastViewBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent, so root layout attributes from XML are not applied here.
    return bind(inflater.inflate(R.layout.toast_view, null, false));
  }

  public static ToastViewBinding bind(View rootView) {
    // id holds the required child view that could not be found.
    int id;
    missingId: {
      id = R.id.text;
      TextView text = ResourceStringProvider.findChildViewById(R.id.text, rootView);
      if (text == null) {
        break missingId;
      }

      // The text view is only verified, not stored, so callers holding the binding reach just the
      // root FrameLayout.
      return new ToastViewBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
