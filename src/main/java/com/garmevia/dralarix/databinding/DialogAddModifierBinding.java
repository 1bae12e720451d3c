/*
 * Binds a CoordinatorLayout-rooted edit screen with delete and done buttons, a SwitchMaterial with
 * its status text, two SbTextInputLayout fields and a toolbar. bind looks up ten child IDs in a
 * fixed order inside a labelled block. The first lookup that returns null breaks out with that ID,
 * and the code after the block turns it into a NullPointerException naming the resource. When all
 * are present, the seven kept views and the root go into the constructor, while the app bar,
 * collapsing toolbar and scroll view are checked for but not stored.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class DialogAddModifierBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final MaterialButton deleteButton;

  public final MaterialButton doneButton;

  public final SwitchMaterial statusSwitch;

  public final SbTextInputLayout additionalPriceLayout;

  public final SbTextInputLayout titleLayout;

  public final MaterialToolbar toolbar;

  public final TextView statusText;

  /**
   * Stores the views as given, without checks. bind is the path that ensures none of them is null.
   */
  public DialogAddModifierBinding(CoordinatorLayout rootView,
      MaterialButton deleteButton, MaterialButton doneButton,
      SwitchMaterial statusSwitch, SbTextInputLayout additionalPriceLayout,
      SbTextInputLayout titleLayout, MaterialToolbar toolbar,
      TextView statusText) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.doneButton = doneButton;
    this.statusSwitch = statusSwitch;
    this.additionalPriceLayout = additionalPriceLayout;
    this.titleLayout = titleLayout;
    this.toolbar = toolbar;
    this.statusText = statusText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogAddModifierBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_add_modifier, null, false));
  }

  /**
   * When several views are missing, only the one checked first is reported. For example, with both
   * btn_done and tv_status absent, the message names btn_done.
   */
  public static DialogAddModifierBinding bind(View rootView) {
    int id;
    missingId: {
      AppBarLayout appBar;
      appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(R.id.app_bar, rootView);
      if (appBar == null) {
        // The app_bar result is only tested for null, so this check serves only to require that
        // the view is present.
        id = R.id.app_bar;
        break missingId;
      }
      MaterialButton deleteButton;
      id = R.id.btn_delete;
      deleteButton = (MaterialButton) ResourceStringProvider.findChildViewById(R.id.btn_delete, rootView);
      if (deleteButton == null) {
        break missingId;
      }
      MaterialButton doneButton;
      id = R.id.btn_done;
      doneButton = (MaterialButton) ResourceStringProvider.findChildViewById(R.id.btn_done, rootView);
      if (doneButton == null) {
        break missingId;
      }
      CollapsingToolbarLayout collapsingToolbar;
      collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(R.id.collapsing_toolbar, rootView);
      if (collapsingToolbar == null) {
        id = R.id.collapsing_toolbar;
        break missingId;
      }
      // The cast is placed after four lookups, so those misses are reported before a root of the
      // wrong type would throw ClassCastException.
      CoordinatorLayout root = (CoordinatorLayout) rootView;
      NestedScrollView scrollView;
      id = R.id.scroll_view;
      scrollView = (NestedScrollView) ResourceStringProvider.findChildViewById(R.id.scroll_view, rootView);
      if (scrollView == null) {
        break missingId;
      }
      SwitchMaterial statusSwitch;
      // The view with this ID must be a SwitchMaterial instance. A plain switch would make the
      // cast throw instead of breaking out.
      id = R.id.switch_status;
      statusSwitch = (SwitchMaterial) ResourceStringProvider.findChildViewById(R.id.switch_status, rootView);
      if (statusSwitch == null) {
        break missingId;
      }
      SbTextInputLayout additionalPriceLayout;
      id = R.id.til_additional_price;
      additionalPriceLayout = (SbTextInputLayout) ResourceStringProvider.findChildViewById(R.id.til_additional_price, rootView);
      if (additionalPriceLayout == null) {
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
      TextView statusText;
      id = R.id.tv_status;
      statusText = (TextView) ResourceStringProvider.findChildViewById(R.id.tv_status, rootView);
      if (statusText == null) {
        break missingId;
      }
      return new DialogAddModifierBinding(root, deleteButton, doneButton,
          statusSwitch, additionalPriceLayout, titleLayout, toolbar, statusText);
    }
    // Reached only through a break, so id holds the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
