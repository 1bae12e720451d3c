/*
 * Looks up seven children of the item_reviews_list_item layout in a fixed order and keeps six of
 * them as public fields next to the ConstraintLayout root. Both inflate overloads end in bind, so
 * every binding object has passed the same presence check. If any of description, dot, image,
 * name, rating, status or time is absent, bind throws instead of returning a partly filled
 * binding.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.StatusView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemReviewsListItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView description;

  public final ShapeableImageView image;

  public final TextView name;

  public final AppCompatRatingBar rating;

  public final StatusView status;

  public final TextView time;

  public ItemReviewsListItemBinding(ConstraintLayout rootView,
      TextView description, ShapeableImageView image, TextView name,
      AppCompatRatingBar rating, StatusView status, TextView time) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.name = name;
    this.rating = rating;
    this.status = status;
    this.time = time;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemReviewsListItemBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_reviews_list_item, null, false));
  }

  public static ItemReviewsListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reviews_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemReviewsListItemBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (description == null) {
        break missingId;
      }

      // dot must exist for bind to return, yet the constructor has no parameter for it, so the
      // binding exposes no field for this view and callers reach it only through the root.
      id = R.id.dot;
      TextView dot = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (dot == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = (ShapeableImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (name == null) {
        break missingId;
      }

      id = R.id.rating;
      // Each cast assumes the view under that id has the declared type; a different widget class
      // under the same id ends in ClassCastException rather than the missing-view message.
      AppCompatRatingBar rating = (AppCompatRatingBar) ResourceStringProvider.findChildViewById(id, rootView);
      if (rating == null) {
        break missingId;
      }

      id = R.id.status;
      StatusView status = (StatusView) ResourceStringProvider.findChildViewById(id, rootView);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (time == null) {
        break missingId;
      }

      return new ItemReviewsListItemBinding((ConstraintLayout) rootView, description, image, name,
          rating, status, time);
    }
    // Example: description, dot and image are found but name is absent, so the block is left with
    // id set to R.id.name, and getResourceName turns it into the package-qualified name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
