/*
 * Binds a section header row: a LinearLayout root containing a FrameLayout divider and a section
 * TextView. The inflate variant that takes a parent has no attach flag and never adds the view to
 * parent, and bind requires both children or throws.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemOrderSectionBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  public final FrameLayout divider;

  public final TextView section;

  public ItemOrderSectionBinding(final LinearLayout rootLayout, final FrameLayout divider,
      final TextView section) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.section = section;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static ItemOrderSectionBinding inflate(final LayoutInflater inflater) {
    // Passes a null parent, so the root comes back detached with no layout params from a
    // container.
    return inflate(inflater, null);
  }

  public static ItemOrderSectionBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent) {
    // parent is used only to build layout params; the caller must attach the returned root, and a
    // null parent is accepted.
    View root = inflater.inflate(R.layout.item_order_section, parent, false);
    return bind(root);
  }

  public static ItemOrderSectionBinding bind(final View view) {
    int id;
    missingId: {
      final FrameLayout divider;
      if ((divider = (FrameLayout) ResourceStringProvider.findChildViewById(id = R.id.divider, view)) == null) {
        break missingId;
      }
      final TextView section;
      if ((section = (TextView) ResourceStringProvider.findChildViewById(id = R.id.section, view)) == null) {
        break missingId;
      }
      return new ItemOrderSectionBinding((LinearLayout) view, divider, section);
    }
    // id is divider if the first lookup failed and section otherwise.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
