/*
 * Maps the fragment_payment_view layout into typed fields covering the key lists, the sandbox and
 * status switches, the test-mode card and the webhook section. inflate builds the tree detached
 * from any parent and hands it to bind, which fetches each required child in a fixed order and
 * throws as soon as one lookup comes back null. Only after every lookup succeeds does bind call
 * the constructor, which just stores the references, and getRoot exposes the CoordinatorLayout
 * that heads the tree. Some fields take their view from ids with different names, so which view a
 * field holds is decided by the argument order in bind.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.NoteView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class FragmentPaymentViewBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  /**
   * Holds the child with id keysRV.
   */
  @NonNull
  public final RecyclerView keysRecyclerView;

  @NonNull
  public final MaterialCardView sandboxCard;

  @NonNull
  public final LinearLayout sandboxInfo;

  /**
   * Holds the child with id sandbox_keysRV.
   */
  @NonNull
  public final RecyclerView sandboxKeysRecyclerView;

  @NonNull
  public final SwitchMaterial sandboxSwitch;

  /**
   * bind passes the view found under R.id.status in this parameter's position, so this field holds
   * that view rather than the one under R.id.status_text.
   */
  @NonNull
  public final TextView statusText;

  @NonNull
  public final SwitchMaterial statusSwitch;

  @NonNull
  public final MaterialCardView testModeContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final LinearLayout webhookContainer;

  @NonNull
  public final TextView webhookUrl;

  /**
   * Assigns each argument to its field with no checks; a direct caller must keep the two
   * SwitchMaterial, two RecyclerView and two LinearLayout parameters in their places, because
   * swapping same-typed arguments still compiles.
   */
  public FragmentPaymentViewBinding(@NonNull CoordinatorLayout root,
      @NonNull RecyclerView keysRecyclerView, @NonNull MaterialCardView sandboxCard,
      @NonNull LinearLayout sandboxInfo, @NonNull RecyclerView sandboxKeysRecyclerView,
      @NonNull SwitchMaterial sandboxSwitch, @NonNull TextView statusText,
      @NonNull SwitchMaterial statusSwitch, @NonNull MaterialCardView testModeContainer,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvDescription,
      @NonNull LinearLayout webhookContainer, @NonNull TextView webhookUrl) {
    this.root = root;
    this.keysRecyclerView = keysRecyclerView;
    this.sandboxCard = sandboxCard;
    this.sandboxInfo = sandboxInfo;
    this.sandboxKeysRecyclerView = sandboxKeysRecyclerView;
    this.sandboxSwitch = sandboxSwitch;
    this.statusText = statusText;
    this.statusSwitch = statusSwitch;
    this.testModeContainer = testModeContainer;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.webhookContainer = webhookContainer;
    this.webhookUrl = webhookUrl;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Always the root captured at construction.
    return root;
  }

  @NonNull
  public static FragmentPaymentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the tree unattached and skips parent-based layout params
    // for the root; the caller adds getRoot to its container.
    return bind(inflater.inflate(R.layout.fragment_payment_view, null, false));
  }

  @NonNull
  public static FragmentPaymentViewBinding bind(@NonNull View rootView) {
    // Every listed child view is required; the first missing one is reported by resource name.
    int id;
    // Each break leaves this block with id still set to the lookup that failed, skipping all later
    // lookups and the return; for example, a missing sandbox_card stops here with id equal to
    // R.id.sandbox_card, and the thirteen lookups after it never run.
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

      // The cast happens once app_bar and collapsing_toolbar are found, so a root of another type
      // throws ClassCastException before the remaining children are checked.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.dot;
      TextView dot = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (dot == null) {
        break missingId;
      }

      id = R.id.keysRV;
      RecyclerView keysRV = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
      if (keysRV == null) {
        break missingId;
      }

      id = R.id.sandbox_card;
      MaterialCardView sandboxCard = (MaterialCardView) ResourceStringProvider.findChildViewById(id, rootView);
      if (sandboxCard == null) {
        break missingId;
      }

      id = R.id.sandbox_info;
      LinearLayout sandboxInfo = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (sandboxInfo == null) {
        break missingId;
      }

      id = R.id.sandbox_keysRV;
      RecyclerView sandboxKeysRV = (RecyclerView) ResourceStringProvider.findChildViewById(id, rootView);
      if (sandboxKeysRV == null) {
        break missingId;
      }

      id = R.id.sandbox_note;
      NoteView sandboxNote = (NoteView) ResourceStringProvider.findChildViewById(id, rootView);
      if (sandboxNote == null) {
        break missingId;
      }

      id = R.id.sandbox_switch;
      SwitchMaterial sandboxSwitch = (SwitchMaterial) ResourceStringProvider.findChildViewById(id, rootView);
      if (sandboxSwitch == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_info;
      ConstraintLayout statusInfo = (ConstraintLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (statusInfo == null) {
        break missingId;
      }

      id = R.id.status_switch;
      SwitchMaterial statusSwitch = (SwitchMaterial) ResourceStringProvider.findChildViewById(id, rootView);
      if (statusSwitch == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.test_mode_container;
      MaterialCardView testModeContainer = (MaterialCardView) ResourceStringProvider.findChildViewById(id, rootView);
      if (testModeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.webhook_container;
      LinearLayout webhookContainer = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (webhookContainer == null) {
        break missingId;
      }

      id = R.id.webhook_url;
      TextView webhookUrl = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (webhookUrl == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; arguments follow the constructor's
      // parameter order, so keysRV and sandboxKeysRV land in keysRecyclerView and
      // sandboxKeysRecyclerView.
      return new FragmentPaymentViewBinding(root, keysRV, sandboxCard,
          sandboxInfo, sandboxKeysRV, sandboxSwitch, status, statusSwitch, testModeContainer,
          toolbar, tvDescription, webhookContainer, webhookUrl);
    }
    // The name comes in package:type/entry form, so a missing webhook_url ends the message with
    // id/webhook_url.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so neither bind nor inflate declares it; a caller that wants to recover must
    // catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
