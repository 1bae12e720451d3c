/*
 * Wraps the dialog_banks view tree, exposing the recycler view and the search view as typed fields
 * alongside the CoordinatorLayout root. inflate creates the tree without a parent and hands it to
 * bind. bind checks five IDs in order and either constructs the binding or throws, naming the
 * first one that is absent.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class DialogBanksBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final RecyclerView recyclerView;

  public final SearchView search;

  public DialogBanksBinding(CoordinatorLayout rootView,
      RecyclerView recyclerView, SearchView search) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.search = search;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogBanksBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_banks, null, false));
  }

  public static DialogBanksBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be reported by resource name.
    int id;
    // Any null lookup breaks out of this block past the return, which leaves id set to the missing
    // view's ID for the message below.
    missingId: {
      id = R.id.app_bar;
      // The app bar, collapsing toolbar and toolbar must exist but are not stored; only
      // recycler_view and search reach the constructor.
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = (SearchView) ResourceStringProvider.findChildViewById(id, rootView);
      if (search == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a
      // CoordinatorLayout throws ClassCastException rather than the missing-view error.
      return new DialogBanksBinding((CoordinatorLayout) rootView, recyclerView, search);
    }
    // For example, a missing search view gives a message ending in id/search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
