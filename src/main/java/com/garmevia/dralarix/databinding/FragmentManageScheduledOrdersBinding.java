/*
 * Connects the scheduled orders layout to a binding that keeps only its FrameLayout root. bind
 * still requires progress_bar and web_view to exist under that root. It throws with the resource
 * name of the first one absent.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentManageScheduledOrdersBinding implements ViewBinding {
  public final FrameLayout rootView;

  public FragmentManageScheduledOrdersBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentManageScheduledOrdersBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_manage_scheduled_orders, null, false));
  }

  /**
   * progress_bar is checked before web_view, so a layout lacking both reports progress_bar;
   * neither view is handed to the constructor.
   */
  public static FragmentManageScheduledOrdersBinding bind(View rootView) {
    int id;
    missingId: {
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

      // The cast runs only once both lookups have succeeded, so a missing id is reported ahead of
      // a wrong root type.
      return new FragmentManageScheduledOrdersBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
