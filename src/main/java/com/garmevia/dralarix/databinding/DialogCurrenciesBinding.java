/*
 * Wraps the dialog_currencies layout in a binding that exposes only its CoordinatorLayout root.
 * bind checks the same five IDs as DialogBanksBinding, in the same order, and throws naming the
 * first one absent. None of the found views is stored, so callers reach the recycler view and
 * search view through getRoot().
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

public final class DialogCurrenciesBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public DialogCurrenciesBinding(CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogCurrenciesBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_currencies, null, false));
  }

  public static DialogCurrenciesBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be reported by resource name.
    int id;
    // A null lookup breaks out of the block before the return, with id holding the ID that failed.
    missingId: {
      id = R.id.app_bar;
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
      // search is cast to the app's own SearchView type from core.view, so a view of another class
      // under this ID throws ClassCastException.
      SearchView search = (SearchView) ResourceStringProvider.findChildViewById(id, rootView);
      if (search == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast after all lookups pass, so a root that is not a CoordinatorLayout throws
      // ClassCastException.
      return new DialogCurrenciesBinding((CoordinatorLayout) rootView);
    }
    // For example, a missing recycler_view gives a message ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
