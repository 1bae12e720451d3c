/*
 * Binds the item_business_hour layout: a ConstraintLayout root with a day text (tv_day) and an
 * hours text (tv_hours). The one-argument inflate forwards to the three-argument one with no
 * parent, so both share one inflate-then-bind path. bind looks the two views up in order and
 * throws naming the first that is absent.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemBusinessHourBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView hoursText;

  public ItemBusinessHourBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dayText,
      @NonNull TextView hoursText) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.hoursText = hoursText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusinessHourBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and false so there is a single code path. With attachToParent
    // false, parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusinessHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is always the item root. addView then appends it
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_business_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusinessHourBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If tv_day is absent, the lookup of tv_hours never runs. The message therefore names tv_day
    // even when both views are absent.
    missingId: {
      id = R.id.tv_day;
      TextView dayText = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.tv_hours;
      TextView hoursText = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (hoursText == null) {
        break missingId;
      }

      return new ItemBusinessHourBinding((ConstraintLayout) rootView, dayText, hoursText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
