/*
 * Checks that the dialog_hide_and_out_of_stock_select layout contains its hide and out_of_stock
 * MenuItemView children, and wraps only the root LinearLayout. inflate inflates the layout with no
 * parent and passes it to bind.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.MenuItemView;

import androidx.viewbinding.ViewBinding;

public final class DialogHideAndOutOfStockSelectBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Takes just the root; callers who need the two menu items have to look them up through getRoot
   * themselves.
   */
  public DialogHideAndOutOfStockSelectBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogHideAndOutOfStockSelectBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_hide_and_out_of_stock_select, null, false));
  }

  public static DialogHideAndOutOfStockSelectBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.hide;
      MenuItemView hide = (MenuItemView) ResourceStringProvider.findChildViewById(id, rootView);
      if (hide == null) {
        break missingId;
      }

      id = R.id.out_of_stock;
      MenuItemView outOfStock = (MenuItemView) ResourceStringProvider.findChildViewById(id, rootView);
      if (outOfStock == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the found views are discarded and just
      // the cast root is stored.
      return new DialogHideAndOutOfStockSelectBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
