package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import viewbinding.ViewBinding;

/**
 * Views of the view_note layout. button is a TextView, not a MaterialButton, and the root must be
 * a ConstraintLayout.
 */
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

  /**
   * Inflated with no parent and not attached, so callers add getRoot() to a container themselves.
   */
  public static ViewNoteBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_note, null, false));
  }

  public static ViewNoteBinding bind(View rootView) {
    // id holds the first required child view that could not be found.
    int id;
    // All four children are required. The first null lookup skips the return and ends in the
    // exception.
    missingId: {
      id = R.IdResources.button;
      TextView button = ResourceStringProvider.findChildViewById(R.IdResources.button, rootView);
      if (button == null) {
        break missingId;
      }

      id = R.IdResources.close;
      ImageView close = ResourceStringProvider.findChildViewById(R.IdResources.close, rootView);
      if (close == null) {
        break missingId;
      }

      id = R.IdResources.icon;
      ImageView icon = ResourceStringProvider.findChildViewById(R.IdResources.icon, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.IdResources.text;
      TextView text = ResourceStringProvider.findChildViewById(R.IdResources.text, rootView);
      if (text == null) {
        break missingId;
      }

      return new ViewNoteBinding((ConstraintLayout) rootView, button, close, icon, text);
    }
    // The NullPointerException message names only the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
