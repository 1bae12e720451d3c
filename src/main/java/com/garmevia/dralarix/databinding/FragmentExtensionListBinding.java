/*
 * Gives typed access to the extension list layout: a refreshable list, an empty image, an add view
 * and the toolbar. bind checks seven ids in order, the app bar and collapsing toolbar included,
 * and throws at the first one whose lookup returns null. The constructor takes its arguments in a
 * different order from the fields. bind already follows that order.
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

public final class FragmentExtensionListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final EmptyAdd emptyAdd;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvExtensions;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Parameters come in an order different from the fields: emptyImage first, then the root, the
   * list, the refresh layout, the add view and the toolbar. A direct caller has to follow this
   * order, since the two middle views have different types but emptyImage and the root would not
   * be mixed up only because of their types.
   */
  public FragmentExtensionListBinding(@NonNull ImageView emptyImage,
      @NonNull CoordinatorLayout rootView, @NonNull RecyclerView rvExtensions,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull EmptyAdd emptyAdd,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyAdd = emptyAdd;
    this.refreshLayout = refreshLayout;
    this.rvExtensions = rvExtensions;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtensionListBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is built without a parent and not attached, so the caller adds getRoot() itself.
    // A missing view makes this throw, because bind does.
    return bind(inflater.inflate(R.layout.fragment_extension_list, null, false));
  }

  @NonNull
  public static FragmentExtensionListBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the throw after the block can name the missing view.
    int id;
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

      // The view under R.id.empty is stored as emptyImage, so the field name and the layout id
      // differ.
      id = R.id.empty;
      ImageView emptyImage = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_add;
      EmptyAdd emptyAdd = (EmptyAdd) ResourceStringProvider.findChildViewById(id, rootView);
      if (emptyAdd == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_extensions;
      RecyclerView rvExtensions = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
      if (rvExtensions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast directly and passed second, matching the constructor's order. A root that
      // is not a CoordinatorLayout throws ClassCastException here.
      return new FragmentExtensionListBinding(emptyImage, (CoordinatorLayout) rootView,
          rvExtensions, refreshLayout, emptyAdd, toolbar);
    }
    // If both empty and empty_add are absent, id still holds R.id.empty, so only that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
