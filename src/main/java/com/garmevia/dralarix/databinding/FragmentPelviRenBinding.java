/*
 * Binds the views of the fragment_payment_test_keys layout, which inflate loads with no parent
 * before passing the tree to bind. bind looks up each required child in a fixed order and stops
 * with an exception at the first null result. Otherwise it builds the binding holding the
 * instructions, the recycler view, the toolbar and the done button. getRoot returns the top
 * CoordinatorLayout for the caller to attach.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class FragmentPelviRenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final TextView instructionsTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Parameters come in a different order from the fields, with root third and doneButton last, so
   * a direct caller must follow this signature; the two TextView parameters can be swapped without
   * a compile error.
   */
  public FragmentPelviRenBinding(@NonNull TextView instructions,
      @NonNull TextView instructionsTitle, @NonNull CoordinatorLayout root,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialButton doneButton) {
    this.root = root;
    this.doneButton = doneButton;
    this.instructions = instructions;
    this.instructionsTitle = instructionsTitle;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPelviRenBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout inflated here is fragment_payment_test_keys; with a null parent the tree is
    // returned detached.
    return bind(inflater.inflate(R.layout.fragment_payment_test_keys, null, false));
  }

  @NonNull
  public static FragmentPelviRenBinding bind(@NonNull View rootView) {
    // Every listed child view is required; the first missing one is reported by resource name.
    int id;
    // Breaking out leaves id at the failed lookup, for example R.id.recycler_view, and skips the
    // return so the throw below reports it.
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

      // A root that is not a CoordinatorLayout throws ClassCastException here, after app_bar and
      // collapsing_toolbar are found.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.done;
      MaterialButton doneButton = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.instructions;
      TextView instructions = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.instructions_title;
      TextView instructionsTitle = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (instructionsTitle == null) {
        break missingId;
      }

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

      // Arguments follow the constructor's own parameter order, not the field order.
      return new FragmentPelviRenBinding(instructions, instructionsTitle, root,
          recyclerView, toolbar, doneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
