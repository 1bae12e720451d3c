/*
 * Wraps the fragment_category_select_list layout so callers reach its buttons, list, refresh
 * layout, search view and toolbar through typed final fields instead of repeated lookups. inflate
 * builds the view tree and hands its root to bind. bind fetches each required child by id from
 * that root and stops at the first one that comes back null; otherwise it passes all the found
 * views to the constructor. The root must be a CoordinatorLayout, because bind casts it and
 * getRoot returns that same object. bind also requires the app bar and the collapsing toolbar, but
 * the binding keeps no field for either.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class FragmentCategorySelectListBinding implements ViewBinding {
  /**
   * Same object as the rootView passed to bind; getRoot hands it back unchanged.
   */
  @NonNull
  public final CoordinatorLayout rootCoordinator;

  @NonNull
  public final MaterialButton addCategoryButton;

  @NonNull
  public final MaterialButton doneButton;

  /**
   * Comes from the empty_add_category id, which is a different view from addCategoryButton
   * (add_category).
   */
  @NonNull
  public final MaterialButton emptyAddCategoryButton;

  @NonNull
  public final LinearLayout emptyViewLayout;

  @NonNull
  public final TextView noResultsText;

  @NonNull
  public final ScrollView placeholderScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only stores the references. bind calls it after every lookup has returned a non-null view, so
   * a binding built through bind has no null field.
   */
  public FragmentCategorySelectListBinding(@NonNull CoordinatorLayout rootCoordinator,
      @NonNull MaterialButton addCategoryButton, @NonNull MaterialButton doneButton,
      @NonNull MaterialButton emptyAddCategoryButton, @NonNull LinearLayout emptyViewLayout,
      @NonNull TextView noResultsText, @NonNull ScrollView placeholderScrollView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull SearchView searchView, @NonNull MaterialToolbar toolbar) {
    this.rootCoordinator = rootCoordinator;
    this.addCategoryButton = addCategoryButton;
    this.doneButton = doneButton;
    this.emptyAddCategoryButton = emptyAddCategoryButton;
    this.emptyViewLayout = emptyViewLayout;
    this.noResultsText = noResultsText;
    this.placeholderScrollView = placeholderScrollView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootCoordinator;
  }

  @NonNull
  public static FragmentCategorySelectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false returns the layout's own root, detached
    // from any hierarchy, so the caller is responsible for placing getRoot() into a container.
    return bind(inflater.inflate(R.layout.fragment_category_select_list, null, false));
  }

  @NonNull
  public static FragmentCategorySelectListBinding bind(@NonNull View rootView) {
    // After each assignment, id holds the id of the lookup in progress, so after a break it still
    // names the view that was missing.
    int id;
    // Every break missingId leaves this block and falls through to the exception below; only a
    // full pass with no null result reaches the return.
    missingId:
    {
      id = R.id.add_category;
      // If a view has this id but a different class, the cast throws ClassCastException instead of
      // the missing-view error.
      MaterialButton addCategoryButton = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (addCategoryButton == null) {
        break missingId;
      }

      // The app bar is looked up only so that a layout without it fails here; the binding does not
      // keep the reference.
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

      // The root is cast only after the three earlier lookups succeed; if it is not a
      // CoordinatorLayout, this line throws ClassCastException.
      CoordinatorLayout rootCoordinator = (CoordinatorLayout) rootView;

      // When adding a view, assign id before its lookup as done here; otherwise a failure would
      // report the previous view's id.
      id = R.id.done;
      MaterialButton doneButton = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.empty_add_category;
      MaterialButton emptyAddCategoryButton = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (emptyAddCategoryButton == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyViewLayout = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (emptyViewLayout == null) {
        break missingId;
      }

      id = R.id.no_results;
      TextView noResultsText = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (noResultsText == null) {
        break missingId;
      }

      id = R.id.placeholder;
      ScrollView placeholderScrollView = (ScrollView) ResourceStringProvider.findChildViewById(id, rootView);
      if (placeholderScrollView == null) {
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

      return new FragmentCategorySelectListBinding(rootCoordinator, addCategoryButton,
          doneButton, emptyAddCategoryButton, emptyViewLayout, noResultsText, placeholderScrollView,
          recyclerView, refreshLayout, searchView, toolbar);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, a null
    // result for the done lookup leaves id equal to R.id.done, so the message ends with the done
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported; the ids after it are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
