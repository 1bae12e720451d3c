/*
 * Binds the item_industry row. bind checks that iv_icon and tv_title exist under the
 * ConstraintLayout root and then keeps only that root. inflate builds the tree without a parent
 * and delegates to bind.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

/** A concrete {@link ViewBinding} for use when the root is a ConstraintLayout. */
public final class ItemIndustryBinding implements ViewBinding {
  public final ConstraintLayout root;

  public ItemIndustryBinding(ConstraintLayout root) {
    this.root = root;
  }

  public static ItemIndustryBinding bind(View rootView) {
    int id;
    // The labeled block routes both failed lookups to one error path. id is set before each
    // lookup, so it always names the child that came back null.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after the children resolve, so a missing child is reported before a
      // wrong root type.
      return new ItemIndustryBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemIndustryBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_industry, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
