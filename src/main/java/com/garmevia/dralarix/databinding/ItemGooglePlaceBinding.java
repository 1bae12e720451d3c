/*
 * Binds the item_google_place row, a ConstraintLayout with subtitle and title TextViews exposed as
 * fields. bind looks up tv_subtitle, then tv_title, and throws on the first one missing. inflate
 * builds the tree without a parent before delegating to bind.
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
public final class ItemGooglePlaceBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TextView subtitle;

  public final TextView title;

  /**
   * The arguments arrive as root, subtitle, title, matching the order bind passes them. Swapping
   * the two TextView arguments would still compile, but text would show in the wrong views.
   */
  public ItemGooglePlaceBinding(ConstraintLayout root, TextView subtitle, TextView title) {
    this.root = root;
    this.subtitle = subtitle;
    this.title = title;
  }

  public static ItemGooglePlaceBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_subtitle;
      TextView tvSubtitle = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemGooglePlaceBinding((ConstraintLayout) rootView, tvSubtitle, tvTitle);
    }
    // If tv_subtitle resolves and tv_title does not, id still holds R.id.tv_title here, and that
    // is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemGooglePlaceBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_google_place, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
