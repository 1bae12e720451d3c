/*
 * Binds the item_error layout, whose ConstraintLayout root holds an error message, a progress bar
 * and a retry button. bind looks up the three children in order and throws on the first absent
 * one, keeping only the root. inflate creates the tree with no parent and delegates to bind.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

/** A concrete {@link ViewBinding} for use when the root is a ConstraintLayout. */
public final class ItemErrorBinding implements ViewBinding {
  public final ConstraintLayout root;

  public ItemErrorBinding(ConstraintLayout root) {
    this.root = root;
  }

  public static ItemErrorBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.error_msg;
      // Each lookup result is cast to its widget type. A view with the right id but another class
      // therefore fails with ClassCastException rather than with the missing-id error.
      TextView errorMsg = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ResourceStringProvider.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = (Button) ResourceStringProvider.findChildViewById(id, rootView);
      if (retryButton == null) {
        break missingId;
      }

      return new ItemErrorBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemErrorBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_error, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
