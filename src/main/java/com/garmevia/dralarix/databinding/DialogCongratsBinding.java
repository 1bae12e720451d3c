/*
 * Wraps the dialog_congrats view tree, giving typed access to two buttons, the title and
 * description text and a video view under a LinearLayout root. inflate builds the tree without a
 * parent and passes it to bind. bind checks the five IDs in order and constructs the binding only
 * if each one is found; otherwise it throws with the first missing ID's resource name.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogCongratsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton btnLoveIt;

  public final MaterialButton btnNeedsWork;

  public final TextView tvDescription;

  public final TextView tvTitle;

  public final VideoView videoView;

  /**
   * btnLoveIt and btnNeedsWork share a type, as do tvDescription and tvTitle, so swapping either
   * pair still compiles; bind passes them in the declared order.
   */
  public DialogCongratsBinding(LinearLayout rootView, MaterialButton btnLoveIt,
      MaterialButton btnNeedsWork, TextView tvDescription,
      TextView tvTitle, VideoView videoView) {
    this.rootView = rootView;
    this.btnLoveIt = btnLoveIt;
    this.btnNeedsWork = btnNeedsWork;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogCongratsBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_congrats, null, false));
  }

  public static DialogCongratsBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be reported by resource name.
    int id;
    // A null result exits the block before the return, leaving id on the missing view's ID.
    missingId: {
      id = R.id.btn_love_it;
      MaterialButton btnLoveIt = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnLoveIt == null) {
        break missingId;
      }

      id = R.id.btn_needs_work;
      MaterialButton btnNeedsWork = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnNeedsWork == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_view;
      // Every view looked up here is kept in the binding; none is fetched only to check that it
      // exists.
      VideoView videoView = (VideoView) ResourceStringProvider.findChildViewById(id, rootView);
      if (videoView == null) {
        break missingId;
      }

      // The root cast happens after the five lookups, so a root of another type throws
      // ClassCastException.
      return new DialogCongratsBinding((LinearLayout) rootView, btnLoveIt, btnNeedsWork,
          tvDescription, tvTitle, videoView);
    }
    // For example, a missing video_view gives a message ending in id/video_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
