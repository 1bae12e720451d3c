/*
 * Binds a layout rooted in a LinearLayout that holds two image buttons and an EditText. inflate
 * creates the layout with no parent and hands it to bind. bind requires btn_less, btn_more and
 * et_number in that order and throws with the first missing id's name. Otherwise it casts the root
 * and keeps all three children.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ViewHorizontalNumberPickerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton btnLess;

  public final ImageButton btnMore;

  public final EditText etNumber;

  public ViewHorizontalNumberPickerBinding(LinearLayout rootView,
      ImageButton btnLess, ImageButton btnMore, EditText etNumber) {
    this.rootView = rootView;
    this.btnLess = btnLess;
    this.btnMore = btnMore;
    this.etNumber = etNumber;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewHorizontalNumberPickerBinding inflate(LayoutInflater inflater) {
    // Without a parent, the root's XML layout attributes are not applied, so the caller adding the
    // view supplies LayoutParams.
    return bind(inflater.inflate(R.layout.view_horizontal_number_picker, null, false));
  }

  public static ViewHorizontalNumberPickerBinding bind(View rootView) {
    // id holds the first required child view that could not be found.
    int id;
    missingId: {
      id = R.id.btn_less;
      ImageButton btnLess = ResourceStringProvider.findChildViewById(R.id.btn_less, rootView);
      if (btnLess == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageButton btnMore = ResourceStringProvider.findChildViewById(R.id.btn_more, rootView);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.et_number;
      EditText etNumber = ResourceStringProvider.findChildViewById(R.id.et_number, rootView);
      if (etNumber == null) {
        break missingId;
      }

      // Every child that is looked up is stored, so no view here is checked only for existence. A
      // root that is not a LinearLayout throws ClassCastException at the cast.
      return new ViewHorizontalNumberPickerBinding((LinearLayout) rootView, btnLess, btnMore,
          etNumber);
    }
    // With btn_more absent, the message names btn_more, and et_number is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
