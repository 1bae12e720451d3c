/*
 * Binds a CoordinatorLayout-rooted screen with a next button, an InstantAutoCompleteEditText
 * inside an SbTextInputLayout, and a toolbar. bind checks seven child IDs in order and returns a
 * binding holding four of them plus the root when all are found. Otherwise it throws a
 * NullPointerException naming the first missing ID. The lookup order matches
 * DialogAddCrossSellGroupBinding, with the app bar, collapsing toolbar and scroll view required
 * but not stored.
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

public final class DialogAddModifierGroupBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final MaterialButton nextButton;

  public final InstantAutoCompleteEditText editText;

  public final SbTextInputLayout titleLayout;

  public final MaterialToolbar toolbar;

  public DialogAddModifierGroupBinding(CoordinatorLayout rootView,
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

  public static DialogAddModifierGroupBinding inflate(LayoutInflater inflater) {
    // No parent is passed, so no parent's layout parameters are applied, and the caller attaches
    // the root.
    return bind(inflater.inflate(R.layout.dialog_add_modifier_group, null, false));
  }

  public static DialogAddModifierGroupBinding bind(View rootView) {
    int id;
    // Leaving this block by break is the only way to reach the throw. A normal exit happens only
    // through the return at its end.
    missingId: {
      AppBarLayout appBar;
      appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(R.id.app_bar, rootView);
      if (appBar == null) {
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
        // At this point id still holds btn_next from the previous step. Without this assignment a
        // missing collapsing toolbar would be reported as btn_next.
        id = R.id.collapsing_toolbar;
        break missingId;
      }
      // The root is cast once and reused. A ClassCastException here means the inflated root is not
      // a CoordinatorLayout.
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
      // The constructor takes the views in field order: root, next button, edit text, title
      // layout, toolbar.
      return new DialogAddModifierGroupBinding(root, nextButton, editText,
          titleLayout, toolbar);
    }
    // For example "com.garmevia.dralarix:id/til_title" when the title layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
