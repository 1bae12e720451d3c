/*
 * Binds a CoordinatorLayout-rooted screen with an app bar, a text input layout holding an
 * InstantAutoCompleteEditText, a next button and a toolbar. bind checks seven child IDs in order
 * and returns the binding once all are present. The first missing one aborts with a
 * NullPointerException that names it. Four children plus the root become public fields, while the
 * app bar, collapsing toolbar and scroll view must exist but are not stored.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.InstantAutoCompleteEditText;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogAddCrossSellGroupBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final MaterialButton nextButton;

  public final InstantAutoCompleteEditText editText;

  public final SbTextInputLayout titleLayout;

  public final MaterialToolbar toolbar;

  public DialogAddCrossSellGroupBinding(CoordinatorLayout rootView,
      MaterialButton nextButton, InstantAutoCompleteEditText editText,
      SbTextInputLayout titleLayout, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.editText = editText;
    this.titleLayout = titleLayout;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogAddCrossSellGroupBinding inflate(LayoutInflater inflater) {
    // No parent is given to the inflater, so the caller is responsible for attaching the returned
    // root.
    return bind(inflater.inflate(R.layout.dialog_add_cross_sell_group, null, false));
  }

  public static DialogAddCrossSellGroupBinding bind(View rootView) {
    int id;
    missingId: {
      AppBarLayout appBar;
      appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(R.id.app_bar, rootView);
      if (appBar == null) {
        // Checks in the failure branch must set id before breaking, because the code after the
        // block reads it. The order of checks decides which ID is reported when several are
        // missing.
        id = R.id.app_bar;
        break missingId;
      }
      MaterialButton nextButton;
      id = R.id.btn_next;
      nextButton = (MaterialButton) ResourceStringProvider.findChildViewById(R.id.btn_next, rootView);
      if (nextButton == null) {
        break missingId;
      }
      CollapsingToolbarLayout collapsingToolbar;
      collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(R.id.collapsing_toolbar, rootView);
      if (collapsingToolbar == null) {
        id = R.id.collapsing_toolbar;
        break missingId;
      }
      // A root that is not a CoordinatorLayout throws ClassCastException here, but only after the
      // app bar, next button and collapsing toolbar were found.
      CoordinatorLayout root = (CoordinatorLayout) rootView;
      InstantAutoCompleteEditText editText;
      id = R.id.edit_text;
      editText = (InstantAutoCompleteEditText) ResourceStringProvider.findChildViewById(R.id.edit_text, rootView);
      if (editText == null) {
        break missingId;
      }
      NestedScrollView scrollView;
      id = R.id.scroll_view;
      scrollView = (NestedScrollView) ResourceStringProvider.findChildViewById(R.id.scroll_view, rootView);
      if (scrollView == null) {
        break missingId;
      }
      SbTextInputLayout titleLayout;
      id = R.id.til_title;
      titleLayout = (SbTextInputLayout) ResourceStringProvider.findChildViewById(R.id.til_title, rootView);
      if (titleLayout == null) {
        break missingId;
      }
      MaterialToolbar toolbar;
      id = R.id.toolbar;
      toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }
      return new DialogAddCrossSellGroupBinding(root, nextButton, editText,
          titleLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing til_title the message ends with the package-qualified name, such as
    // com.garmevia.dralarix:id/til_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
