/*
 * Binds the dialog_languages layout, exposing its CoordinatorLayout root and the RecyclerView.
 * inflate inflates the layout with no parent and passes it to bind. bind requires app_bar,
 * collapsing_toolbar, recycler_view and toolbar, checked in that order, and throws naming the
 * first one missing; the app bar, collapsing toolbar and toolbar are validated but not kept.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class DialogLanguagesBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  /**
   * The only child kept; the toolbar views around it are not reachable from the binding.
   */
  public final RecyclerView recyclerView;

  public DialogLanguagesBinding(CoordinatorLayout rootView,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogLanguagesBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_languages, null, false));
  }

  public static DialogLanguagesBinding bind(View rootView) {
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

      // Checked third, so a layout missing both app_bar and recycler_view reports app_bar.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new DialogLanguagesBinding((CoordinatorLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
