/*
 * Gives direct references to the widgets of the fragment_payment_methods layout. inflate builds
 * the tree with no parent and passes it to bind. bind checks five IDs in a fixed order and breaks
 * out at the first null result. The root must be a CoordinatorLayout. The app bar and collapsing
 * toolbar must exist but are not kept. The methods list, the refresh layout and the toolbar become
 * fields.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class FragmentPaymentMethodsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView methods;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Assigns the views as passed with no checks; bind is what guarantees they were found.
   */
  public FragmentPaymentMethodsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView methods, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.methods = methods;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_payment_methods, null, false));
  }

  @NonNull
  public static FragmentPaymentMethodsBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by resource name.
    int id;
    // A null lookup breaks out here and skips the return, with id naming the view that was not
    // found.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // Cast after the app bar checks, so a root of the wrong type throws ClassCastException only
      // once app_bar and collapsing_toolbar are found.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.methods;
      RecyclerView methods = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
      if (methods == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached when all five lookups succeeded.
      return new FragmentPaymentMethodsBinding(rootView_, methods, refreshLayout,
          toolbar);
    }
    // Gives the full package:type/entry name; with methods and toolbar both missing, only methods
    // is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
