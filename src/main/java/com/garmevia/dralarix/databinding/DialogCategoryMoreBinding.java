/*
 * Wraps the dialog_category_more layout in a binding that exposes only its LinearLayout root. bind
 * still requires six text views, looks them up in a fixed order and throws naming the first one
 * absent. The views themselves are not kept, so callers reach them through getRoot().
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class DialogCategoryMoreBinding implements ViewBinding {
  public final LinearLayout rootView;

  public DialogCategoryMoreBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogCategoryMoreBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_category_more, null, false));
  }

  public static DialogCategoryMoreBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be reported by resource name.
    int id;
    // A null lookup leaves this block before the return, with id naming the missing entry.
    missingId: {
      id = R.id.delete;
      // Each of the six lookups is cast to TextView, so a view of another type under one of these
      // IDs throws ClassCastException.
      TextView delete = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (edit == null) {
        break missingId;
      }

      id = R.id.hide;
      TextView hide = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (hide == null) {
        break missingId;
      }

      id = R.id.out_of_stock;
      TextView outOfStock = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (outOfStock == null) {
        break missingId;
      }

      id = R.id.preview;
      TextView preview = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (preview == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (share == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all six checks, so a root of another type throws
      // ClassCastException.
      return new DialogCategoryMoreBinding((LinearLayout) rootView);
    }
    // For example, a missing share entry gives a message ending in id/share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
