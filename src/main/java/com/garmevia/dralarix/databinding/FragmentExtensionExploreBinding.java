/*
 * Gives typed access to the extension explore layout: its root, the extension list and the
 * toolbar. bind requires four ids in order, including the app bar and collapsing toolbar, which it
 * checks but does not keep. It throws on the first one whose lookup returns null.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class FragmentExtensionExploreBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvExtensions;

  @NonNull
  public final MaterialToolbar toolbar;

  public FragmentExtensionExploreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvExtensions, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.rvExtensions = rvExtensions;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Builds the layout with a null parent and no attaching, so the caller must add getRoot() to a
   * container. Missing views surface as the exception thrown by bind.
   */
  @NonNull
  public static FragmentExtensionExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_extension_explore, null, false));
  }

  @NonNull
  public static FragmentExtensionExploreBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path reports the first missing view rather than
    // the last one checked.
    int id;
    // Any break skips the return and reaches the throw. All four lookups must be non-null to build
    // a binding.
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

      // The root is cast directly, so a layout whose outermost view is not a CoordinatorLayout
      // fails here even when all four children exist.
      return new FragmentExtensionExploreBinding((CoordinatorLayout) rootView, rvExtensions,
          toolbar);
    }
    // If rv_extensions is absent, the app bar and collapsing toolbar have already passed, so id
    // holds R.id.rv_extensions and its full resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
