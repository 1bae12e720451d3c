/*
 * Binds the item_loyalty card, a ConstraintLayout with amount, note, subtitle and title TextViews
 * that are all kept as fields. bind looks them up in that order under the root and throws
 * NullPointerException with the resource name of the first absent id. Both inflate overloads
 * inflate without attaching and then hand the view to bind.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

/** A concrete {@link ViewBinding} for use when the root is a ConstraintLayout. */
public final class ItemLoyaltyBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TextView amount;

  public final TextView note;

  public final TextView subtitle;

  public final TextView title;

  /**
   * After the root, the parameters follow bind's lookup order. All four are TextViews, so the
   * compiler cannot catch arguments passed in the wrong slots.
   */
  public ItemLoyaltyBinding(ConstraintLayout root, TextView amount, TextView note,
      TextView subtitle, TextView title) {
    this.root = root;
    this.amount = amount;
    this.note = note;
    this.subtitle = subtitle;
    this.title = title;
  }

  public static ItemLoyaltyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_amount;
      TextView tvAmount = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvNote == null) {
        break missingId;
      }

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

      return new ItemLoyaltyBinding((ConstraintLayout) rootView, tvAmount, tvNote, tvSubtitle,
          tvTitle);
    }
    // This line is reached only by a break. For example, if tv_amount and tv_note resolve but
    // tv_subtitle does not, id still holds R.id.tv_subtitle, and its full resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemLoyaltyBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_loyalty, null, false));
  }

  public static ItemLoyaltyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attach stays false here so that inflate returns the row rather than parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
