/*
 * Wraps the view tree of the fragment_payment_dralarix_pay layout in typed, final fields so a
 * caller reaches its account form, connect button and icons without repeated lookups. inflate
 * builds the tree from that layout with no parent and passes it to bind, which looks up each
 * required child in a fixed order and hands the found views to the constructor. The constructor
 * only stores references, and getRoot returns the CoordinatorLayout at the top so the caller can
 * attach or show it. A lookup that returns null ends bind with an exception instead of producing a
 * partly filled binding.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of fragment_payment_dralarix_pay that callers use. Each field is set once in the
 * constructor and is never null when the binding comes from bind.
 */
public final class FragmentPaymentDralarixPayBinding implements ViewBinding {
  /**
   * Top of the tree; it is the very view passed to bind, cast rather than looked up as a child.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Set from the child with id btn_connect, so the field name and the id differ.
   */
  @NonNull
  public final MaterialButton connectButton;

  /**
   * Set from the child with id gcash.
   */
  @NonNull
  public final ImageView gcashIcon;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView dralarixPayAbout;

  @NonNull
  public final SbTextInputLayout tilAccountHolderName;

  @NonNull
  public final SbTextInputLayout tilAccountNumber;

  @NonNull
  public final SbTextInputLayout tilBank;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView gcashDisabledMessage;

  public FragmentPaymentDralarixPayBinding(@NonNull CoordinatorLayout root,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton connectButton,
      @NonNull ImageView gcashIcon, @NonNull ImageView logo, @NonNull TextView dralarixPayAbout,
      @NonNull SbTextInputLayout tilAccountHolderName,
      @NonNull SbTextInputLayout tilAccountNumber, @NonNull SbTextInputLayout tilBank,
      @NonNull MaterialToolbar toolbar, @NonNull TextView gcashDisabledMessage) {
    this.root = root;
    this.appBar = appBar;
    this.connectButton = connectButton;
    this.gcashIcon = gcashIcon;
    this.logo = logo;
    this.dralarixPayAbout = dralarixPayAbout;
    this.tilAccountHolderName = tilAccountHolderName;
    this.tilAccountNumber = tilAccountNumber;
    this.tilBank = tilBank;
    this.toolbar = toolbar;
    this.gcashDisabledMessage = gcashDisabledMessage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same root object on every call, so it is the view to add to a container after
    // inflate.
    return root;
  }

  @NonNull
  public static FragmentPaymentDralarixPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false the new tree is detached and its root layout
    // params are not resolved against any container; the caller must attach getRoot itself.
    return bind(inflater.inflate(R.layout.fragment_payment_dralarix_pay, null, false));
  }

  @NonNull
  public static FragmentPaymentDralarixPayBinding bind(@NonNull View rootView) {
    // Every listed child view is required; the first missing one is reported by resource name.
    int id;
    // The labeled block lets each failed lookup jump straight past the return to the throw below
    // while id still holds the id just tried; for example, if logo is absent the jump happens with
    // id equal to R.id.logo and every later lookup is skipped.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      MaterialButton connectButton = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The cast runs after the app_bar and collapsing_toolbar checks, so a root that is not a
      // CoordinatorLayout throws ClassCastException here only when those two children were found.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.gcash;
      ImageView gcashIcon = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (gcashIcon == null) {
        break missingId;
      }

      id = R.id.grab;
      ImageView grabIcon = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (grabIcon == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (logo == null) {
        break missingId;
      }

      id = R.id.maya;
      ImageView mayaIcon = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (mayaIcon == null) {
        break missingId;
      }

      id = R.id.dralarix_pay_about;
      TextView dralarixPayAbout = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (dralarixPayAbout == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.til_account_holder_name;
      SbTextInputLayout tilAccountHolderName = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (tilAccountHolderName == null) {
        break missingId;
      }

      id = R.id.til_account_number;
      SbTextInputLayout tilAccountNumber = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (tilAccountNumber == null) {
        break missingId;
      }

      id = R.id.til_bank;
      SbTextInputLayout tilBank = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (tilBank == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.gcash_disabled_message;
      TextView gcashDisabledMessage = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (gcashDisabledMessage == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views; arguments go in the
      // constructor's parameter order, root first.
      return new FragmentPaymentDralarixPayBinding(root, appBar,
          connectButton, gcashIcon, logo, dralarixPayAbout, tilAccountHolderName, tilAccountNumber,
          tilBank, toolbar, gcashDisabledMessage);
    }
    // getResourceName returns the package:type/entry form, so a missing logo gives a message
    // ending in id/logo.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers of bind and inflate are not forced to handle
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
