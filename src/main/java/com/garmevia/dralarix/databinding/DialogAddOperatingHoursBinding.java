/*
 * Wraps the dialog_add_operating_hours view tree in an object whose final fields give typed access
 * to the next button, the text field, its input layout and the toolbar. inflate builds the tree
 * with no parent and passes it to bind. bind checks each required ID in a fixed order and either
 * constructs the binding or throws, naming the first ID that is absent.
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

public final class DialogAddOperatingHoursBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final MaterialButton btnNext;

  public final InstantAutoCompleteEditText editText;

  public final SbTextInputLayout tilTitle;

  public final MaterialToolbar toolbar;

  public DialogAddOperatingHoursBinding(CoordinatorLayout rootView,
      MaterialButton btnNext, InstantAutoCompleteEditText editText,
      SbTextInputLayout tilTitle, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editText = editText;
    this.tilTitle = tilTitle;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * A null parent with attachToRoot false means the root's layout_ attributes are not resolved
   * against any container, so the caller must attach getRoot() itself.
   */
  public static DialogAddOperatingHoursBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_add_operating_hours, null, false));
  }

  public static DialogAddOperatingHoursBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be reported by resource name.
    int id;
    // A null lookup breaks out of this labeled block and skips the return, so control reaches the
    // throw below with id still holding the ID that was not found.
    missingId: {
      id = R.id.app_bar;
      // The app bar is looked up only to require that it exists; it is not kept in the binding.
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_next;
      MaterialButton btnNext = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The cast comes after the first three lookups, so a root of another type fails with
      // ClassCastException only once app_bar, btn_next and collapsing_toolbar have been found.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.edit_text;
      InstantAutoCompleteEditText editText =
          (InstantAutoCompleteEditText) ResourceStringProvider.findChildViewById(id, rootView);
      if (editText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ResourceStringProvider.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.til_title;
      SbTextInputLayout tilTitle = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (tilTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // Only four of the seven found children are kept; scroll_view, like app_bar and
      // collapsing_toolbar, is only required to exist.
      return new DialogAddOperatingHoursBinding(root, btnNext, editText,
          tilTitle, toolbar);
    }
    // getResourceName turns the int into a name of the form package:id/entry, so a missing
    // edit_text gives a message ending in id/edit_text; an ID unknown to the resources makes this
    // call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
