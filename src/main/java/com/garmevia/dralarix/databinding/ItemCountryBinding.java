/*
 * Binds the item_country layout to typed references. inflate creates the tree and can add it to a
 * parent, then bind resolves the code and title TextViews by id before building the holder. Both
 * children are required: if either is absent, bind throws a NullPointerException naming the
 * missing id instead of returning a partial binding.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemCountryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView title;

  public ItemCountryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView code,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.code = code;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here, and attaching is left to addView below.
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, on a break, it names the view that was not
    // found; code is checked before title.
    missingId: {
      id = R.id.code;
      TextView code = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (code == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemCountryBinding((ConstraintLayout) rootView, code, title);
    }
    // For example, if title is missing, id still equals R.id.title here and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
