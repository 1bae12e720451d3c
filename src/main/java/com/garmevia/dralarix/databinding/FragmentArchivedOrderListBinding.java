/*
 * Holds typed references to the views of the archived order list layout, built either by inflate,
 * which creates the layout and passes its root on, or by bind, which takes an already inflated
 * root. bind looks up each required child by id in a fixed order and returns a binding only when
 * every lookup succeeds. If a lookup fails, it throws and names the first id that was not found.
 * The app bar and collapsing toolbar must exist but are not stored, and every field is final, so a
 * binding keeps the same views for its whole life.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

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

public final class FragmentArchivedOrderListBinding implements ViewBinding {
  /**
   * The layout root. bind casts the bound view to CoordinatorLayout before storing it, and getRoot
   * hands it out.
   */
  public final CoordinatorLayout rootView;

  public final ImageView emptyView;

  public final TextView emptyViewText;

  public final TextView noResults;

  public final ScrollView placeholder;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final SearchView searchView;

  public final MaterialToolbar toolbar;

  /**
   * Only assigns the given views and does no checks. Code that calls this directly instead of
   * going through bind must supply non-null views itself.
   */
  public FragmentArchivedOrderListBinding(CoordinatorLayout rootView,
      ImageView emptyView, TextView emptyViewText, TextView noResults,
      ScrollView placeholder, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, SearchView searchView,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.emptyViewText = emptyViewText;
    this.noResults = noResults;
    this.placeholder = placeholder;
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
   * The root gets a null parent and attachToRoot is false, so the caller must add getRoot() to a
   * container. Layout parameters on the root element are not resolved against any parent here.
   */
  public static FragmentArchivedOrderListBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_archived_order_list, null, false));
  }

  public static FragmentArchivedOrderListBinding bind(View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Every failed lookup breaks out of this labeled block, skips the constructor and falls
    // through to the throw. For example, a missing empty_view leaves id equal to R.id.empty_view,
    // and the message names that id.
    missingId: {
      // The first lookup in the order, so if several views are absent the error reports only the
      // earliest one.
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

      // Casting here means a root of another type fails with ClassCastException rather than the
      // missing-view error. That happens only after the app bar and collapsing toolbar were found.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.empty_view;
      ImageView emptyView = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_view_text;
      TextView emptyViewText = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (emptyViewText == null) {
        break missingId;
      }

      id = R.id.no_results;
      TextView noResults = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (noResults == null) {
        break missingId;
      }

      id = R.id.placeholder;
      ScrollView placeholder = (ScrollView) ResourceStringProvider.findChildViewById(id, rootView);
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

      id = R.id.search_view;
      SearchView searchView = (SearchView) ResourceStringProvider.findChildViewById(id, rootView);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new FragmentArchivedOrderListBinding(rootLayout, emptyView,
          emptyViewText, noResults, placeholder, recyclerView, refreshLayout, searchView, toolbar);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message points at
    // the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
