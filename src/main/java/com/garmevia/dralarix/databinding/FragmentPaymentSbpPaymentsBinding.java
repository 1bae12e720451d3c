/*
 * Gives direct references to the widgets of the fragment_payment_sbp_payments layout. inflate
 * builds the tree with no parent and passes it to bind. bind casts the root to FrameLayout, then
 * checks four IDs in order and breaks out at the first null result. All four found views become
 * fields next to the root. A missing view ends in a NullPointerException that names its resource.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentPaymentSbpPaymentsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout placeholder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Assigns the views as passed with no null checks; only bind verifies them.
   */
  public FragmentPaymentSbpPaymentsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull LinearLayout placeholder,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.placeholder = placeholder;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentSbpPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_payment_sbp_payments, null, false));
  }

  @NonNull
  public static FragmentPaymentSbpPaymentsBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by resource name.
    FrameLayout rootView_ = (FrameLayout) rootView;
    int id;
    // A null lookup breaks out and skips the return, with id left at the ID that was not found.
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.placeholder;
      LinearLayout placeholder = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new FragmentPaymentSbpPaymentsBinding(rootView_, emptyView, placeholder,
          recyclerView, refreshLayout);
    }
    // Produces the full package:type/entry name; if empty_view and placeholder are both missing,
    // only empty_view is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
