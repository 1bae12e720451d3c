/*
 * Binds the description-editing dialog layout: a `CoordinatorLayout` holding an app bar, an
 * `AztecToolbar`, a done button, a scroll view, a `MaterialToolbar` and a `CustomAztecText`
 * editor. `bind` checks seven ids in a fixed order and throws a `NullPointerException` naming the
 * first one whose lookup is null. It keeps four of the found views plus the root. `inflate` builds
 * a detached tree and passes it to `bind`, so callers get a fully populated binding or an
 * exception.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.CustomAztecText;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import org.wordpress.aztec.toolbar.AztecToolbar;

import androidx.viewbinding.ViewBinding;

public final class DialogDescriptionBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AztecToolbar aztecToolbar;

  @NonNull
  public final MaterialButton done;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final CustomAztecText visual;

  public DialogDescriptionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AztecToolbar aztecToolbar, @NonNull MaterialButton done,
      @NonNull MaterialToolbar toolbar, @NonNull CustomAztecText visual) {
    this.rootView = rootView;
    this.aztecToolbar = aztecToolbar;
    this.done = done;
    this.toolbar = toolbar;
    this.visual = visual;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root must be placed in a window or container by the
    // caller.
    return bind(inflater.inflate(R.layout.dialog_description, null, false));
  }

  @NonNull
  public static DialogDescriptionBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so the error path after the block can name the view that failed.
    int id;
    missingId: {
      // The app bar, collapsing toolbar and scroll view are required to exist even though the
      // binding exposes no field for them.
      id = R.id.app_bar;
      AppBarLayout appBar = ResourceStringProvider.findChildViewById(R.id.app_bar, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.aztec_toolbar;
      AztecToolbar aztecToolbar = ResourceStringProvider.findChildViewById(R.id.aztec_toolbar, rootView);
      if (aztecToolbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ResourceStringProvider.findChildViewById(R.id.collapsing_toolbar, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The cast sits between lookups. If `app_bar`, `aztec_toolbar` or `collapsing_toolbar` is
      // missing, that id is reported first; otherwise a root of the wrong type throws
      // `ClassCastException` before `done` is checked.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.done;
      MaterialButton done = ResourceStringProvider.findChildViewById(R.id.done, rootView);
      if (done == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ResourceStringProvider.findChildViewById(R.id.scroll_view, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ResourceStringProvider.findChildViewById(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.visual;
      CustomAztecText visual = ResourceStringProvider.findChildViewById(R.id.visual, rootView);
      if (visual == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed, so every field passed in is non-null.
      return new DialogDescriptionBinding(root, aztecToolbar, done, toolbar,
          visual);
    }
    // For example, a layout without `visual` reaches here with `id` equal to `R.id.visual`, and
    // the message ends with `id/visual`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
