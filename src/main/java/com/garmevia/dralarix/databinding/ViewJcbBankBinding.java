/*
 * Wraps a LinearLayout root that has no children to check. bind only rejects null and casts, and
 * inflate inflates without a parent first.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for view_jcb_bank with no child views. DralarixPayConnectedBinding binds its jcb child
 * through this.
 */
public final class ViewJcbBankBinding implements ViewBinding {
  public final LinearLayout rootView;

  public ViewJcbBankBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewJcbBankBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_jcb_bank, null, false));
  }

  public static ViewJcbBankBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another view class throws ClassCastException here, and this also surfaces while
    // DralarixPayConnectedBinding binds its jcb child.
    return new ViewJcbBankBinding((LinearLayout) rootView);
  }
}
