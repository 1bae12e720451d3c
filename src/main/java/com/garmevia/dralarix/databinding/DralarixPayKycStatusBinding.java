/*
 * Binds a layout whose root view is itself a NoteView, so bind does no child lookups: it rejects a
 * null root and casts it.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.NoteView;

import androidx.viewbinding.ViewBinding;

public final class DralarixPayKycStatusBinding implements ViewBinding {
  public final NoteView rootView;

  /**
   * Same instance as rootView, exposed under a second name.
   */
  public final NoteView note;

  public DralarixPayKycStatusBinding(NoteView rootView, NoteView note) {
    this.rootView = rootView;
    this.note = note;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DralarixPayKycStatusBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dralarix_pay_kyc_status, null, false));
  }

  /**
   * As a generated binding's inflate: the root is added to parent when attachToParent is true.
   */
  public static DralarixPayKycStatusBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    View root = inflater.inflate(R.layout.dralarix_pay_kyc_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DralarixPayKycStatusBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // note and rootView are the same object. The cast throws ClassCastException when the root is
    // any other view type.
    NoteView note = (NoteView) rootView;

    return new DralarixPayKycStatusBinding((NoteView) rootView, note);
  }
}
