/*
 * Binds a note layout rooted in a ConstraintLayout, with a text view exposed as button, a close
 * image, an icon and a text. Both inflate overloads funnel into bind. bind checks button, close,
 * icon and text in that order and throws NullPointerException naming the first missing one.
 * Otherwise it keeps all four and casts the root.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ViewNoteBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView button;

  public final ImageView close;

  public final ImageView icon;

  public final TextView text;

  public ViewNoteBinding(ConstraintLayout rootView, TextView button,
      ImageView close, ImageView icon, TextView text) {
    this.rootView = rootView;
    this.button = button;
    this.close = close;
    this.icon = icon;
    this.text = text;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewNoteBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_note, null, false));
  }

  public static ViewNoteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching resolves the root's XML layout parameters for that
    // parent. parent must be non-null when attachToParent is true, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.view_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewNoteBinding bind(View rootView) {
    // id holds the first required child view that could not be found.
    int id;
    missingId: {
      // button is typed as TextView, so any TextView subclass with this id, a Button included,
      // satisfies it.
      id = R.id.button;
      TextView button = ResourceStringProvider.findChildViewById(R.id.button, rootView);
      if (button == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ResourceStringProvider.findChildViewById(R.id.close, rootView);
      if (close == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ResourceStringProvider.findChildViewById(R.id.icon, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ResourceStringProvider.findChildViewById(R.id.text, rootView);
      if (text == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all four
      // lookups pass.
      return new ViewNoteBinding((ConstraintLayout) rootView, button, close, icon, text);
    }
    // If close and text are both missing, only close is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
