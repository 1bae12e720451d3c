/*
 * Binds the order-list screen layout to typed view references so callers reach its views without
 * repeated lookups. Either inflate creates the layout and hands it to bind, or bind is given an
 * existing root. bind checks each required child in a fixed order, casts the root to a
 * CoordinatorLayout and passes the found views to the constructor. The constructor also fills
 * three more fields by searching the root itself, so those are set whenever an instance is built.
 * A missing required view stops binding with a NullPointerException naming that view's resource.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.EmptyAdd;
import com.garmevia.dralarix.core.view.SearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds one reference per view; every field is final and set once in the constructor, so a binding
 * stays tied to the single view tree it was built from.
 */
public final class FragmentOrderListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final EmptyAdd emptyButton;

  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final TextView emptyViewText;

  @NonNull
  public final Chip fulfillmentCombined;

  @NonNull
  public final ChipGroup fulfillmentGroup;

  @NonNull
  public final HorizontalScrollView hsvQuickFilters;

  @NonNull
  public final HorizontalScrollView hsvSeveralFilters;

  @NonNull
  public final TextView noResults;

  @NonNull
  public final ScrollView placeholder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  public final com.google.android.material.appbar.AppBarLayout appBar;

  /**
   * Filled by the same kind of lookup as appBar, so it is null when the tree has no
   * dialog_price_demo view.
   */
  public final android.widget.FrameLayout dialogPriceDemo;

  /**
   * Nested binding built in the constructor from the empty_list child; its views are reached
   * through this object rather than stored here one by one.
   */
  public final LayoutEmptyListBinding emptyList;

  /**
   * All arguments must come from the same inflated tree as rootView, because the constructor also
   * searches rootView for the app bar, the dialog_price_demo frame and the empty_list child.
   */
  public FragmentOrderListBinding(@NonNull CoordinatorLayout rootView, @NonNull EmptyAdd emptyButton,
      @NonNull ImageView emptyView, @NonNull TextView emptyViewText, @NonNull Chip fulfillmentCombined,
      @NonNull ChipGroup fulfillmentGroup, @NonNull HorizontalScrollView hsvQuickFilters,
      @NonNull HorizontalScrollView hsvSeveralFilters, @NonNull TextView noResults,
      @NonNull ScrollView placeholder, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull SearchView searchView,
      @NonNull TabLayout tabLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    // These lookups run in the constructor rather than in bind, so an instance made by calling the
    // constructor directly still gets these three views; the AppBarLayout found by bind is only
    // checked and then dropped.
    this.appBar = rootView.findViewById(R.id.app_bar);
    this.dialogPriceDemo = rootView.findViewById(R.id.dialog_price_demo);
    this.emptyList = LayoutEmptyListBinding.bind(rootView.findViewById(R.id.empty_list));
    this.emptyButton = emptyButton;
    this.emptyView = emptyView;
    this.emptyViewText = emptyViewText;
    this.fulfillmentCombined = fulfillmentCombined;
    this.fulfillmentGroup = fulfillmentGroup;
    this.hsvQuickFilters = hsvQuickFilters;
    this.hsvSeveralFilters = hsvSeveralFilters;
    this.noResults = noResults;
    this.placeholder = placeholder;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the new tree unattached and ignores the root's
    // layout_ attributes, so the caller must add getRoot() to a container itself.
    return bind(inflater.inflate(R.layout.fragment_order_list, null, false));
  }

  /**
   * Works on a tree that is already inflated, such as the one inflate produces; the root must be a
   * CoordinatorLayout or the cast below throws ClassCastException.
   */
  @NonNull
  public static FragmentOrderListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Every failed check breaks out of this labeled block to the shared error path after it; only
    // a pass that finds every view reaches the return.
    missingId: {
      // The collapsing toolbar must exist but is not kept in the binding. Removing it or the app
      // bar from the layout makes bind throw.
      id = R.id.app_bar;
      AppBarLayout appBar = ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The cast comes after the app bar and collapsing toolbar checks, so a layout missing either
      // view is reported as a missing view even if its root type is also wrong.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.empty_button;
      EmptyAdd emptyButton = ResourceStringProvider.findChildViewById(id, rootView);
      if (emptyButton == null) {
        break missingId;
      }

      id = R.id.empty_view;
      ImageView emptyView = ResourceStringProvider.findChildViewById(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_view_text;
      TextView emptyViewText = ResourceStringProvider.findChildViewById(id, rootView);
      if (emptyViewText == null) {
        break missingId;
      }

      id = R.id.fulfillment_combined;
      Chip fulfillmentCombined = ResourceStringProvider.findChildViewById(id, rootView);
      if (fulfillmentCombined == null) {
        break missingId;
      }

      id = R.id.fulfillment_group;
      ChipGroup fulfillmentGroup = ResourceStringProvider.findChildViewById(id, rootView);
      if (fulfillmentGroup == null) {
        break missingId;
      }

      id = R.id.hsv_quick_filters;
      HorizontalScrollView hsvQuickFilters = ResourceStringProvider.findChildViewById(id, rootView);
      if (hsvQuickFilters == null) {
        break missingId;
      }

      id = R.id.hsv_several_filters;
      HorizontalScrollView hsvSeveralFilters = ResourceStringProvider.findChildViewById(id, rootView);
      if (hsvSeveralFilters == null) {
        break missingId;
      }

      id = R.id.no_results;
      TextView noResults = ResourceStringProvider.findChildViewById(id, rootView);
      if (noResults == null) {
        break missingId;
      }

      id = R.id.placeholder;
      ScrollView placeholder = ResourceStringProvider.findChildViewById(id, rootView);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ResourceStringProvider.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ResourceStringProvider.findChildViewById(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ResourceStringProvider.findChildViewById(id, rootView);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ResourceStringProvider.findChildViewById(id, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentOrderListBinding(root, emptyButton, emptyView,
          emptyViewText, fulfillmentCombined, fulfillmentGroup, hsvQuickFilters, hsvSeveralFilters,
          noResults, placeholder, recyclerView, refreshLayout, searchView, tabLayout, toolbar);
    }
    // id still holds the resource of the lookup that broke out; for example, if every view up to
    // recycler_view is found but refresh_layout is not, the message ends with the full resource
    // name of refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
