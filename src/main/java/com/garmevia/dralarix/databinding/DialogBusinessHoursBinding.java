/*
 * Wraps the dialog_business_hours view tree, a ConstraintLayout root whose two switches and six
 * text views are kept as typed fields. inflate builds the tree without a parent and passes it to
 * bind. bind checks ten IDs in a fixed order and either constructs the binding or throws with the
 * resource name of the first ID that is absent.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class DialogBusinessHoursBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final SwitchMaterial switchAllDay;

  public final SwitchMaterial switchOpen;

  public final TextView tvAllDay;

  public final TextView tvCloseHour;

  public final TextView tvCloses;

  public final TextView tvDay;

  public final TextView tvOpenHour;

  public final TextView tvOpens;

  /**
   * Six of the parameters share the TextView type, so passing them in the wrong order still
   * compiles; bind supplies them in the declared order.
   */
  public DialogBusinessHoursBinding(ConstraintLayout rootView,
      SwitchMaterial switchAllDay, SwitchMaterial switchOpen,
      TextView tvAllDay, TextView tvCloseHour, TextView tvCloses,
      TextView tvDay, TextView tvOpenHour, TextView tvOpens) {
    this.rootView = rootView;
    this.switchAllDay = switchAllDay;
    this.switchOpen = switchOpen;
    this.tvAllDay = tvAllDay;
    this.tvCloseHour = tvCloseHour;
    this.tvCloses = tvCloses;
    this.tvDay = tvDay;
    this.tvOpenHour = tvOpenHour;
    this.tvOpens = tvOpens;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogBusinessHoursBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_business_hours, null, false));
  }

  public static DialogBusinessHoursBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Field names drop the "is" of their IDs: switchAllDay comes from switch_is_all_day and
      // switchOpen from switch_is_open.
      id = R.id.switch_is_all_day;
      SwitchMaterial switchAllDay = (SwitchMaterial) ResourceStringProvider.findChildViewById(id, rootView);
      if (switchAllDay == null) {
        break missingId;
      }

      id = R.id.switch_is_open;
      SwitchMaterial switchOpen = (SwitchMaterial) ResourceStringProvider.findChildViewById(id, rootView);
      if (switchOpen == null) {
        break missingId;
      }

      id = R.id.tv_all_day;
      TextView tvAllDay = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvAllDay == null) {
        break missingId;
      }

      id = R.id.tv_close_hour;
      TextView tvCloseHour = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvCloseHour == null) {
        break missingId;
      }

      id = R.id.tv_closes;
      TextView tvCloses = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvCloses == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvDay == null) {
        break missingId;
      }

      // tv_open is distinct from tv_opens below; this one must exist but is not passed to the
      // constructor, while tvOpens is.
      id = R.id.tv_open;
      TextView tvOpen = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_open_hour;
      TextView tvOpenHour = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvOpenHour == null) {
        break missingId;
      }

      id = R.id.tv_opens;
      TextView tvOpens = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvOpens == null) {
        break missingId;
      }

      id = R.id.v_top_border;
      // No cast is applied because only the presence of v_top_border is checked, and any View type
      // satisfies it.
      View vTopBorder = ResourceStringProvider.findChildViewById(id, rootView);
      if (vTopBorder == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups pass, so a root of another type raises
      // ClassCastException instead of the missing-view error.
      return new DialogBusinessHoursBinding((ConstraintLayout) rootView, switchAllDay, switchOpen,
          tvAllDay, tvCloseHour, tvCloses, tvDay, tvOpenHour, tvOpens);
    }
    // For example, a missing tv_day gives a message ending in id/tv_day; an ID absent from the
    // resources makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
