/*
 * Binds the item_reviews_list_header layout, whose root is a MaterialCardView, to its
 * average-rating and total-reviews text views. inflate builds the layout either with no parent or
 * against a given parent, then hands the root to bind. bind resolves the two children in order and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class ItemReviewsListHeaderBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final TextView averageRating;

  public final TextView totalReviews;

  public ItemReviewsListHeaderBinding(MaterialCardView rootView,
      TextView averageRating, TextView totalReviews) {
    this.rootView = rootView;
    this.averageRating = averageRating;
    this.totalReviews = totalReviews;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemReviewsListHeaderBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not turned into LayoutParams at inflation;
    // the container that later adds the view decides them.
    return bind(inflater.inflate(R.layout.item_reviews_list_header, null, false));
  }

  public static ItemReviewsListHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reviews_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemReviewsListHeaderBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.average_rating;
      TextView averageRating = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (averageRating == null) {
        break missingId;
      }

      id = R.id.total_reviews;
      TextView totalReviews = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (totalReviews == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a MaterialCardView, for instance
      // when bind is handed the root of another layout.
      return new ItemReviewsListHeaderBinding((MaterialCardView) rootView, averageRating,
          totalReviews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
