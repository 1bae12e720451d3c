/*
 * Gives typed access to the views of the modifier group layout. Callers either call inflate, which
 * builds the tree and hands it to bind, or pass an already built tree to bind. bind looks up each
 * required child by ID in a fixed order and throws at the first one that is absent, so a binding
 * made by bind holds no null view. getRoot returns the CoordinatorLayout at the top of that tree.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.garmevia.dralarix.core.view.VariantValueView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class FragmentModifierGroupBinding implements ViewBinding {
  /**
   * Top of the tree, returned by getRoot; bind fills it by casting the view it was given.
   */
  public final CoordinatorLayout rootView;

  public final VariantValueView addModifier;

  public final RecyclerView rvModifiers;

  public final MaterialButton save;

  public final SwitchMaterial switchStatus;

  public final SbTextInputLayout tilMax;

  public final SbTextInputLayout tilMin;

  public final SbTextInputLayout tilTitle;

  public final MaterialToolbar toolbar;

  public final TextView tvInfo;

  public final TextView tvStatus;

  /**
   * Stores the views exactly as passed, with no checks of its own; bind is the path that confirms
   * each one exists first.
   */
  public FragmentModifierGroupBinding(CoordinatorLayout rootView,
      VariantValueView addModifier, RecyclerView rvModifiers,
      MaterialButton save, SwitchMaterial switchStatus,
      SbTextInputLayout tilMax, SbTextInputLayout tilMin,
      SbTextInputLayout tilTitle, MaterialToolbar toolbar,
      TextView tvInfo, TextView tvStatus) {
    this.rootView = rootView;
    this.addModifier = addModifier;
    this.rvModifiers = rvModifiers;
    this.save = save;
    this.switchStatus = switchStatus;
    this.tilMax = tilMax;
    this.tilMin = tilMin;
    this.tilTitle = tilTitle;
    this.toolbar = toolbar;
    this.tvInfo = tvInfo;
    this.tvStatus = tvStatus;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflating with a null parent and attachToRoot false returns a tree that is not attached
   * anywhere, so the caller adds getRoot to its own container.
   */
  public static FragmentModifierGroupBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_modifier_group, null, false));
  }

  /**
   * Before each lookup the ID is written to id, and a null result breaks out of the labelled block
   * past the return. So id always holds the first ID that failed: if add_modifier is found but
   * app_bar is not, the message is built from R.id.app_bar.
   */
  public static FragmentModifierGroupBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.add_modifier;
      // The cast assumes the view under this ID has the declared type; a view of another type
      // throws ClassCastException here rather than reaching the missing-view message.
      VariantValueView addModifier = (VariantValueView) ResourceStringProvider.findChildViewById(id, rootView);
      if (addModifier == null) {
        break missingId;
      }

      // The app bar, collapsing toolbar and scroll view are required to exist but are not kept in
      // the binding.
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

      // This cast only runs once the first three lookups succeed, so a root that is not a
      // CoordinatorLayout then fails with ClassCastException.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.rv_modifiers;
      RecyclerView rvModifiers = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
      if (rvModifiers == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton save = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (save == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ResourceStringProvider.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switch_status;
      SwitchMaterial switchStatus = (SwitchMaterial) ResourceStringProvider.findChildViewById(id, rootView);
      if (switchStatus == null) {
        break missingId;
      }

      id = R.id.til_max;
      SbTextInputLayout tilMax = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (tilMax == null) {
        break missingId;
      }

      id = R.id.til_min;
      SbTextInputLayout tilMin = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (tilMin == null) {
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

      id = R.id.tv_info;
      TextView tvInfo = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view; the arguments must follow the
      // constructor's parameter order.
      return new FragmentModifierGroupBinding(root, addModifier, rvModifiers,
          save, switchStatus, tilMax, tilMin, tilTitle, toolbar, tvInfo, tvStatus);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
