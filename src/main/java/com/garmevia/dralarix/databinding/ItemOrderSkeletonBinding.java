/*
 * Binds a placeholder order row whose ConstraintLayout root is the only view kept. bind still
 * requires six children, view and view1 through view5, so the skeleton layout must keep all six
 * ids even though no field refers to them.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemOrderSkeletonBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public ItemOrderSkeletonBinding(final ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static ItemOrderSkeletonBinding inflate(final LayoutInflater layoutInflater) {
    // Inflated without a parent, so the root is detached until a caller adds it.
    return bind(layoutInflater.inflate(R.layout.item_order_skeleton, null, false));
  }

  public static ItemOrderSkeletonBinding bind(final View view) {
    int id;
    missingId: {
      // The checks run view, view1, view2, view3, view4, view5; if view3 is the first absent, the
      // thrown message names view3 and the last two are not looked up.
      if (ResourceStringProvider.findChildViewById(id = R.id.view, view) == null) {
        break missingId;
      }
      if (ResourceStringProvider.findChildViewById(id = R.id.view1, view) == null) {
        break missingId;
      }
      if (ResourceStringProvider.findChildViewById(id = R.id.view2, view) == null) {
        break missingId;
      }
      if (ResourceStringProvider.findChildViewById(id = R.id.view3, view) == null) {
        break missingId;
      }
      if (ResourceStringProvider.findChildViewById(id = R.id.view4, view) == null) {
        break missingId;
      }
      if (ResourceStringProvider.findChildViewById(id = R.id.view5, view) == null) {
        break missingId;
      }
      // Only the root is passed on; the six children can be reached only through it.
      return new ItemOrderSkeletonBinding((ConstraintLayout) view);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
