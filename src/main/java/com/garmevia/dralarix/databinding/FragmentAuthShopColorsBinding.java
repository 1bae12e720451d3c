/*
 * Binds the back button, progress bar and web view of the fragment_auth_shop_colors layout, which
 * has a ConstraintLayout root. inflate creates the layout without a parent and hands it to bind.
 * bind looks up the three views in order and throws with the first missing id's resource name.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentAuthShopColorsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageButton backBtn;

  public final ProgressBar progressBar;

  public final WebView webView;

  public FragmentAuthShopColorsBinding(ConstraintLayout rootView,
      ImageButton backBtn, ProgressBar progressBar, WebView webView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentAuthShopColorsBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_auth_shop_colors, null, false));
  }

  /**
   * Lookups run back_btn, then progress_bar, then webview, so if several are absent the error
   * names the earliest.
   */
  public static FragmentAuthShopColorsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = (ImageButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ResourceStringProvider.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      // The id is webview, while the field is named webView.
      id = R.id.webview;
      WebView webView = (WebView) ResourceStringProvider.findChildViewById(id, rootView);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeed, so a root of another type
      // shows up as ClassCastException, not as a missing view.
      return new FragmentAuthShopColorsBinding((ConstraintLayout) rootView, backBtn, progressBar,
          webView);
    }
    // id still holds the failed lookup's id at this point, because the break skips every later
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
