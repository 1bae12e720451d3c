/*
 * Connects the loyalty history layout to typed view references. inflate creates the tree from
 * R.layout.fragment_loyalty_history. bind checks eight child ids under its root and throws with
 * the name of the first missing one. If all are present, it wraps the found views together with
 * the CoordinatorLayout root. app_bar and collapsing_toolbar are required but are not kept as
 * fields.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.NoteView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class FragmentLoyaltyHistoryBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final LinearLayout emptyView;

  public final NoteView noteInfo;

  public final ScrollView placeholder;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final MaterialToolbar toolbar;

  /**
   * Assigns without null checks; bind supplies only views it has found, in the same order as the
   * fields.
   */
  public FragmentLoyaltyHistoryBinding(CoordinatorLayout rootView,
      LinearLayout emptyView, NoteView noteInfo, ScrollView placeholder,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.noteInfo = noteInfo;
    this.placeholder = placeholder;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentLoyaltyHistoryBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the caller must attach the returned root itself.
    return bind(inflater.inflate(R.layout.fragment_loyalty_history, null, false));
  }

  /**
   * id is set before each lookup, so a break leaves it naming the absent view. For example, a
   * layout without refresh_layout passes the first six checks, breaks at the seventh and reports
   * refresh_layout.
   */
  public static FragmentLoyaltyHistoryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // Sits after the two app bar checks, so if either is absent that is reported before a root
      // of another type could throw ClassCastException.
      CoordinatorLayout rootView1 = (CoordinatorLayout) rootView;

      id = R.id.empty_view;
      LinearLayout emptyView = ResourceStringProvider.findChildViewById(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.note_info;
      NoteView noteInfo = ResourceStringProvider.findChildViewById(id, rootView);
      if (noteInfo == null) {
        break missingId;
      }

      id = R.id.placeholder;
      ScrollView placeholder = ResourceStringProvider.findChildViewById(id, rootView);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ResourceStringProvider.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ResourceStringProvider.findChildViewById(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentLoyaltyHistoryBinding(rootView1, emptyView, noteInfo,
          placeholder, recyclerView, refreshLayout, toolbar);
    }
    // Only reached by a break, with id still holding the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
