/*
 * Binds the delete-account dialog layout to typed view references. `inflate` builds the view tree
 * from `R.layout.dialog_delete_account` without a parent and passes its root to `bind`. `bind`
 * looks up eight child ids in a fixed order and keeps the button, the description text and two
 * input layouts. The first lookup that comes back null stops binding and throws a
 * `NullPointerException` naming that id, so a caller gets either a binding whose fields are all
 * non-null or an exception.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * All fields are final and set once in the constructor, so a binding always points at the same
 * views for its whole life.
 */
public final class DialogDeleteAccountBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final TextView description;

  @NonNull
  public final SbTextInputLayout tilFeedback;

  @NonNull
  public final SbTextInputLayout tilReason;

  public DialogDeleteAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnDelete, @NonNull TextView description,
      @NonNull SbTextInputLayout tilFeedback, @NonNull SbTextInputLayout tilReason) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.description = description;
    this.tilFeedback = tilFeedback;
    this.tilReason = tilReason;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with `attachToRoot` false leaves the root detached, and no parent layout
    // params are applied, so the caller must attach `getRoot()` itself.
    return bind(inflater.inflate(R.layout.dialog_delete_account, null, false));
  }

  @NonNull
  public static DialogDeleteAccountBinding bind(@NonNull View rootView) {
    // `id` is reassigned before every lookup, so after a break it holds the id that was not found.
    int id;
    // Returning from inside this labeled block is the only success path; any break falls through
    // to the error code below.
    missingId: {
      id = R.id.app_bar;
      // The app bar has no field, yet it must exist in the layout: if it is removed, every bind of
      // this layout fails here.
      AppBarLayout appBar = ResourceStringProvider.findChildViewById(R.id.app_bar, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      MaterialButton btnDelete = ResourceStringProvider.findChildViewById(R.id.btn_delete, rootView);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ResourceStringProvider.findChildViewById(R.id.collapsing_toolbar, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ResourceStringProvider.findChildViewById(R.id.content, rootView);
      if (content == null) {
        break missingId;
      }

      // The cast comes after four lookups, so a wrong root type plus a missing app bar reports the
      // missing id; with those four views present, a root that is not a `CoordinatorLayout` throws
      // `ClassCastException` instead.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.description;
      TextView description = ResourceStringProvider.findChildViewById(R.id.description, rootView);
      if (description == null) {
        break missingId;
      }

      id = R.id.til_feedback;
      SbTextInputLayout tilFeedback = ResourceStringProvider.findChildViewById(R.id.til_feedback, rootView);
      if (tilFeedback == null) {
        break missingId;
      }

      id = R.id.til_reason;
      SbTextInputLayout tilReason = ResourceStringProvider.findChildViewById(R.id.til_reason, rootView);
      if (tilReason == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ResourceStringProvider.findChildViewById(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The collapsing toolbar, scroll view and toolbar were only checked for presence and are not
      // kept.
      return new DialogDeleteAccountBinding(root, btnDelete, description,
          tilFeedback, tilReason);
    }
    // For example, if `til_reason` is absent, `id` still holds `R.id.til_reason`, and
    // `getResourceName` yields a package:type/entry name ending in `id/til_reason`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
