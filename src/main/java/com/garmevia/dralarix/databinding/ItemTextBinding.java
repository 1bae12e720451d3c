/*
 * Wraps the root ConstraintLayout of R.layout.item_text and its title TextView; both inflate
 * overloads end in bind, which throws NullPointerException naming the title id if that child is
 * absent.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  public ItemTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root is unattached and has no parent LayoutParams.
    return bind(inflater.inflate(R.layout.item_text, null, false));
  }

  /** Inflated into [parent], added to it when attachToParent. */
  public static ItemTextBinding inflate(LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from adding the view; parent only supplies
    // LayoutParams and the addView below does any attaching.
    View root = inflater.inflate(R.layout.item_text, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ResourceStringProvider.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      return new ItemTextBinding((ConstraintLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
