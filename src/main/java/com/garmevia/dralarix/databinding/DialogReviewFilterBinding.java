/*
 * Holds the views of the review filter dialog: done and reset buttons and three lists for periods,
 * ratings and statutes. inflate creates the tree from the layout and passes it to bind. bind
 * checks eight ids in turn and stops at the first lookup that returns null, throwing a
 * NullPointerException that names that id. When all are found it returns a holder wrapping the
 * root, which getRoot exposes so the caller can show it.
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
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogReviewFilterBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final MaterialButton doneButton;

  public final RecyclerView periodsList;

  public final RecyclerView ratingsList;

  public final MaterialButton resetButton;

  public final RecyclerView statutesList;

  public DialogReviewFilterBinding(final CoordinatorLayout rootView, final MaterialButton doneButton,
      final RecyclerView periodsList, final RecyclerView ratingsList, final MaterialButton resetButton,
      final RecyclerView statutesList) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.periodsList = periodsList;
    this.ratingsList = ratingsList;
    this.resetButton = resetButton;
    this.statutesList = statutesList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Eight ids are checked but only five views are stored. The app bar, collapsing toolbar and
   * toolbar must still be present or binding fails.
   */
  public static DialogReviewFilterBinding bind(final View rootView) {
    // Breaks out with the id of the first missing view.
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

      // done and reset_btn are cast to MaterialButton. A different widget type under either id
      // fails with a ClassCastException rather than the missing-view message.
      id = R.id.done;
      MaterialButton doneButton = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.periods;
      RecyclerView periodsList = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
      if (periodsList == null) {
        break missingId;
      }

      id = R.id.ratings;
      RecyclerView ratingsList = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
      if (ratingsList == null) {
        break missingId;
      }

      id = R.id.reset_btn;
      MaterialButton resetButton = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.statutes;
      RecyclerView statutesList = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
      if (statutesList == null) {
        break missingId;
      }

      // The toolbar is checked last, so a layout lacking both the statutes list and the toolbar
      // reports statutes.
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      return new DialogReviewFilterBinding((CoordinatorLayout) rootView, doneButton, periodsList,
          ratingsList, resetButton, statutesList);
    }
    // Here missingId is a local string that reuses the block label's name. id holds whichever id
    // broke out, and getResourceName turns it into the package:type/entry form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogReviewFilterBinding inflate(final LayoutInflater inflater) {
    // The view is inflated with no parent and is not attached, so the caller adds getRoot to its
    // own container.
    return bind(inflater.inflate(R.layout.dialog_review_filter, null, false));
  }
}
