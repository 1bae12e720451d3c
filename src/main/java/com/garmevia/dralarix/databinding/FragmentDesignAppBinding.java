/*
 * Binds the fragment_design_app layout, whose root is a FrameLayout, to five typed child views.
 * inflate builds the tree, and bind checks btn_close, container, container_btn, progress_bar and
 * web_view in that order. Every ID it checks is also stored, so the fields match the checks one to
 * one. A missing view ends the lookup with a NullPointerException naming it.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentDesignAppBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout containerBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  /**
   * Assigns the views unchecked; bind supplies them in field order after confirming each exists.
   */
  public FragmentDesignAppBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull FrameLayout container, @NonNull LinearLayout containerBtn,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.container = container;
    this.containerBtn = containerBtn;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDesignAppBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree comes back unattached to any parent; the caller places getRoot() itself.
    return bind(inflater.inflate(R.layout.fragment_design_app, null, false));
  }

  @NonNull
  public static FragmentDesignAppBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labelled block with id naming the missing view.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ResourceStringProvider.findChildViewById(id, rootView);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ResourceStringProvider.findChildViewById(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_btn;
      LinearLayout containerBtn = ResourceStringProvider.findChildViewById(id, rootView);
      if (containerBtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ResourceStringProvider.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ResourceStringProvider.findChildViewById(id, rootView);
      if (webView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with a ClassCastException instead of
      // producing the missing-view message.
      return new FragmentDesignAppBinding((FrameLayout) rootView, btnClose, container, containerBtn,
          progressBar, webView);
    }
    // Resolves the ID to its resource name for the message; for example, a missing web_view is
    // reported by that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
