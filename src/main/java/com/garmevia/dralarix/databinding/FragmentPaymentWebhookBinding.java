/*
 * Binds the fragment_payment_webhook layout, giving a caller typed access to the webhook input,
 * its instructions, the done button and the toolbar. inflate creates the tree without a parent and
 * passes it to bind, which checks the required children in a fixed order and throws on the first
 * null lookup. The constructor then only stores what bind found, and getRoot returns the top
 * CoordinatorLayout.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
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

public final class FragmentPaymentWebhookBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  /**
   * Holds the child with id done.
   */
  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final TextView instructionsTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Holds the child with id webhook.
   */
  @NonNull
  public final SbTextInputLayout webhookLayout;

  public FragmentPaymentWebhookBinding(@NonNull CoordinatorLayout root,
      @NonNull MaterialButton doneButton, @NonNull TextView instructions,
      @NonNull TextView instructionsTitle, @NonNull MaterialToolbar toolbar,
      @NonNull SbTextInputLayout webhookLayout) {
    this.root = root;
    this.doneButton = doneButton;
    this.instructions = instructions;
    this.instructionsTitle = instructionsTitle;
    this.toolbar = toolbar;
    this.webhookLayout = webhookLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPaymentWebhookBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree stays detached and the caller must add getRoot to a
    // container.
    return bind(inflater.inflate(R.layout.fragment_payment_webhook, null, false));
  }

  @NonNull
  public static FragmentPaymentWebhookBinding bind(@NonNull View rootView) {
    // Every listed child view is required; the first missing one is reported by resource name.
    int id;
    // A failed lookup breaks out with id left at the id just tried, e.g. R.id.instructions_title
    // if that child is absent, and the throw below names it.
    missingId: {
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

      // Cast after the app_bar and collapsing_toolbar checks; any other root type throws
      // ClassCastException here, before done is looked up.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.done;
      MaterialButton doneButton = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.instructions;
      TextView instructions = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.instructions_title;
      TextView instructionsTitle = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (instructionsTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webhook;
      SbTextInputLayout webhook = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (webhook == null) {
        break missingId;
      }

      // Runs only when all seven lookups succeed.
      return new FragmentPaymentWebhookBinding(root, doneButton,
          instructions, instructionsTitle, toolbar, webhook);
    }
    // The resource name has package:type/entry form, so a missing webhook reports id/webhook.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
