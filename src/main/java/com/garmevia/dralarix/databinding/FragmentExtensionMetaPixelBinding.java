/*
 * Gives typed access to an extension settings layout with a connect button, an input field, status
 * views and three numbered instruction texts. bind resolves thirteen ids in a fixed order and
 * keeps eleven of them; the app bar and collapsing toolbar are required but not kept. The first
 * lookup that returns null stops binding with an exception naming that id. inflate builds the tree
 * detached and reuses bind.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class FragmentExtensionMetaPixelBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnConnect;

  @NonNull
  public final SbTextInputLayout inputValue;

  @NonNull
  public final LinearLayout llInstructions;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final SwitchMaterial switchStatus;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvInstruction1;

  @NonNull
  public final TextView tvInstruction2;

  @NonNull
  public final TextView tvInstruction3;

  @NonNull
  public final TextView tvStatus;

  /**
   * Stores the eleven views as given, without checking them. Only instances made by bind are known
   * to have every view present.
   */
  public FragmentExtensionMetaPixelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnConnect, @NonNull SbTextInputLayout inputValue,
      @NonNull LinearLayout llInstructions, @NonNull LinearLayout llStatus,
      @NonNull SwitchMaterial switchStatus, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvInstruction1, @NonNull TextView tvInstruction2,
      @NonNull TextView tvInstruction3, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.inputValue = inputValue;
    this.llInstructions = llInstructions;
    this.llStatus = llStatus;
    this.switchStatus = switchStatus;
    this.toolbar = toolbar;
    this.tvInstruction1 = tvInstruction1;
    this.tvInstruction2 = tvInstruction2;
    this.tvInstruction3 = tvInstruction3;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtensionMetaPixelBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent and attachToRoot false leave the tree detached until the caller adds
    // getRoot(). Any of the thirteen required ids being absent makes this throw.
    return bind(inflater.inflate(R.layout.fragment_extension_meta_pixel, null, false));
  }

  @NonNull
  public static FragmentExtensionMetaPixelBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so the error path reads the id that failed.
    int id;
    // A break skips the return and lands on the throw. All thirteen lookups must succeed to build
    // a binding.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      MaterialButton btnConnect = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.input_value;
      SbTextInputLayout inputValue = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (inputValue == null) {
        break missingId;
      }

      id = R.id.ll_instructions;
      LinearLayout llInstructions = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (llInstructions == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.switch_status;
      SwitchMaterial switchStatus = (SwitchMaterial) ResourceStringProvider.findChildViewById(id, rootView);
      if (switchStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The three instruction views are checked in numeric order. With tv_instruction_2 missing,
      // the message names it even if tv_instruction_3 is also absent.
      id = R.id.tv_instruction_1;
      TextView tvInstruction1 = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvInstruction1 == null) {
        break missingId;
      }

      id = R.id.tv_instruction_2;
      TextView tvInstruction2 = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvInstruction2 == null) {
        break missingId;
      }

      id = R.id.tv_instruction_3;
      TextView tvInstruction3 = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvInstruction3 == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a CoordinatorLayout. The three
      // instruction texts are passed in numeric order to match the constructor.
      return new FragmentExtensionMetaPixelBinding((CoordinatorLayout) rootView, btnConnect,
          inputValue, llInstructions, llStatus, switchStatus, toolbar, tvInstruction1,
          tvInstruction2, tvInstruction3, tvStatus);
    }
    // Example: if input_value is missing, the app bar, connect button and collapsing toolbar have
    // passed, so id holds R.id.input_value. getResourceName turns it into the full resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
