/*
 * Binds an existing view tree that must contain a button, a description, an icon and a title.
 * There is no inflate method, so a caller must already hold the root. bind checks the four ids in
 * that order and throws NullPointerException naming the first one whose lookup yields null.
 */
package com.garmevia.dralarix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ViewCardTypeBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind accepts any root class and never casts it.
   */
  public final View rootView;

  public final MaterialButton button;

  public final TextView description;

  public final ImageView icon;

  public final TextView title;

  public ViewCardTypeBinding(View rootView, MaterialButton button,
      TextView description, ImageView icon, TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.icon = icon;
    this.title = title;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewCardTypeBinding bind(View rootView) {
    // id holds the first required child view that could not be found.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ResourceStringProvider.findChildViewById(R.id.button, rootView);
      if (button == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ResourceStringProvider.findChildViewById(R.id.description, rootView);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ResourceStringProvider.findChildViewById(R.id.icon, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ResourceStringProvider.findChildViewById(R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      // All four children are kept, and rootView is passed through unchanged.
      return new ViewCardTypeBinding(rootView, button, description, icon, title);
    }
    // If both icon and title are missing, only icon is named, since the block ends at the first
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
