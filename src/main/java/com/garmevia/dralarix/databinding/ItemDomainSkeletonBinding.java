/*
 * Binds the item_domain_skeleton layout. inflate builds the view tree without a parent and passes
 * it to bind, which requires four child ids to resolve before it wraps the root. Only the
 * ConstraintLayout root is kept, so callers reach every other view through getRoot.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

/** A concrete {@link ViewBinding} for use when the root is a ConstraintLayout. */
public final class ItemDomainSkeletonBinding implements ViewBinding {
  public final ConstraintLayout root;

  public ItemDomainSkeletonBinding(ConstraintLayout root) {
    this.root = root;
  }

  public static ItemDomainSkeletonBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block to one shared error path. Because id is
    // reassigned before every lookup, it holds the id that came back null.
    missingId: {
      id = R.id.view1;
      View view1 = ResourceStringProvider.findChildViewById(id, rootView);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ResourceStringProvider.findChildViewById(id, rootView);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ResourceStringProvider.findChildViewById(id, rootView);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ResourceStringProvider.findChildViewById(id, rootView);
      if (view4 == null) {
        break missingId;
      }

      return new ItemDomainSkeletonBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemDomainSkeletonBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes in the XML are not turned into layout
    // params.
    return bind(inflater.inflate(R.layout.item_domain_skeleton, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
