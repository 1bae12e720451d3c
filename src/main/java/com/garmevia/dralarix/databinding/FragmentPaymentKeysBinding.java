/*
 * Binds the payment keys screen. inflate creates the layout with no parent and passes it to bind,
 * which requires the app bar, collapsing toolbar, two instruction texts, the next button, a
 * RecyclerView and the toolbar, stopping at the first one that is missing. Only those last five
 * views and the CoordinatorLayout root are stored in the binding.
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

public final class FragmentPaymentKeysBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView instructionsText;

  @NonNull
  public final TextView instructionsTitleText;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The parameter order differs from the field order, with rootView third and nextButton last; the
   * two TextViews share a type, so swapping instructionsText and instructionsTitleText still
   * compiles but binds them the wrong way round.
   */
  public FragmentPaymentKeysBinding(@NonNull TextView instructionsText,
      @NonNull TextView instructionsTitleText, @NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialButton nextButton) {
    this.rootView = rootView;
    this.instructionsText = instructionsText;
    this.instructionsTitleText = instructionsTitleText;
    this.nextButton = nextButton;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentKeysBinding inflate(@NonNull LayoutInflater inflater) {
    // The new tree is not attached to any parent; callers add getRoot() themselves.
    return bind(inflater.inflate(R.layout.fragment_payment_keys, null, false));
  }

  @NonNull
  public static FragmentPaymentKeysBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The cast runs only after both app bar views are found, so those are reported first; any
      // other root type throws ClassCastException here.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.instructions;
      TextView instructionsText = ResourceStringProvider.findChildViewById(id, rootView);
      if (instructionsText == null) {
        break missingId;
      }

      id = R.id.instructions_title;
      TextView instructionsTitleText = ResourceStringProvider.findChildViewById(id, rootView);
      if (instructionsTitleText == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton nextButton = ResourceStringProvider.findChildViewById(id, rootView);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ResourceStringProvider.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, not the order of the lookups
      // above.
      return new FragmentPaymentKeysBinding(instructionsText, instructionsTitleText, root,
          recyclerView, toolbar, nextButton);
    }
    // For example, a layout without next leaves id at R.id.next, so the exception names that
    // resource, and recycler_view and toolbar are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
