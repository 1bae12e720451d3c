/*
 * Binds one entry of an order timeline: a ConstraintLayout root with a drop-down button, a
 * contents container, and date-time and text views. Both inflate overloads load
 * item_order_timeline and pass the root to bind, which also requires bottom_line, dot and top_line
 * without keeping them. The three-argument inflate attaches to parent only when asked, while the
 * one-argument form returns a detached view.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemOrderTimelineBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final ImageButton btnDropDown;

  public final LinearLayout llContents;

  public final TextView tvDateTime;

  public final TextView tvText;

  public ItemOrderTimelineBinding(final ConstraintLayout rootLayout,
      final ImageButton btnDropDown, final LinearLayout llContents, final TextView tvDateTime,
      final TextView tvText) {
    this.rootLayout = rootLayout;
    this.btnDropDown = btnDropDown;
    this.llContents = llContents;
    this.tvDateTime = tvDateTime;
    this.tvText = tvText;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static ItemOrderTimelineBinding inflate(final LayoutInflater layoutInflater,
      final android.view.ViewGroup parent, final boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so bind runs on the same root
    // either way; attachToParent true requires a non-null parent.
    View root = layoutInflater.inflate(R.layout.item_order_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemOrderTimelineBinding inflate(final LayoutInflater layoutInflater) {
    // With no parent, the root's layout attributes are not turned into layout params until it is
    // added somewhere.
    return bind(layoutInflater.inflate(R.layout.item_order_timeline, null, false));
  }

  public static ItemOrderTimelineBinding bind(final View view) {
    int id;
    missingId: {
      // bottom_line, dot and top_line are presence checks only; removing them from the layout
      // makes bind throw even though no field uses them.
      if (ResourceStringProvider.findChildViewById(id = R.id.bottom_line, view) == null) {
        break missingId;
      }
      final ImageButton btnDropDown;
      if ((btnDropDown = (ImageButton) ResourceStringProvider.findChildViewById(id = R.id.btn_drop_down, view)) == null) {
        break missingId;
      }
      if (ResourceStringProvider.findChildViewById(id = R.id.dot, view) == null) {
        break missingId;
      }
      final LinearLayout llContents;
      if ((llContents = (LinearLayout) ResourceStringProvider.findChildViewById(id = R.id.ll_contents, view)) == null) {
        break missingId;
      }
      if (ResourceStringProvider.findChildViewById(id = R.id.top_line, view) == null) {
        break missingId;
      }
      final TextView tvDateTime;
      if ((tvDateTime = (TextView) ResourceStringProvider.findChildViewById(id = R.id.tv_date_time, view)) == null) {
        break missingId;
      }
      final TextView tvText;
      if ((tvText = (TextView) ResourceStringProvider.findChildViewById(id = R.id.tv_text, view)) == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout only after all seven lookups have succeeded.
      return new ItemOrderTimelineBinding((ConstraintLayout) view, btnDropDown, llContents, tvDateTime, tvText);
    }
    // id is left at the failed lookup; a missing dot after btn_drop_down succeeded reports dot.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
