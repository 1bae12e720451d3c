/*
 * Gives typed access to the account-info form: a save button, email and phone input layouts, a
 * connected-via label and the toolbar. inflate builds the layout and passes it to bind. bind
 * resolves every required id in order and throws with the first missing id's resource name. Some
 * views are required but not stored; the rest become final fields.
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
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

public final class FragmentAccountInfoBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final MaterialButton btnSave;

  public final SbTextInputLayout tilEmail;

  public final SbTextInputLayout tilPhoneNumber;

  public final MaterialToolbar toolbar;

  public final TextView tvConnectedVia;

  /**
   * The email and phone edit texts that bind checks are not among these parameters, so the binding
   * has no direct field for them.
   */
  public FragmentAccountInfoBinding(CoordinatorLayout rootView,
      MaterialButton btnSave, SbTextInputLayout tilEmail,
      SbTextInputLayout tilPhoneNumber, MaterialToolbar toolbar,
      TextView tvConnectedVia) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.tilEmail = tilEmail;
    this.tilPhoneNumber = tilPhoneNumber;
    this.toolbar = toolbar;
    this.tvConnectedVia = tvConnectedVia;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Nothing is attached because no parent is given; the caller must add the root to a container.
   */
  public static FragmentAccountInfoBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_account_info, null, false));
  }

  public static FragmentAccountInfoBinding bind(View rootView) {
    // Tracks the id being looked up so the message after the block can name it.
    int id;
    // Any null lookup breaks here to the error path; the only normal exit is the return.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a CoordinatorLayout, after the first
      // three lookups have passed.
      CoordinatorLayout rootView1 = (CoordinatorLayout) rootView;

      // Both edit texts must exist for bind to succeed, but their references are discarded once
      // checked.
      id = R.id.et_email;
      TextInputEditText etEmail = (TextInputEditText) ResourceStringProvider.findChildViewById(id, rootView);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      TextInputEditText etPhoneNumber = (TextInputEditText) ResourceStringProvider.findChildViewById(id, rootView);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ResourceStringProvider.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      // The outer input layouts are the stored handles for the email and phone fields.
      id = R.id.til_email;
      SbTextInputLayout tilEmail = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_phone_number;
      SbTextInputLayout tilPhoneNumber = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (tilPhoneNumber == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_connected_via;
      TextView tvConnectedVia = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvConnectedVia == null) {
        break missingId;
      }

      return new FragmentAccountInfoBinding(rootView1, btnSave, tilEmail,
          tilPhoneNumber, toolbar, tvConnectedVia);
    }
    // Example: if et_phone_number is missing, the lookup for et_email has already passed, id holds
    // R.id.et_phone_number, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
