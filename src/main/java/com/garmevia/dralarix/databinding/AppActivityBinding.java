/*
 * Wraps an inflated layout whose root is a FrameLayout and exposes it through getRoot. inflate
 * builds the view tree and passes it to bind, which rejects a null root and casts it.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class AppActivityBinding implements ViewBinding {
  public final FrameLayout rootView;

  public AppActivityBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static AppActivityBinding inflate(LayoutInflater inflater) {
    // The layout is inflated with no parent and is not attached, so the caller must add getRoot()
    // to a container itself.
    return bind(inflater.inflate(R.layout.app_activity, null, false));
  }

  public static AppActivityBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws ClassCastException here.
    return new AppActivityBinding((FrameLayout) rootView);
  }
}
