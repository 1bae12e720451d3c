/*
 * Binds the views of the fragment_auth_login layout, whose root must be a MotionLayout. inflate
 * creates the layout without a parent and passes it to bind. bind checks 17 child ids in order and
 * stops at the first one that is absent, throwing with that id's resource name. Four of the
 * checked views (group_social, start_only_socials_group, tv_title, tv_title_phone_number) must
 * exist but are not stored. The root appears twice in the result, once as rootView and once as
 * motionLayout.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class FragmentAuthLoginBinding implements ViewBinding {
  /**
   * The root that getRoot returns. When built through bind, it is the same object as motionLayout.
   */
  public final MotionLayout rootView;

  public final ImageButton btnBack;

  public final ImageButton btnFacebook;

  public final MaterialButton btnFacebookLine;

  public final ImageButton btnGoogle;

  public final MaterialButton btnGoogleLine;

  public final TextInputEditText etPhoneNumber;

  public final ImageView ivSplash;

  /**
   * bind passes the root, cast to MotionLayout, for both this field and rootView, so the two refer
   * to one view and are not a separate child.
   */
  public final MotionLayout motionLayout;

  /**
   * Filled from the view with id next, not from an id matching the field name.
   */
  public final MaterialButton nextButton;

  public final MaterialTextView recaptchaText;

  public final SbTextInputLayout tilPhoneNumber;

  public final TextView tvLang;

  public final MaterialTextView userAgreement;

  /**
   * Typed as plain View because bind does not cast this lookup, so any view class with that id is
   * accepted.
   */
  public final View viewPhoneNumber;

  /**
   * Plain field assignment with no null or identity checks. Direct callers may pass different
   * objects for rootView and motionLayout, which bind never does.
   */
  public FragmentAuthLoginBinding(MotionLayout rootView, ImageButton btnBack,
      ImageButton btnFacebook, MaterialButton btnFacebookLine,
      ImageButton btnGoogle, MaterialButton btnGoogleLine,
      TextInputEditText etPhoneNumber, ImageView ivSplash,
      MotionLayout motionLayout, MaterialButton nextButton,
      MaterialTextView recaptchaText, SbTextInputLayout tilPhoneNumber,
      TextView tvLang, MaterialTextView userAgreement,
      View viewPhoneNumber) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFacebook = btnFacebook;
    this.btnFacebookLine = btnFacebookLine;
    this.btnGoogle = btnGoogle;
    this.btnGoogleLine = btnGoogleLine;
    this.etPhoneNumber = etPhoneNumber;
    this.ivSplash = ivSplash;
    this.motionLayout = motionLayout;
    this.nextButton = nextButton;
    this.recaptchaText = recaptchaText;
    this.tilPhoneNumber = tilPhoneNumber;
    this.tvLang = tvLang;
    this.userAgreement = userAgreement;
    this.viewPhoneNumber = viewPhoneNumber;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The root is inflated with no parent and not attached, so the caller must place getRoot() into
   * its container.
   */
  public static FragmentAuthLoginBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_auth_login, null, false));
  }

  public static FragmentAuthLoginBinding bind(View rootView) {
    // After a failed lookup, this still holds the id being searched, and the error message uses
    // it.
    int id;
    // Any null lookup breaks out of this block to the throw below, so no binding is built from a
    // partial set of views.
    missingId: {
      // Lookups run in this order, so if several ids are absent, only the first one here,
      // btn_back, or whichever comes earliest, is reported.
      id = R.id.btn_back;
      ImageButton btnBack = (ImageButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_facebook;
      ImageButton btnFacebook = (ImageButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_facebook_line;
      MaterialButton btnFacebookLine = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnFacebookLine == null) {
        break missingId;
      }

      id = R.id.btn_google;
      ImageButton btnGoogle = (ImageButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btn_google_line;
      MaterialButton btnGoogleLine = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnGoogleLine == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      TextInputEditText etPhoneNumber = (TextInputEditText) ResourceStringProvider.findChildViewById(id, rootView);
      if (etPhoneNumber == null) {
        break missingId;
      }

      // Checked only for presence and then dropped. Removing this id from the layout still makes
      // bind throw, even though no field uses the view.
      id = R.id.group_social;
      ConstraintLayout groupSocial = (ConstraintLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (groupSocial == null) {
        break missingId;
      }

      id = R.id.iv_splash;
      ImageView ivSplash = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (ivSplash == null) {
        break missingId;
      }

      // This cast runs only after the eight lookups above succeed. A root of another type then
      // fails with ClassCastException instead of the missing-view error.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.next;
      MaterialButton nextButton = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.recaptcha_text;
      MaterialTextView recaptchaText = (MaterialTextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (recaptchaText == null) {
        break missingId;
      }

      // Another view that must be present but is not kept in the binding.
      id = R.id.start_only_socials_group;
      LinearLayout startOnlySocialsGroup = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (startOnlySocialsGroup == null) {
        break missingId;
      }

      id = R.id.til_phone_number;
      SbTextInputLayout tilPhoneNumber = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (tilPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_lang;
      TextView tvLang = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvLang == null) {
        break missingId;
      }

      // Required to exist, but not stored.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Required to exist, but not stored.
      id = R.id.tv_title_phone_number;
      TextView tvTitlePhoneNumber = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvTitlePhoneNumber == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      MaterialTextView userAgreement = (MaterialTextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.view_phone_number;
      // The only lookup without a cast, which matches the field's plain View type.
      View viewPhoneNumber = ResourceStringProvider.findChildViewById(id, rootView);
      if (viewPhoneNumber == null) {
        break missingId;
      }

      // motionLayout goes in as both the first and the ninth argument, filling rootView and
      // motionLayout with the same view.
      return new FragmentAuthLoginBinding(motionLayout, btnBack, btnFacebook,
          btnFacebookLine, btnGoogle, btnGoogleLine, etPhoneNumber, ivSplash, motionLayout,
          nextButton, recaptchaText, tilPhoneNumber, tvLang, userAgreement, viewPhoneNumber);
    }
    // getResourceName returns the package:type/entry form of the failed id, for example the entry
    // tv_lang if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
