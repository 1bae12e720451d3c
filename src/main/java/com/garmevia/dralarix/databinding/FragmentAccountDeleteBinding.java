/*
 * Gives typed access to the account-deletion screen. It holds the delete and try-again buttons,
 * two LinearLayout containers, a progress bar, three StatusView rows, a status text and the
 * toolbar. inflate creates the layout and passes it to bind. bind resolves every required id in a
 * fixed order and throws with the first missing one's resource name. All fields are final and come
 * from a single successful bind.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.StatusView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class FragmentAccountDeleteBinding implements ViewBinding {
  /**
   * Comes from casting the view handed to bind rather than from an id lookup.
   */
  public final CoordinatorLayout rootView;

  public final MaterialButton btnDelete;

  public final MaterialButton btnTryAgain;

  public final LinearLayout errorView;

  public final ProgressBar progressBar;

  public final LinearLayout resultView;

  public final StatusView statusIncompletePayouts;

  public final StatusView statusIncompleteRefunds;

  public final StatusView statusUnfulfilledOrders;

  public final MaterialToolbar toolbar;

  public final TextView tvStatusText;

  /**
   * errorView and resultView are both LinearLayout, and the three StatusView parameters are also
   * alike in type. Transposing any of them compiles but wires the wrong view, so the order must
   * match bind's call.
   */
  public FragmentAccountDeleteBinding(CoordinatorLayout rootView,
      MaterialButton btnDelete, MaterialButton btnTryAgain,
      LinearLayout errorView, ProgressBar progressBar,
      LinearLayout resultView, StatusView statusIncompletePayouts,
      StatusView statusIncompleteRefunds, StatusView statusUnfulfilledOrders,
      MaterialToolbar toolbar, TextView tvStatusText) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnTryAgain = btnTryAgain;
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.resultView = resultView;
    this.statusIncompletePayouts = statusIncompletePayouts;
    this.statusIncompleteRefunds = statusIncompleteRefunds;
    this.statusUnfulfilledOrders = statusUnfulfilledOrders;
    this.toolbar = toolbar;
    this.tvStatusText = tvStatusText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied and nothing is attached, so the caller must attach the returned root
   * itself.
   */
  public static FragmentAccountDeleteBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_account_delete, null, false));
  }

  public static FragmentAccountDeleteBinding bind(View rootView) {
    // Holds the current id so the failure message after the block names the view that was missing.
    int id;
    // Each null result jumps to the error path below; success leaves only through the return
    // inside.
    missingId: {
      // The app bar, collapsing toolbar and scroll view must be present but are not stored.
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      MaterialButton btnDelete = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_try_again;
      MaterialButton btnTryAgain = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException, which is a different error from
      // the missing-view exception.
      CoordinatorLayout rootView1 = (CoordinatorLayout) rootView;

      // Every cast in bind assumes the view with this id has the stated type; a view that exists
      // but has a different class raises ClassCastException rather than breaking to the missing-id
      // path.
      id = R.id.error_view;
      LinearLayout errorView = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ResourceStringProvider.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.result_view;
      LinearLayout resultView = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (resultView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ResourceStringProvider.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.status_incomplete_payouts;
      StatusView statusIncompletePayouts = (StatusView) ResourceStringProvider.findChildViewById(id, rootView);
      if (statusIncompletePayouts == null) {
        break missingId;
      }

      id = R.id.status_incomplete_refunds;
      StatusView statusIncompleteRefunds = (StatusView) ResourceStringProvider.findChildViewById(id, rootView);
      if (statusIncompleteRefunds == null) {
        break missingId;
      }

      id = R.id.status_unfulfilled_orders;
      StatusView statusUnfulfilledOrders = (StatusView) ResourceStringProvider.findChildViewById(id, rootView);
      if (statusUnfulfilledOrders == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_status_text;
      TextView tvStatusText = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvStatusText == null) {
        break missingId;
      }

      // The order follows the constructor, which matters because several of these arguments share
      // a type.
      return new FragmentAccountDeleteBinding(rootView1, btnDelete, btnTryAgain,
          errorView, progressBar, resultView, statusIncompletePayouts, statusIncompleteRefunds,
          statusUnfulfilledOrders, toolbar, tvStatusText);
    }
    // Example: if the layout lacks tv_status_text but has everything else, id ends as
    // R.id.tv_status_text and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
