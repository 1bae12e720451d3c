/*
 * Binds the fragment_tax_list layout, whose fields give the list, its SwipeRefreshLayout, the
 * toolbar and the views with ids empty and empty_add. inflate creates the layout detached and
 * passes it to bind, which looks up each required id in turn and throws a NullPointerException
 * naming the first one that is missing. The app bar and collapsing toolbar must be present but are
 * not kept.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.EmptyAdd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class FragmentTaxListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final EmptyAdd emptyAdd;

  /**
   * emptyImage is the first parameter and rootView the second, unlike the field order; bind passes
   * its arguments in this constructor order, and any other caller must match it too.
   */
  public FragmentTaxListBinding(@NonNull ImageView emptyImage,
      @NonNull CoordinatorLayout rootView, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull EmptyAdd emptyAdd,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.emptyAdd = emptyAdd;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaxListBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_tax_list, null, false));
  }

  @NonNull
  public static FragmentTaxListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view is reported by its resource name.
    int id;
    // Any null lookup breaks out to the exception below; id then holds the last id tried, which is
    // the missing one.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(R.id.app_bar, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(R.id.collapsing_toolbar, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a root that is not a CoordinatorLayout fails with
      // ClassCastException after only the app bar checks.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.empty;
      // The view with id empty is an ImageView and becomes emptyImage; empty_add is a separate
      // EmptyAdd view found next.
      ImageView emptyImage = (ImageView) ResourceStringProvider.findChildViewById(R.id.empty, rootView);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_add;
      EmptyAdd emptyAdd = (EmptyAdd) ResourceStringProvider.findChildViewById(R.id.empty_add, rootView);
      if (emptyAdd == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ResourceStringProvider.findChildViewById(R.id.list, rootView);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ResourceStringProvider.findChildViewById(R.id.refresh_layout, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentTaxListBinding(emptyImage, main, list, refreshLayout, emptyAdd,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
