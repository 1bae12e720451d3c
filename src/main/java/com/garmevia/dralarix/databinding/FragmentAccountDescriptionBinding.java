/*
 * Gives typed access to the description editor. It holds an Aztec rich-text field, the Aztec
 * formatting toolbar, a save button and the screen toolbar. inflate builds the layout and hands it
 * to bind. bind resolves each required id in turn and returns the binding only when all are found;
 * otherwise it throws with the first missing id's name.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import org.wordpress.aztec.AztecText;
import org.wordpress.aztec.toolbar.AztecToolbar;

import androidx.viewbinding.ViewBinding;

public final class FragmentAccountDescriptionBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final AztecToolbar aztecToolbar;

  /**
   * Bound from the layout id save, not save_button, so a search of the layout for this field's
   * name will not find it.
   */
  public final MaterialButton saveButton;

  public final MaterialToolbar toolbar;

  public final AztecText visual;

  public FragmentAccountDescriptionBinding(CoordinatorLayout rootView,
      AztecToolbar aztecToolbar, MaterialButton saveButton,
      MaterialToolbar toolbar, AztecText visual) {
    this.rootView = rootView;
    this.aztecToolbar = aztecToolbar;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
    this.visual = visual;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The tree is created without a parent, so the caller must add getRoot to a container.
   */
  public static FragmentAccountDescriptionBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_account_description, null, false));
  }

  public static FragmentAccountDescriptionBinding bind(View rootView) {
    int id;
    // A null from any lookup breaks here; the block itself ends only with its return.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.aztec_toolbar;
      AztecToolbar aztecToolbar = (AztecToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (aztecToolbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The supplied root must be a CoordinatorLayout; otherwise this cast throws
      // ClassCastException.
      CoordinatorLayout rootView1 = (CoordinatorLayout) rootView;

      // The local and field are named saveButton, but the lookup uses R.id.save.
      id = R.id.save;
      MaterialButton saveButton = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (saveButton == null) {
        break missingId;
      }

      // The scroll view is required for bind to succeed but is not kept.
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

      id = R.id.visual;
      AztecText visual = (AztecText) ResourceStringProvider.findChildViewById(id, rootView);
      if (visual == null) {
        break missingId;
      }

      return new FragmentAccountDescriptionBinding(rootView1, aztecToolbar,
          saveButton, toolbar, visual);
    }
    // Example: with no view for R.id.visual, id holds that value and the exception names its
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
