/*
 * Turns the order-note dialog layout into an object holding its coordinator root, done button,
 * note EditText and toolbar. inflate builds the view tree and passes its root to bind. bind checks
 * the required children by ID one at a time and builds the binding only if every lookup returns a
 * view; otherwise it throws, naming the first ID not found.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogOrderNoteBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton done;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final MaterialToolbar toolbar;

  public DialogOrderNoteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton done, @NonNull EditText etNote,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.done = done;
    this.etNote = etNote;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, inflate returns the layout's own root view, which
    // bind casts to CoordinatorLayout.
    return bind(inflater.inflate(R.layout.dialog_order_note, null, false));
  }

  @NonNull
  public static DialogOrderNoteBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block past the return, and id still holds the ID
    // just tried.
    missingId: {
      // app_bar, collapsing_toolbar and scroll_view must exist but are not kept in the binding.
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

      // The cast follows the first two lookups, so a missing app_bar is reported before a root of
      // another type raises ClassCastException.
      CoordinatorLayout coordinatorRoot = (CoordinatorLayout) rootView;

      id = R.id.done;
      MaterialButton done = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (done == null) {
        break missingId;
      }

      id = R.id.et_note;
      EditText etNote = (EditText) ResourceStringProvider.findChildViewById(id, rootView);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ResourceStringProvider.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      return new DialogOrderNoteBinding(coordinatorRoot, done, etNote, toolbar);
    }
    // If et_note is absent, id is R.id.et_note and the message ends with its full resource name in
    // package:id/et_note form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
