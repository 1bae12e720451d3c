/*
 * Binds the item_dot_text layout. bind checks that its two TextViews, textView9 and tv_content,
 * exist before it wraps the ConstraintLayout root, and inflate creates the tree without a parent
 * and delegates to bind.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

/** A concrete {@link ViewBinding} for use when the root is a ConstraintLayout. */
public final class ItemDotTextBinding implements ViewBinding {
  public final ConstraintLayout root;

  public ItemDotTextBinding(ConstraintLayout root) {
    this.root = root;
  }

  public static ItemDotTextBinding bind(View rootView) {
    int id;
    // A missing id breaks to the shared error path below with id still set to that lookup's id.
    // The checks run in order, so the first absent view is the one reported.
    missingId: {
      id = R.id.textView9;
      TextView textView9 = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemDotTextBinding((ConstraintLayout) rootView);
    }
    // This line is reached only after a break. getResourceName turns the failing integer id back
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemDotTextBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_dot_text, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
