/*
 * Binds the fragment_auth_verification layout, which has a CoordinatorLayout root, to its resend
 * text, description text, toolbar and code input views. inflate creates the layout unattached and
 * passes it to bind. bind checks seven ids in order and returns a binding only if all are found;
 * otherwise it throws with the first missing id's resource name. The app bar and collapsing
 * toolbar are required but not stored.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class FragmentAuthVerificationBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final MaterialTextView resendVerificationCode;

  /**
   * Filled from the view with the generic id text, not from an id matching this field's name.
   */
  public final MaterialTextView descriptionText;

  public final MaterialToolbar toolbar;

  /**
   * The input layout from verification_code. The editable field inside it is held separately as
   * verificationCodeEditText.
   */
  public final SbTextInputLayout verificationCode;

  public final TextInputEditText verificationCodeEditText;

  public FragmentAuthVerificationBinding(CoordinatorLayout rootView,
      MaterialTextView resendVerificationCode, MaterialTextView descriptionText,
      MaterialToolbar toolbar, SbTextInputLayout verificationCode,
      TextInputEditText verificationCodeEditText) {
    this.rootView = rootView;
    this.resendVerificationCode = resendVerificationCode;
    this.descriptionText = descriptionText;
    this.toolbar = toolbar;
    this.verificationCode = verificationCode;
    this.verificationCodeEditText = verificationCodeEditText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach, so the caller must insert getRoot() into a container.
   */
  public static FragmentAuthVerificationBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_auth_verification, null, false));
  }

  /**
   * Each lookup writes id first, so after a break id still identifies the view that was not found.
   */
  public static FragmentAuthVerificationBinding bind(View rootView) {
    int id;
    missingId: {
      // Checked only for presence. The binding keeps no reference to the app bar.
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      // Also presence only. This view is needed in the layout but not exposed.
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.resend_verification_code;
      MaterialTextView resendVerificationCode = (MaterialTextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (resendVerificationCode == null) {
        break missingId;
      }

      // Reads id text into descriptionText. Renaming that id in the layout requires changing this
      // line, or bind will throw.
      id = R.id.text;
      MaterialTextView descriptionText = (MaterialTextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verification_code;
      SbTextInputLayout verificationCode = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (verificationCode == null) {
        break missingId;
      }

      id = R.id.verification_code_edittext;
      TextInputEditText verificationCodeEditText = (TextInputEditText) ResourceStringProvider.findChildViewById(id, rootView);
      if (verificationCodeEditText == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups succeed, so a root of the wrong type
      // throws ClassCastException.
      return new FragmentAuthVerificationBinding((CoordinatorLayout) rootView,
          resendVerificationCode, descriptionText, toolbar, verificationCode,
          verificationCodeEditText);
    }
    // The break lands here with id unchanged, and getResourceName turns it into the full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
