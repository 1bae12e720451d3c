/*
 * Holds typed references to the views of the fragment_table_ordering layout, obtained either by
 * inflating that layout or by binding a view tree that already exists. Both paths end in bind,
 * which looks up every required id under the root, in alphabetical order of id name, and stops at
 * the first lookup that returns null by throwing a NullPointerException naming that id. Only when
 * all seventeen lookups succeed does bind call the constructor, so a binding returned by bind has
 * every field set. The layout included at empty_content is exposed through its own binding rather
 * than as a plain view.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.garmevia.dralarix.core.view.SearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding so callers can handle it generically through getRoot, which hands back
 * the CoordinatorLayout that was inflated or passed to bind.
 */
public final class FragmentTableOrderingBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView cardAdvancedSettings;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LinearLayout advancedSettings;

  @NonNull
  public final LinearLayout advancedSettingsTitle;

  @NonNull
  public final SbTextInputLayout paymentMethods;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView status;

  @NonNull
  public final SwitchMaterial statusSwitch;

  @NonNull
  public final SwitchMaterial switchAutoAccept;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView emptySearchResult;

  /**
   * bind creates this from the view with id empty_content, so the field wraps that view in its own
   * binding instead of holding the view directly.
   */
  @NonNull
  public final LayoutEmptyTablesBinding emptyContent;

  /**
   * Arguments are positional and emptyContent comes fourth, right after content, although its
   * field is assigned last; code building this by hand must follow the parameter order, not the
   * field order. Every argument is stored as given, with no checks.
   */
  public FragmentTableOrderingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView cardAdvancedSettings, @NonNull RecyclerView content,
      @NonNull LayoutEmptyTablesBinding emptyContent,
      @NonNull ImageView arrowIcon, @NonNull LinearLayout advancedSettings,
      @NonNull LinearLayout advancedSettingsTitle, @NonNull SbTextInputLayout paymentMethods,
      @NonNull NestedScrollView scrollView, @NonNull SearchView searchView,
      @NonNull TextView status, @NonNull SwitchMaterial statusSwitch,
      @NonNull SwitchMaterial switchAutoAccept, @NonNull MaterialToolbar toolbar,
      @NonNull TextView emptySearchResult) {
    this.rootView = rootView;
    this.cardAdvancedSettings = cardAdvancedSettings;
    this.content = content;
    this.arrowIcon = arrowIcon;
    this.advancedSettings = advancedSettings;
    this.advancedSettingsTitle = advancedSettingsTitle;
    this.paymentMethods = paymentMethods;
    this.scrollView = scrollView;
    this.searchView = searchView;
    this.status = status;
    this.statusSwitch = statusSwitch;
    this.switchAutoAccept = switchAutoAccept;
    this.toolbar = toolbar;
    this.emptySearchResult = emptySearchResult;
    this.emptyContent = emptyContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTableOrderingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root is detached and the
    // caller must add getRoot() to a container itself; with a null parent the inflater also has no
    // parent from which to build layout parameters for the root.
    return bind(inflater.inflate(R.layout.fragment_table_ordering, null, false));
  }

  @NonNull
  public static FragmentTableOrderingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the exception below with id still set to the view that failed; since lookups run
    // top to bottom, if both status and toolbar were missing, status is the one reported.
    missingId: {
      id = R.id.app_bar;
      // app_bar is only checked for presence and its reference is not kept in the binding; the
      // same holds for collapsing_toolbar, scroll_view and tv_advanced_settings below.
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(R.id.app_bar, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.card_advanced_settings;
      MaterialCardView cardAdvancedSettings = (MaterialCardView) ResourceStringProvider.findChildViewById(R.id.card_advanced_settings, rootView);
      if (cardAdvancedSettings == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(R.id.collapsing_toolbar, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.content;
      RecyclerView content = (RecyclerView) ResourceStringProvider.findChildViewById(R.id.content, rootView);
      if (content == null) {
        break missingId;
      }

      id = R.id.empty_content;
      View emptyContent = ResourceStringProvider.findChildViewById(R.id.empty_content, rootView);
      if (emptyContent == null) {
        break missingId;
      }
      // The included layout is bound as soon as its view is found, before iv_arrow is looked up,
      // so LayoutEmptyTablesBinding.bind runs even if a later lookup fails.
      LayoutEmptyTablesBinding binding_emptyContent = LayoutEmptyTablesBinding.bind(emptyContent);

      id = R.id.iv_arrow;
      ImageView arrowIcon = (ImageView) ResourceStringProvider.findChildViewById(R.id.iv_arrow, rootView);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.ll_advanced_settings;
      LinearLayout advancedSettings = (LinearLayout) ResourceStringProvider.findChildViewById(R.id.ll_advanced_settings, rootView);
      if (advancedSettings == null) {
        break missingId;
      }

      id = R.id.ll_advanced_settings_title;
      LinearLayout advancedSettingsTitle = (LinearLayout) ResourceStringProvider.findChildViewById(R.id.ll_advanced_settings_title, rootView);
      if (advancedSettingsTitle == null) {
        break missingId;
      }

      id = R.id.payment_methods;
      SbTextInputLayout paymentMethods = (SbTextInputLayout) ResourceStringProvider.findChildViewById(R.id.payment_methods, rootView);
      if (paymentMethods == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ResourceStringProvider.findChildViewById(R.id.scroll_view, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = (SearchView) ResourceStringProvider.findChildViewById(R.id.search_view, rootView);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = (TextView) ResourceStringProvider.findChildViewById(R.id.status, rootView);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_switch;
      SwitchMaterial statusSwitch = (SwitchMaterial) ResourceStringProvider.findChildViewById(R.id.status_switch, rootView);
      if (statusSwitch == null) {
        break missingId;
      }

      id = R.id.switch_auto_accept;
      SwitchMaterial switchAutoAccept = (SwitchMaterial) ResourceStringProvider.findChildViewById(R.id.switch_auto_accept, rootView);
      if (switchAutoAccept == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_advanced_settings;
      // Found only to confirm it exists; the binding keeps no field for it.
      TextView textView = (TextView) ResourceStringProvider.findChildViewById(R.id.tv_advanced_settings, rootView);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_empty_search_result;
      TextView emptySearchResult = (TextView) ResourceStringProvider.findChildViewById(R.id.tv_empty_search_result, rootView);
      if (emptySearchResult == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup has passed, so a root that is not a
      // CoordinatorLayout gets through all the null checks and then fails with ClassCastException
      // rather than the missing-view exception.
      return new FragmentTableOrderingBinding((CoordinatorLayout) rootView, cardAdvancedSettings,
          content, binding_emptyContent, arrowIcon, advancedSettings, advancedSettingsTitle,
          paymentMethods, scrollView, searchView, status, statusSwitch, switchAutoAccept, toolbar,
          emptySearchResult);
    }
    // getResourceName returns the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/toolbar" when the toolbar was the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
