/*
 * Gives typed access to the views of the online store layout. inflate builds the tree and passes
 * it to bind, or a caller can pass an already built tree to bind directly. bind checks each
 * required child by ID in a fixed order, stopping at the first one that is absent, and only then
 * builds the binding. getRoot hands back the CoordinatorLayout that bind cast from the view it
 * received.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.garmevia.dralarix.core.view.Setting;
import com.garmevia.dralarix.core.view.SuffixEditText;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class FragmentOnlineStoreBinding implements ViewBinding {
  /**
   * Top of the tree, returned by getRoot; it is the same view passed to bind, not one looked up by
   * ID.
   */
  public final CoordinatorLayout rootView;

  public final SwitchMaterial available;

  public final MaterialCardView cardCustomDomain;

  public final Setting domainSetting;

  public final SuffixEditText etLink;

  public final ImageView ivPro;

  public final MaterialButton save;

  public final TextView status;

  public final SbTextInputLayout storeLink;

  public final MaterialToolbar toolbar;

  public final TextView tvStoreLinkDescription;

  /**
   * Assigns the views with no null checks; bind is the path that verifies them before calling
   * this.
   */
  public FragmentOnlineStoreBinding(CoordinatorLayout rootView,
      SwitchMaterial available, MaterialCardView cardCustomDomain,
      Setting domainSetting, SuffixEditText etLink, ImageView ivPro,
      MaterialButton save, TextView status, SbTextInputLayout storeLink,
      MaterialToolbar toolbar, TextView tvStoreLinkDescription) {
    this.rootView = rootView;
    this.available = available;
    this.cardCustomDomain = cardCustomDomain;
    this.domainSetting = domainSetting;
    this.etLink = etLink;
    this.ivPro = ivPro;
    this.save = save;
    this.status = status;
    this.storeLink = storeLink;
    this.toolbar = toolbar;
    this.tvStoreLinkDescription = tvStoreLinkDescription;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * With a null parent and attachToRoot false the new tree stays detached, so the caller adds
   * getRoot to a container itself.
   */
  public static FragmentOnlineStoreBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_online_store, null, false));
  }

  /**
   * id is overwritten before every lookup and is left unchanged by a break, so the code after the
   * labelled block reports the first ID whose lookup came back null. For example, if app_bar and
   * available are found but card_custom_domain is not, the message names card_custom_domain.
   */
  public static FragmentOnlineStoreBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      // The app bar, collapsing toolbar and scroll view must exist for bind to succeed, yet none
      // of them is stored.
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.available;
      // Each cast relies on the view under that ID having the declared type; any other type throws
      // ClassCastException instead of reaching the missing-view message.
      SwitchMaterial available = (SwitchMaterial) ResourceStringProvider.findChildViewById(id, rootView);
      if (available == null) {
        break missingId;
      }

      id = R.id.card_custom_domain;
      MaterialCardView cardCustomDomain = (MaterialCardView) ResourceStringProvider.findChildViewById(id, rootView);
      if (cardCustomDomain == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The root cast happens after the first four lookups succeed, so a root of another type is
      // only detected at this point.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.domain_setting;
      Setting domainSetting = (Setting) ResourceStringProvider.findChildViewById(id, rootView);
      if (domainSetting == null) {
        break missingId;
      }

      id = R.id.et_link;
      SuffixEditText etLink = (SuffixEditText) ResourceStringProvider.findChildViewById(id, rootView);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.iv_pro;
      ImageView ivPro = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (ivPro == null) {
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

      id = R.id.status;
      TextView status = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (status == null) {
        break missingId;
      }

      id = R.id.store_link;
      SbTextInputLayout storeLink = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (storeLink == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_store_link_description;
      TextView tvStoreLinkDescription = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvStoreLinkDescription == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found their view; arguments follow the
      // constructor's parameter order.
      return new FragmentOnlineStoreBinding(root, available, cardCustomDomain,
          domainSetting, etLink, ivPro, save, status, storeLink, toolbar, tvStoreLinkDescription);
    }
    // getResourceName maps the numeric ID to its package:type/entry name so the exception names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore surfaces as a NullPointerException thrown from bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
