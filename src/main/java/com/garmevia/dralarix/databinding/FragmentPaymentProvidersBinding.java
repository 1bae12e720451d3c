/*
 * Gives direct references to the widgets of the fragment_payment_providers layout. inflate builds
 * the tree with no parent and passes it to bind. bind checks four IDs in order and breaks out at
 * the first null result. The root must be a CoordinatorLayout. Only the providers RecyclerView and
 * the toolbar become fields; the app bar and collapsing toolbar are only checked for presence.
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

public final class FragmentPaymentProvidersBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView providers;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Assigns the views as passed with no checks; bind is what confirms they exist.
   */
  public FragmentPaymentProvidersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView providers, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.providers = providers;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentProvidersBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_payment_providers, null, false));
  }

  @NonNull
  public static FragmentPaymentProvidersBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by resource name.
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

      // Cast only after app_bar and collapsing_toolbar are found, so a wrong root type throws
      // ClassCastException only then.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.providers;
      // Here R.id.providers is cast to RecyclerView, while the owner and type layouts cast the
      // same ID to NestedScrollView; each bind trusts the type in its own layout.
      RecyclerView providers = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
      if (providers == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views.
      return new FragmentPaymentProvidersBinding(rootView_, providers, toolbar);
    }
    // Produces the full package:type/entry name of the first missing ID; with both providers and
    // toolbar absent, providers is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
