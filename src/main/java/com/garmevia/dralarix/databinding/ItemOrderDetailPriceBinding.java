/*
 * Binds a title and value row for a price, rooted at a LinearLayout. The two inflate overloads
 * load item_order_detail_price and pass the root to bind, which fills the title and value fields
 * or throws when either lookup returns null.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemOrderDetailPriceBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  public final TextView title;

  public final TextView value;

  public ItemOrderDetailPriceBinding(final LinearLayout rootLayout, final TextView title,
      final TextView value) {
    this.rootLayout = rootLayout;
    this.title = title;
    this.value = value;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static ItemOrderDetailPriceBinding inflate(final LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, giving a detached root.
    return inflate(inflater, null, false);
  }

  public static ItemOrderDetailPriceBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the row itself; parent only
    // shapes its layout params, and attaching is left to addView. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_order_detail_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemOrderDetailPriceBinding bind(final View view) {
    int id;
    missingId: {
      final TextView title;
      if ((title = (TextView) ResourceStringProvider.findChildViewById(id = R.id.title, view)) == null) {
        break missingId;
      }
      final TextView value;
      if ((value = (TextView) ResourceStringProvider.findChildViewById(id = R.id.value, view)) == null) {
        break missingId;
      }
      return new ItemOrderDetailPriceBinding((LinearLayout) view, title, value);
    }
    // id holds the last id looked up, so a missing value reports value, while a missing title
    // reports title and value is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
