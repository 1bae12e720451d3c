/*
 * Wraps the item_search layout, whose root is itself a SearchView, without any child lookups.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SearchView;

import androidx.viewbinding.ViewBinding;

public final class ItemSearchBinding implements ViewBinding {
  public final SearchView rootView;

  public ItemSearchBinding(SearchView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemSearchBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_search, null, false));
  }

  public static ItemSearchBinding bind(View rootView) {
    // With no children to find, a null root is the only failure checked, and the message is just
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not this app's SearchView.
    return new ItemSearchBinding((SearchView) rootView);
  }
}
