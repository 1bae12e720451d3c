/*
 * Validates the dialog_info layout and wraps only its FrameLayout root. inflate inflates the
 * layout with no parent and passes it to bind, which requires close_btn, description, image and
 * title to exist, checked in that order, and throws naming the first one absent.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogInfoBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * The constructor takes only the root, so the caller must reach the four checked children
   * through getRoot.
   */
  public DialogInfoBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogInfoBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_info, null, false));
  }

  public static DialogInfoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.close_btn;
      MaterialButton closeBtn = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; the located children are
      // discarded once their presence is confirmed.
      return new DialogInfoBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
