/*
 * Binds a payout summary layout rooted in a LinearLayout. The only inflate overload inflates
 * without a parent before binding. bind checks eleven ids in a fixed order and stops at the first
 * one whose lookup yields null, throwing with that id's full resource name. When all are present,
 * seven of them become public fields and the root is cast to LinearLayout.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the dralarix_pay_payout_info layout. Seven children are exposed, while divider,
 * guideline2, textView13 and textView17 are only required to exist.
 */
public final class DralarixPayPayoutInfoBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout bank;

  public final LinearLayout emptyView;

  public final ShapeableImageView icon;

  /**
   * Holds the view with id tv_payouts_info. title, totalPaid and upcoming likewise hold the tv_
   * ids under names without the prefix.
   */
  public final TextView payoutsInfo;

  public final TextView title;

  public final TextView totalPaid;

  public final TextView upcoming;

  public DralarixPayPayoutInfoBinding(LinearLayout rootView, LinearLayout bank,
      LinearLayout emptyView, ShapeableImageView icon,
      TextView payoutsInfo, TextView title, TextView totalPaid,
      TextView upcoming) {
    this.rootView = rootView;
    this.bank = bank;
    this.emptyView = emptyView;
    this.icon = icon;
    this.payoutsInfo = payoutsInfo;
    this.title = title;
    this.totalPaid = totalPaid;
    this.upcoming = upcoming;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DralarixPayPayoutInfoBinding inflate(LayoutInflater inflater) {
    // No parent is given, so layout attributes on the root element are not applied until a caller
    // adds the view with its own LayoutParams.
    return bind(inflater.inflate(R.layout.dralarix_pay_payout_info, null, false));
  }

  public static DralarixPayPayoutInfoBinding bind(View rootView) {
    // id holds the first required child view that could not be found.
    int id;
    missingId: {
      id = R.id.bank;
      LinearLayout bank = ResourceStringProvider.findChildViewById(R.id.bank, rootView);
      if (bank == null) {
        break missingId;
      }

      // divider is looked up as a plain View, so any view class with this id passes. It is not
      // stored.
      id = R.id.divider;
      View divider = ResourceStringProvider.findChildViewById(R.id.divider, rootView);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ResourceStringProvider.findChildViewById(R.id.empty_view, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ResourceStringProvider.findChildViewById(R.id.guideline2, rootView);
      if (guideline2 == null) {
        break missingId;
      }

      // The field icon holds the view with id iv_icon, so a failure here reports iv_icon, not
      // icon.
      id = R.id.iv_icon;
      ShapeableImageView icon = ResourceStringProvider.findChildViewById(R.id.iv_icon, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ResourceStringProvider.findChildViewById(R.id.textView13, rootView);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ResourceStringProvider.findChildViewById(R.id.textView17, rootView);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.tv_payouts_info;
      TextView payoutsInfo = ResourceStringProvider.findChildViewById(R.id.tv_payouts_info, rootView);
      if (payoutsInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ResourceStringProvider.findChildViewById(R.id.tv_title, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_total_paid;
      TextView totalPaid = ResourceStringProvider.findChildViewById(R.id.tv_total_paid, rootView);
      if (totalPaid == null) {
        break missingId;
      }

      id = R.id.tv_upcoming;
      TextView upcoming = ResourceStringProvider.findChildViewById(R.id.tv_upcoming, rootView);
      if (upcoming == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout, even after all
      // eleven lookups pass.
      return new DralarixPayPayoutInfoBinding((LinearLayout) rootView, bank, emptyView, icon,
          payoutsInfo, title, totalPaid, upcoming);
    }
    // If empty_view and tv_title are both missing, the message names empty_view, because it is
    // checked third and tv_title ninth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
