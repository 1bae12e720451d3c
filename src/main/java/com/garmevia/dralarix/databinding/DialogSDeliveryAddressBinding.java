/*
 * Wraps the views of the delivery address dialog: a list, a swipe refresh layout, a search view
 * and a toolbar. inflate builds the tree from the layout, and bind checks six ids in sequence. It
 * returns a holder if all are found and otherwise throws with the name of the first missing one.
 * Callers reach the views through the public final fields and attach getRoot themselves.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class DialogSDeliveryAddressBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final SearchView searchView;

  public final MaterialToolbar toolbar;

  public DialogSDeliveryAddressBinding(final CoordinatorLayout rootView,
      final RecyclerView recyclerView, final SwipeRefreshLayout refreshLayout,
      final SearchView searchView, final MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * rootView is cast to CoordinatorLayout only after every lookup has succeeded. A root of another
   * type therefore surfaces as a ClassCastException, not as the missing-view message.
   */
  public static DialogSDeliveryAddressBinding bind(final View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // app_bar and collapsing_toolbar are required for binding but are not stored.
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

      // The result is cast to the app's own SearchView class from core.view, so a different view
      // type under this id fails the cast.
      id = R.id.search;
      SearchView searchView = (SearchView) ResourceStringProvider.findChildViewById(id, rootView);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      return new DialogSDeliveryAddressBinding((CoordinatorLayout) rootView, recyclerView,
          refreshLayout, searchView, toolbar);
    }
    // id names the first lookup that came back null. For example, a layout without refresh_layout
    // yields a message naming that id, even if search is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogSDeliveryAddressBinding inflate(final LayoutInflater inflater) {
    // No parent is passed, so nothing is attached. The caller places the returned root.
    return bind(inflater.inflate(R.layout.dialog_s_delivery_address, null, false));
  }
}
