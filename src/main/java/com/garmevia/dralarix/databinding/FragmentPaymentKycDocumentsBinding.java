/*
 * Binds the KYC documents screen: a submit button, an acceptance check box, a documents
 * RecyclerView, two texts and the toolbar under a CoordinatorLayout root. bind looks up each
 * required child in a fixed order and builds the binding only if all of them exist. The first
 * absent view ends binding with a NullPointerException naming its resource. The app bar,
 * collapsing toolbar and providers scroll view are required but dropped after the check. inflate
 * builds the layout with no parent and passes it to bind.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.viewbinding.ViewBinding;

public final class FragmentPaymentKycDocumentsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final MaterialCheckBox acceptanceCheckBox;

  @NonNull
  public final RecyclerView documentsRecyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView documentsInfoText;

  /**
   * Each argument is stored as given without checks, so all views should come from the tree rooted
   * at rootView.
   */
  public FragmentPaymentKycDocumentsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton submitButton, @NonNull MaterialCheckBox acceptanceCheckBox,
      @NonNull RecyclerView documentsRecyclerView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView descriptionText, @NonNull TextView documentsInfoText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.acceptanceCheckBox = acceptanceCheckBox;
    this.documentsRecyclerView = documentsRecyclerView;
    this.toolbar = toolbar;
    this.descriptionText = descriptionText;
    this.documentsInfoText = documentsInfoText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentKycDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is unattached; the caller adds getRoot() to a container.
    return bind(inflater.inflate(R.layout.fragment_payment_kyc_documents, null, false));
  }

  @NonNull
  public static FragmentPaymentKycDocumentsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton submitButton = ResourceStringProvider.findChildViewById(id, rootView);
      if (submitButton == null) {
        break missingId;
      }

      // Lookups run in the order written, so a missing check box is reported before a missing
      // collapsing toolbar.
      id = R.id.checkbox_acceptance_text;
      MaterialCheckBox acceptanceCheckBox = ResourceStringProvider.findChildViewById(id, rootView);
      if (acceptanceCheckBox == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The cast runs after four lookups, so a root that has those views but is not a
      // CoordinatorLayout throws ClassCastException here rather than the missing-view exception.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      // Presence check only; the providers NestedScrollView is not passed to the constructor.
      id = R.id.providers;
      NestedScrollView providers = ResourceStringProvider.findChildViewById(id, rootView);
      if (providers == null) {
        break missingId;
      }

      id = R.id.rv_documents;
      RecyclerView documentsRecyclerView = ResourceStringProvider.findChildViewById(id, rootView);
      if (documentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView descriptionText = ResourceStringProvider.findChildViewById(id, rootView);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_documents_info;
      TextView documentsInfoText = ResourceStringProvider.findChildViewById(id, rootView);
      if (documentsInfoText == null) {
        break missingId;
      }

      // The arguments match the constructor's order: submit button, check box, list, toolbar, then
      // the description and info texts.
      return new FragmentPaymentKycDocumentsBinding(root, submitButton,
          acceptanceCheckBox, documentsRecyclerView, toolbar, descriptionText, documentsInfoText);
    }
    // For example, with every view present except tv_documents_info, id holds that resource when
    // the block exits, and the message reports it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
