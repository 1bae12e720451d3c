/*
 * Binds the item_language row, a ConstraintLayout with a check icon and two TextViews for the
 * language code and title, all kept as fields. bind resolves iv_check, tv_lang_code and
 * tv_lang_title in that order and throws on the first one absent. Both inflate overloads create
 * the row without attaching it and then call bind.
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

/** A concrete {@link ViewBinding} for use when the root is a ConstraintLayout. */
public final class ItemLanguageBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView checkIcon;

  public final TextView languageCode;

  public final TextView languageTitle;

  public ItemLanguageBinding(ConstraintLayout root, ImageView checkIcon, TextView languageCode,
      TextView languageTitle) {
    this.root = root;
    this.checkIcon = checkIcon;
    this.languageCode = languageCode;
    this.languageTitle = languageTitle;
  }

  public static ItemLanguageBinding bind(View rootView) {
    int id;
    // Every failed lookup breaks out to one error path. Because id is reassigned before each
    // lookup, the message names exactly the view that came back null.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_lang_code;
      TextView tvLangCode = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvLangCode == null) {
        break missingId;
      }

      id = R.id.tv_lang_title;
      TextView tvLangTitle = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvLangTitle == null) {
        break missingId;
      }

      return new ItemLanguageBinding((ConstraintLayout) rootView, ivCheck, tvLangCode,
          tvLangTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemLanguageBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_language, null, false));
  }

  public static ItemLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false still lets the row's layout_ attributes become layout
    // params while returning the row itself. The row is added afterwards only when asked, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
