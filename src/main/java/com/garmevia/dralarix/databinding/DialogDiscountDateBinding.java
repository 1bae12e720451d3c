/*
 * Binds the discount-date dialog layout, a `ConstraintLayout` with start and end date and time
 * texts, their label texts, an end-date switch, a `Group`, a title and a top border view. `bind`
 * checks thirteen ids in a fixed order and throws a `NullPointerException` naming the first one
 * whose lookup is null. Only the group, the switch and the four date and time value texts are kept
 * in the binding. `inflate` creates a detached tree and passes it to `bind`, so every kept field
 * is non-null once a binding exists.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

/**
 * Fields cover only the views that callers change; the labels, title and border are checked during
 * binding but not stored.
 */
public final class DialogDiscountDateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group groupEndDate;

  @NonNull
  public final SwitchMaterial switchEndDate;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartTime;

  public DialogDiscountDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupEndDate, @NonNull SwitchMaterial switchEndDate,
      @NonNull TextView tvEndDate, @NonNull TextView tvEndTime, @NonNull TextView tvStartDate,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.groupEndDate = groupEndDate;
    this.switchEndDate = switchEndDate;
    this.tvEndDate = tvEndDate;
    this.tvEndTime = tvEndTime;
    this.tvStartDate = tvStartDate;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscountDateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no parent layout params, and the caller must add it to a
    // container.
    return bind(inflater.inflate(R.layout.dialog_discount_date, null, false));
  }

  @NonNull
  public static DialogDiscountDateBinding bind(@NonNull View rootView) {
    // Set before each of the thirteen lookups, so its value at the break names exactly one missing
    // view.
    int id;
    missingId: {
      // The group is looked up like any other child; a `Group` from `ConstraintLayout` still needs
      // its own id present in the layout.
      id = R.id.group_end_date;
      Group groupEndDate = ResourceStringProvider.findChildViewById(R.id.group_end_date, rootView);
      if (groupEndDate == null) {
        break missingId;
      }

      id = R.id.switch_end_date;
      SwitchMaterial switchEndDate = ResourceStringProvider.findChildViewById(R.id.switch_end_date, rootView);
      if (switchEndDate == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = ResourceStringProvider.findChildViewById(R.id.tv_end_date, rootView);
      if (tvEndDate == null) {
        break missingId;
      }

      // The label views such as this one must exist in the layout even though no field keeps them;
      // removing one makes `bind` throw here.
      id = R.id.tv_end_date_text;
      TextView tvEndDateText = ResourceStringProvider.findChildViewById(R.id.tv_end_date_text, rootView);
      if (tvEndDateText == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ResourceStringProvider.findChildViewById(R.id.tv_end_time, rootView);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time_text;
      TextView tvEndTimeText = ResourceStringProvider.findChildViewById(R.id.tv_end_time_text, rootView);
      if (tvEndTimeText == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = ResourceStringProvider.findChildViewById(R.id.tv_start_date, rootView);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_start_date_text;
      TextView tvStartDateText = ResourceStringProvider.findChildViewById(R.id.tv_start_date_text, rootView);
      if (tvStartDateText == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ResourceStringProvider.findChildViewById(R.id.tv_start_time, rootView);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time_text;
      TextView tvStartTimeText = ResourceStringProvider.findChildViewById(R.id.tv_start_time_text, rootView);
      if (tvStartTimeText == null) {
        break missingId;
      }

      id = R.id.tv_switch_end_date;
      TextView tvSwitchEndDate = ResourceStringProvider.findChildViewById(R.id.tv_switch_end_date, rootView);
      if (tvSwitchEndDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ResourceStringProvider.findChildViewById(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The border is looked up as a plain `View`, so any view type with this id satisfies the
      // check.
      id = R.id.v_top_border;
      View vTopBorder = ResourceStringProvider.findChildViewById(R.id.v_top_border, rootView);
      if (vTopBorder == null) {
        break missingId;
      }

      // The root cast happens last, after all thirteen lookups, so any missing id is always
      // reported ahead of a wrong root type.
      return new DialogDiscountDateBinding((ConstraintLayout) rootView, groupEndDate, switchEndDate,
          tvEndDate, tvEndTime, tvStartDate, tvStartTime);
    }
    // For example, if only `tv_end_time_text` is missing, the earlier lookups succeed, `id` stops
    // at `R.id.tv_end_time_text`, and the message ends with `id/tv_end_time_text`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
