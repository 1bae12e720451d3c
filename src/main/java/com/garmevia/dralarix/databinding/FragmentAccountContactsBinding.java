/*
 * Gives typed access to the contact-details form: ten SbTextInputLayout fields for contact
 * channels, a save button and the toolbar. inflate builds the layout and hands it to bind. bind
 * resolves each required id in order and returns the binding only when all are present; otherwise
 * it throws with the first missing id's resource name. The references are final and set once in
 * the constructor.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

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

public final class FragmentAccountContactsBinding implements ViewBinding {
  /**
   * Obtained in bind by casting the supplied view, so the layout's top element must be a
   * CoordinatorLayout.
   */
  public final CoordinatorLayout rootView;

  public final SbTextInputLayout email;

  public final SbTextInputLayout facebook;

  public final SbTextInputLayout instagram;

  public final SbTextInputLayout linkedin;

  public final SbTextInputLayout phone;

  public final MaterialButton save;

  public final SbTextInputLayout tiktok;

  public final MaterialToolbar toolbar;

  public final SbTextInputLayout twitter;

  public final SbTextInputLayout viber;

  public final SbTextInputLayout whatsapp;

  public final SbTextInputLayout youtube;

  /**
   * Ten parameters share the SbTextInputLayout type, so swapping two of them in a call still
   * compiles but silently binds the wrong field; bind's call must keep this exact order.
   */
  public FragmentAccountContactsBinding(CoordinatorLayout rootView,
      SbTextInputLayout email, SbTextInputLayout facebook,
      SbTextInputLayout instagram, SbTextInputLayout linkedin,
      SbTextInputLayout phone, MaterialButton save,
      SbTextInputLayout tiktok, MaterialToolbar toolbar,
      SbTextInputLayout twitter, SbTextInputLayout viber,
      SbTextInputLayout whatsapp, SbTextInputLayout youtube) {
    this.rootView = rootView;
    this.email = email;
    this.facebook = facebook;
    this.instagram = instagram;
    this.linkedin = linkedin;
    this.phone = phone;
    this.save = save;
    this.tiktok = tiktok;
    this.toolbar = toolbar;
    this.twitter = twitter;
    this.viber = viber;
    this.whatsapp = whatsapp;
    this.youtube = youtube;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * No parent is given and nothing is attached, so the caller must add getRoot to a container
   * itself.
   */
  public static FragmentAccountContactsBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_account_contacts, null, false));
  }

  public static FragmentAccountContactsBinding bind(View rootView) {
    // Records which id is being resolved so the exception after the block can name it.
    int id;
    // A null from any lookup breaks here to the error path; the only normal exit is the return at
    // the end.
    missingId: {
      // The app bar, collapsing toolbar and scroll view are only checked for presence and are not
      // kept in the binding.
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

      // A root that is not a CoordinatorLayout throws ClassCastException here, after the app bar
      // and collapsing toolbar checks have passed.
      CoordinatorLayout rootView1 = (CoordinatorLayout) rootView;

      id = R.id.email;
      SbTextInputLayout email = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (email == null) {
        break missingId;
      }

      id = R.id.facebook;
      SbTextInputLayout facebook = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.instagram;
      SbTextInputLayout instagram = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.linkedin;
      SbTextInputLayout linkedin = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (linkedin == null) {
        break missingId;
      }

      id = R.id.phone;
      SbTextInputLayout phone = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (phone == null) {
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

      id = R.id.tiktok;
      SbTextInputLayout tiktok = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (tiktok == null) {
        break missingId;
      }

      // Here the toolbar is both required and stored, while FragmentAccountBinding checks for one
      // but discards it.
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.twitter;
      SbTextInputLayout twitter = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (twitter == null) {
        break missingId;
      }

      id = R.id.viber;
      SbTextInputLayout viber = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (viber == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      SbTextInputLayout whatsapp = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (whatsapp == null) {
        break missingId;
      }

      id = R.id.youtube;
      SbTextInputLayout youtube = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (youtube == null) {
        break missingId;
      }

      // The argument order mirrors the constructor so that each same-typed input layout lands in
      // its matching field.
      return new FragmentAccountContactsBinding(rootView1, email, facebook,
          instagram, linkedin, phone, save, tiktok, toolbar, twitter, viber, whatsapp, youtube);
    }
    // Example: if only the youtube field is absent, every earlier lookup succeeds, id holds
    // R.id.youtube, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
