/*
 * Gives typed access to the domain summary layout, but keeps only the connect button, toolbar,
 * domain value text and info view. bind still requires eighteen ids to resolve, checked in a fixed
 * order, and throws at the first one whose lookup returns null. inflate builds the layout with no
 * parent and sends it through the same checks. So adding or removing any of these views in the
 * layout changes whether binding succeeds, even when no field refers to that view.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.OptionItemView;
import com.garmevia.dralarix.core.view.TextInfoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class FragmentDomainSummaryBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnConnect;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvDomainValue;

  @NonNull
  public final TextInfoView tvInfo;

  /**
   * Takes only the four exposed children plus the root. The other fourteen views that bind checks
   * are not passed in and cannot be reached through this object.
   */
  public FragmentDomainSummaryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnConnect, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvDomainValue, @NonNull TextInfoView tvInfo) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.toolbar = toolbar;
    this.tvDomainValue = tvDomainValue;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDomainSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is created detached, with a null parent, so the caller attaches getRoot() itself.
    // Any of the eighteen required ids being absent makes this call throw.
    return bind(inflater.inflate(R.layout.fragment_domain_summary, null, false));
  }

  @NonNull
  public static FragmentDomainSummaryBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names exactly the view
    // that was missing.
    int id;
    // A break jumps past the return to the throw, which is the only way out of the block other
    // than a fully built binding.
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

      id = R.id.container_save;
      FrameLayout containerSave = (FrameLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (containerSave == null) {
        break missingId;
      }

      id = R.id.description_container;
      LinearLayout descriptionContainer = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.description_divider;
      // The two dividers are read as plain View with no cast, so any view type under these ids
      // passes. Every other lookup is cast, and would throw ClassCastException if the view under
      // its id had another type.
      View descriptionDivider = ResourceStringProvider.findChildViewById(id, rootView);
      if (descriptionDivider == null) {
        break missingId;
      }

      id = R.id.domain_divider;
      View domainDivider = ResourceStringProvider.findChildViewById(id, rootView);
      if (domainDivider == null) {
        break missingId;
      }

      id = R.id.iv_domain;
      ImageView ivDomain = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (ivDomain == null) {
        break missingId;
      }

      id = R.id.option_encryption;
      // The four option rows must all exist even though none is kept. Removing one from the layout
      // makes bind throw with that row's id.
      OptionItemView optionEncryption = (OptionItemView) ResourceStringProvider.findChildViewById(id, rootView);
      if (optionEncryption == null) {
        break missingId;
      }

      id = R.id.option_hosting;
      OptionItemView optionHosting = (OptionItemView) ResourceStringProvider.findChildViewById(id, rootView);
      if (optionHosting == null) {
        break missingId;
      }

      id = R.id.option_search;
      OptionItemView optionSearch = (OptionItemView) ResourceStringProvider.findChildViewById(id, rootView);
      if (optionSearch == null) {
        break missingId;
      }

      id = R.id.option_total;
      OptionItemView optionTotal = (OptionItemView) ResourceStringProvider.findChildViewById(id, rootView);
      if (optionTotal == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ResourceStringProvider.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_domain;
      TextView tvDomain = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvDomain == null) {
        break missingId;
      }

      id = R.id.tv_domain_price;
      TextView tvDomainPrice = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvDomainPrice == null) {
        break missingId;
      }

      id = R.id.tv_domain_value;
      TextView tvDomainValue = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvDomainValue == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextInfoView tvInfo = (TextInfoView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvInfo == null) {
        break missingId;
      }

      // Of the eighteen views checked, only these four children and the cast root reach the
      // binding. A root that is not a CoordinatorLayout fails here with ClassCastException.
      return new FragmentDomainSummaryBinding((CoordinatorLayout) rootView, btnConnect, toolbar,
          tvDomainValue, tvInfo);
    }
    // Example: if container_save is missing, id still holds R.id.container_save when the block is
    // left, so the message ends with that id's full resource name and no later id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
