/*
 * Binds one group of an order's products under a LinearLayout root. The group has a title row with
 * a more button, a progress indicator with its text, a customer note container and text, a
 * placed-at text and a RecyclerView for the products. inflate builds item_order_product_groups
 * detached, and bind fills eight fields, one per lookup, failing on the first id whose lookup
 * returns null. Every id checked here is also kept as a field.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;

public final class ItemOrderProductGroupsBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  public final ImageButton btnGroupMore;

  public final LinearProgressIndicator groupProgress;

  public final LinearLayout llCustomerNote;

  public final LinearLayout llGroupTitle;

  /**
   * Nothing in this class sets an adapter or layout manager on the RecyclerView; whoever uses the
   * binding has to configure it.
   */
  public final RecyclerView rvProducts;

  public final TextView tvCustomerNote;

  public final TextView tvGroupProgress;

  public final TextView tvPlacedAt;

  public ItemOrderProductGroupsBinding(final LinearLayout rootLayout,
      final ImageButton btnGroupMore, final LinearProgressIndicator groupProgress,
      final LinearLayout llCustomerNote, final LinearLayout llGroupTitle,
      final RecyclerView rvProducts, final TextView tvCustomerNote, final TextView tvGroupProgress,
      final TextView tvPlacedAt) {
    this.rootLayout = rootLayout;
    this.btnGroupMore = btnGroupMore;
    this.groupProgress = groupProgress;
    this.llCustomerNote = llCustomerNote;
    this.llGroupTitle = llGroupTitle;
    this.rvProducts = rvProducts;
    this.tvCustomerNote = tvCustomerNote;
    this.tvGroupProgress = tvGroupProgress;
    this.tvPlacedAt = tvPlacedAt;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static ItemOrderProductGroupsBinding inflate(final LayoutInflater layoutInflater) {
    // The group is inflated with no parent, so it is returned detached and must be added to a
    // container by the caller.
    return bind(layoutInflater.inflate(R.layout.item_order_product_groups, null, false));
  }

  public static ItemOrderProductGroupsBinding bind(final View view) {
    int id;
    missingId: {
      final ImageButton btnGroupMore;
      // Lookups run in this order, and id is overwritten before each one, so the exception names
      // only the first missing view in this sequence, not all of them.
      if ((btnGroupMore = (ImageButton) ResourceStringProvider.findChildViewById(id = R.id.btn_group_more, view)) == null) {
        break missingId;
      }
      final LinearProgressIndicator groupProgress;
      if ((groupProgress = (LinearProgressIndicator) ResourceStringProvider.findChildViewById(id = R.id.group_progress, view)) == null) {
        break missingId;
      }
      final LinearLayout llCustomerNote;
      if ((llCustomerNote = (LinearLayout) ResourceStringProvider.findChildViewById(id = R.id.ll_customer_note, view)) == null) {
        break missingId;
      }
      final LinearLayout llGroupTitle;
      if ((llGroupTitle = (LinearLayout) ResourceStringProvider.findChildViewById(id = R.id.ll_group_title, view)) == null) {
        break missingId;
      }
      final RecyclerView rvProducts;
      if ((rvProducts = (RecyclerView) ResourceStringProvider.findChildViewById(id = R.id.rv_products, view)) == null) {
        break missingId;
      }
      final TextView tvCustomerNote;
      if ((tvCustomerNote = (TextView) ResourceStringProvider.findChildViewById(id = R.id.tv_customer_note, view)) == null) {
        break missingId;
      }
      final TextView tvGroupProgress;
      if ((tvGroupProgress = (TextView) ResourceStringProvider.findChildViewById(id = R.id.tv_group_progress, view)) == null) {
        break missingId;
      }
      final TextView tvPlacedAt;
      if ((tvPlacedAt = (TextView) ResourceStringProvider.findChildViewById(id = R.id.tv_placed_at, view)) == null) {
        break missingId;
      }
      // The arguments follow the constructor's parameter order, and the root is cast to
      // LinearLayout.
      return new ItemOrderProductGroupsBinding((LinearLayout) view, btnGroupMore, groupProgress,
          llCustomerNote, llGroupTitle, rvProducts, tvCustomerNote, tvGroupProgress, tvPlacedAt);
    }
    // If tv_customer_note is the first id to come back null, its name appears in this message, and
    // the later ids are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
