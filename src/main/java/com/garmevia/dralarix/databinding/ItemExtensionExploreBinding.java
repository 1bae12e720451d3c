/*
 * Binds item_extension_explore, whose whole layout is one TypeCardView. bind checks for null and
 * then exposes that view as both root and card, so the two fields always refer to the same object.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.TypeCardView;

import androidx.viewbinding.ViewBinding;

/** A concrete {@link ViewBinding} for use when the root is a TypeCardView. */
public final class ItemExtensionExploreBinding implements ViewBinding {
  public final TypeCardView root;

  public final TypeCardView card;

  public ItemExtensionExploreBinding(TypeCardView root, TypeCardView card) {
    this.root = root;
    this.card = card;
  }

  public static ItemExtensionExploreBinding bind(View rootView) {
    // There are no children to look up. The only failures are a null view here or a
    // ClassCastException when the root is not a TypeCardView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TypeCardView card = (TypeCardView) rootView;
    return new ItemExtensionExploreBinding((TypeCardView) rootView, card);
  }

  public static ItemExtensionExploreBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_extension_explore, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
