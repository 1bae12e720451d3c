/*
 * Wraps the dialog_custom_instruction view tree, giving typed access to two done buttons, the
 * instruction field, its note and the toolbar under a CoordinatorLayout root. inflate builds the
 * tree without a parent and passes it to bind. bind checks eight IDs in order and either
 * constructs the binding or throws, naming the first one absent.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogCustomInstructionBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final MaterialButton btnDone;

  public final EditText instruction;

  public final TextView instructionNote;

  public final MaterialToolbar toolbar;

  public final MaterialButton toolbarDone;

  /**
   * btnDone and toolbarDone are both MaterialButton, so swapping them still compiles; bind passes
   * the done button first and toolbar_done last.
   */
  public DialogCustomInstructionBinding(CoordinatorLayout rootView,
      MaterialButton btnDone, EditText instruction,
      TextView instructionNote, MaterialToolbar toolbar,
      MaterialButton toolbarDone) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.instruction = instruction;
    this.instructionNote = instructionNote;
    this.toolbar = toolbar;
    this.toolbarDone = toolbarDone;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogCustomInstructionBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_custom_instruction, null, false));
  }

  public static DialogCustomInstructionBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be reported by resource name.
    int id;
    // A null lookup breaks out before the return, leaving id on the missing view's ID for the
    // message below.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The root cast comes after app_bar and collapsing_toolbar are found, so a wrong root type
      // fails with ClassCastException only once those two exist.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      // btnDone is bound to R.id.done, not to an ID containing "btn".
      id = R.id.done;
      MaterialButton btnDone = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.instruction;
      EditText instruction = (EditText) ResourceStringProvider.findChildViewById(id, rootView);
      if (instruction == null) {
        break missingId;
      }

      id = R.id.instruction_note;
      TextView instructionNote = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
      if (instructionNote == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // The scroll view, like the app bar and collapsing toolbar, must exist but is not kept.
      NestedScrollView scrollView = (NestedScrollView) ResourceStringProvider.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_done;
      MaterialButton toolbarDone = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
      if (toolbarDone == null) {
        break missingId;
      }

      return new DialogCustomInstructionBinding(root, btnDone, instruction, instructionNote,
          toolbar, toolbarDone);
    }
    // For example, a missing toolbar_done gives a message ending in id/toolbar_done; an ID absent
    // from the resources makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
