/*
 * Binds a title and value row rooted at a LinearLayout. Both inflate overloads load
 * item_order_detail_info and hand the result to bind, which requires the title and value text
 * views to be found and throws a NullPointerException naming the first one missing.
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

public final class ItemOrderDetailInfoBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  public final TextView title;

  public final TextView value;

  public ItemOrderDetailInfoBinding(final LinearLayout rootLayout, final TextView title,
      final TextView value) {
    this.rootLayout = rootLayout;
    this.title = title;
    this.value = value;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static ItemOrderDetailInfoBinding inflate(final LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the row comes back detached and
    // without layout params from a container.
    return inflate(inflater, null, false);
  }

  public static ItemOrderDetailInfoBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The inflater itself never attaches the view; parent only supplies layout params, and addView
    // below attaches it when asked. Passing attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_order_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemOrderDetailInfoBinding bind(final View view) {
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
      return new ItemOrderDetailInfoBinding((LinearLayout) view, title, value);
    }
    // Reached when the title or value lookup returns null; id names whichever of the two failed
    // first, title being checked before value.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
