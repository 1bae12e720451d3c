/*
 * Gives typed access to an extension settings layout with a connect button, an input field, status
 * and instruction rows, and a status switch. bind resolves ten ids in a fixed order and keeps
 * eight of them as fields; the app bar and collapsing toolbar are only required to exist. The
 * first lookup that returns null ends binding with an exception that names that id. inflate
 * creates the layout detached and goes through the same path.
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

public final class FragmentExtensionGaBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnConnect;

  @NonNull
  public final SbTextInputLayout inputValue;

  @NonNull
  public final LinearLayout llInstruction;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final SwitchMaterial switchStatus;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvStatus;

  /**
   * Only assigns the eight children and the root. No check happens here, so the guarantee that all
   * are present holds only for instances made by bind.
   */
  public FragmentExtensionGaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnConnect, @NonNull SbTextInputLayout inputValue,
      @NonNull LinearLayout llInstruction, @NonNull LinearLayout llStatus,
      @NonNull SwitchMaterial switchStatus, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvInstruction, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.inputValue = inputValue;
    this.llInstruction = llInstruction;
    this.llStatus = llStatus;
    this.switchStatus = switchStatus;
    this.toolbar = toolbar;
    this.tvInstruction = tvInstruction;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtensionGaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false the tree stays detached until the caller adds
    // getRoot(). Any of the ten required ids being absent makes this throw.
    return bind(inflater.inflate(R.layout.fragment_extension_ga, null, false));
  }

  @NonNull
  public static FragmentExtensionGaBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so when a lookup fails it holds that lookup's id.
    int id;
    // A break leaves this block early and falls through to the throw. Only a run where all ten
    // views are found returns.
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
      // SbTextInputLayout is a project view; the cast fails with ClassCastException if the view
      // under input_value has another type.
      SbTextInputLayout inputValue = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (inputValue == null) {
        break missingId;
      }

      id = R.id.ll_instruction;
      LinearLayout llInstruction = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (llInstruction == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.switch_status;
      // The switch and the status text and row are three separate required ids, so the layout must
      // keep all of them for binding to succeed.
      SwitchMaterial switchStatus = (SwitchMaterial) ResourceStringProvider.findChildViewById(id, rootView);
      if (switchStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_instruction;
      TextView tvInstruction = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the outermost view must be a CoordinatorLayout. The
      // two app bar views checked above are dropped here.
      return new FragmentExtensionGaBinding((CoordinatorLayout) rootView, btnConnect, inputValue,
          llInstruction, llStatus, switchStatus, toolbar, tvInstruction, tvStatus);
    }
    // Example: if ll_status is missing while ll_instruction is present, id holds R.id.ll_status
    // and the message names it; lookups after it are never made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
