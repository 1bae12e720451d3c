/*
 * Gives typed access to the views of the discount list layout so a screen can use them without
 * looking each one up again. An instance comes either from inflate, which builds the layout with
 * no parent and passes it to bind, or from bind called on a root that is already inflated. bind
 * checks each required id in a fixed order and stops at the first lookup that returns null. It
 * then turns that id into an exception that names it. The app bar and collapsing toolbar must be
 * present but are not kept as fields.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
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
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class FragmentDiscountListBinding implements ViewBinding {
  /**
   * Always the same object that was passed to bind, so getRoot returns the layout's outermost view
   * and not a child found by id.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final EmptyAdd btnCreateDiscountBottom;

  @NonNull
  public final MaterialButton btnCreateDiscountTop;

  @NonNull
  public final ImageView emptyView;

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
  public final MaterialToolbar toolbar;

  public FragmentDiscountListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EmptyAdd btnCreateDiscountBottom, @NonNull MaterialButton btnCreateDiscountTop,
      @NonNull ImageView emptyView, @NonNull TextView noResults, @NonNull ScrollView placeholder,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull SearchView searchView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnCreateDiscountBottom = btnCreateDiscountBottom;
    this.btnCreateDiscountTop = btnCreateDiscountTop;
    this.emptyView = emptyView;
    this.noResults = noResults;
    this.placeholder = placeholder;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The null parent and attachToRoot false mean the new tree is not added anywhere, so the caller
   * must place getRoot() into its own hierarchy. A missing view makes this throw, because bind
   * does.
   */
  @NonNull
  public static FragmentDiscountListBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_discount_list, null, false));
  }

  @NonNull
  public static FragmentDiscountListBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, when a lookup fails, it still holds the id that was
    // missing. The error path after the block reads it.
    int id;
    // Each break leaves this labeled block and skips the return, landing on the throw below. Only
    // a run in which all eleven lookups are non-null reaches the constructor.
    missingId: {
      id = R.id.app_bar;
      // Only checked for presence; the result is not passed on, yet a layout without an app bar
      // still fails to bind.
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_create_discount_bottom;
      EmptyAdd btnCreateDiscountBottom = (EmptyAdd) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnCreateDiscountBottom == null) {
        break missingId;
      }

      id = R.id.btn_create_discount_top;
      MaterialButton btnCreateDiscountTop = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnCreateDiscountTop == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.empty_view;
      ImageView emptyView = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (emptyView == null) {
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

      // The root is cast rather than looked up, so a root that is not a CoordinatorLayout throws
      // ClassCastException here even after every child was found.
      return new FragmentDiscountListBinding((CoordinatorLayout) rootView, btnCreateDiscountBottom,
          btnCreateDiscountTop, emptyView, noResults, placeholder, recyclerView, refreshLayout,
          searchView, toolbar);
    }
    // Checks run in order. If both no_results and toolbar are absent, id still holds
    // R.id.no_results and only that name appears in the message. getResourceName gives the full
    // package:type/entry form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
