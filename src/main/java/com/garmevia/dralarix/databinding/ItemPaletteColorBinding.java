/*
 * Wraps a palette colour item whose root is a FrameLayout. inflate builds the view tree from
 * item_palette_color and hands it to bind. bind confirms that five children are present, checked
 * in a fixed order: color_1, color_2, color_white_1, color_white_2 and selected. It then keeps
 * only the root, so the children are reached through getRoot.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPaletteColorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public ItemPaletteColorBinding(@NonNull FrameLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemPaletteColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout_ attributes yield no LayoutParams until a
    // parent adds it.
    return bind(inflater.inflate(R.layout.item_palette_color, null, false));
  }

  @NonNull
  public static ItemPaletteColorBinding bind(@NonNull View rootView) {
    // Required children are checked in turn; the first missing one is reported.
    int id;
    // A break jumps over the return to the throw, with id still holding the ID that failed;
    // finishing the block without a break returns the binding.
    missingId: {
      id = R.id.color_1;
      if (ResourceStringProvider.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.color_2;
      if (ResourceStringProvider.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.color_white_1;
      if (ResourceStringProvider.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.color_white_2;
      if (ResourceStringProvider.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.selected;
      if (ResourceStringProvider.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemPaletteColorBinding((FrameLayout) rootView);
    }
    // Yields a name such as package:id/color_2 when color_2 was absent, so the message says which
    // child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
