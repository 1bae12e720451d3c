/*
 * Gives typed access to the account screen's views: its Setting rows, the submit-idea button and
 * the version label. Callers either call inflate, which builds the layout and passes it to bind,
 * or call bind on a tree that already exists. bind looks up each required id in a fixed order. If
 * every lookup succeeds it builds the binding; otherwise it throws, naming the first id that was
 * not found. Every reference is final and set once in the constructor, and getRoot exposes the top
 * CoordinatorLayout so the caller can place it on screen.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.Setting;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Top of the layout tree; bind gets it by casting the view it was given, not by an id lookup.
   */
  public final CoordinatorLayout rootView;

  public final Setting account;

  public final MaterialButton btnSubmitIdea;

  public final Setting guides;

  public final Setting leaveAReview;

  public final Setting logout;

  public final Setting settings;

  public final Setting shareApp;

  public final Setting dralarixPro;

  public final Setting support;

  public final Setting team;

  public final TextView version;

  /**
   * Only assigns the references and checks none of them, so a binding with non-null fields relies
   * on being built through bind.
   */
  public FragmentAccountBinding(CoordinatorLayout rootView, Setting account,
      MaterialButton btnSubmitIdea, Setting guides,
      Setting leaveAReview, Setting logout, Setting settings,
      Setting shareApp, Setting dralarixPro, Setting support,
      Setting team, TextView version) {
    this.rootView = rootView;
    this.account = account;
    this.btnSubmitIdea = btnSubmitIdea;
    this.guides = guides;
    this.leaveAReview = leaveAReview;
    this.logout = logout;
    this.settings = settings;
    this.shareApp = shareApp;
    this.dralarixPro = dralarixPro;
    this.support = support;
    this.team = team;
    this.version = version;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Passing no parent and false means the tree is not attached anywhere, so the caller must add
   * getRoot to a container; with no parent, the root's layout_ attributes from the XML are not
   * applied.
   */
  public static FragmentAccountBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_account, null, false));
  }

  public static FragmentAccountBinding bind(View rootView) {
    // Updated before each lookup, so after a break it still holds the exact id that failed and the
    // error names that view.
    int id;
    // Every null lookup breaks out of this labelled block. The block can only end normally through
    // its return, so any code after it runs only when a required view was missing.
    missingId: {
      id = R.id.account;
      Setting account = (Setting) ResourceStringProvider.findChildViewById(id, rootView);
      if (account == null) {
        break missingId;
      }

      // The app bar, collapsing toolbar, scroll view and toolbar must exist for bind to succeed,
      // but their references are dropped rather than stored.
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_submit_idea;
      MaterialButton btnSubmitIdea = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnSubmitIdea == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // Assumes the given root is a CoordinatorLayout; any other root type fails here with a
      // ClassCastException instead of the missing-view error. Because the cast follows two
      // lookups, a missing app bar is reported before a wrong root type.
      CoordinatorLayout rootView1 = (CoordinatorLayout) rootView;

      id = R.id.guides;
      Setting guides = (Setting) ResourceStringProvider.findChildViewById(id, rootView);
      if (guides == null) {
        break missingId;
      }

      id = R.id.leave_a_review;
      Setting leaveAReview = (Setting) ResourceStringProvider.findChildViewById(id, rootView);
      if (leaveAReview == null) {
        break missingId;
      }

      id = R.id.logout;
      Setting logout = (Setting) ResourceStringProvider.findChildViewById(id, rootView);
      if (logout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ResourceStringProvider.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.settings;
      Setting settings = (Setting) ResourceStringProvider.findChildViewById(id, rootView);
      if (settings == null) {
        break missingId;
      }

      id = R.id.share_app;
      Setting shareApp = (Setting) ResourceStringProvider.findChildViewById(id, rootView);
      if (shareApp == null) {
        break missingId;
      }

      id = R.id.dralarix_pro;
      Setting dralarixPro = (Setting) ResourceStringProvider.findChildViewById(id, rootView);
      if (dralarixPro == null) {
        break missingId;
      }

      id = R.id.support;
      Setting support = (Setting) ResourceStringProvider.findChildViewById(id, rootView);
      if (support == null) {
        break missingId;
      }

      id = R.id.team;
      Setting team = (Setting) ResourceStringProvider.findChildViewById(id, rootView);
      if (team == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (version == null) {
        break missingId;
      }

      return new FragmentAccountBinding(rootView1, account, btnSubmitIdea,
          guides, leaveAReview, logout, settings, shareApp, dralarixPro, support, team, version);
    }
    // Example: if every view but the version label is present, id still equals R.id.version and
    // the message ends with that id's resource name in package:id/version form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
