/*
 * Binds the table edit layout to typed references for a save button, a status switch, a title
 * input and a toolbar. inflate builds R.layout.fragment_table and passes it to bind. bind tries
 * eight IDs in alphabetical order of their names and keeps four. The app bar, collapsing toolbar,
 * scroll view and status text must exist but are not stored. The first null lookup ends in a
 * NullPointerException naming that ID.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class FragmentTableBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    /**
     * Bound from R.id.save.
     */
    public final MaterialButton saveButton;

    public final SwitchMaterial statusSwitch;

    /**
     * Bound from R.id.title; the cast requires SbTextInputLayout, so any other view class under
     * that ID throws ClassCastException in bind.
     */
    public final SbTextInputLayout titleInput;

    public final MaterialToolbar toolbar;

    /**
     * Stores the references as given, with no null checks; bind calls it only after all eight
     * lookups succeed.
     */
    public FragmentTableBinding(CoordinatorLayout rootView, MaterialButton saveButton,
            SwitchMaterial statusSwitch, SbTextInputLayout titleInput, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.statusSwitch = statusSwitch;
        this.titleInput = titleInput;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentTableBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns a detached tree, whose root layout
        // attributes apply once the caller attaches it.
        View view = inflater.inflate(R.layout.fragment_table, null, false);
        return bind(view);
    }

    public static FragmentTableBinding bind(View view) {
        // Set to the ID about to be looked up, so the throw below can name the lookup that
        // returned null.
        int viewId = R.id.app_bar;
        AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(R.id.app_bar, view);
        if (appBar != null) {
            viewId = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout)ResourceStringProvider.findChildViewById(R.id.collapsing_toolbar, view);
            if (collapsingToolbar != null) {
                viewId = R.id.save;
                MaterialButton saveButton  = (MaterialButton) ResourceStringProvider.findChildViewById(R.id.save, view);
                if (saveButton != null) {
                    viewId = R.id.scroll_view;
                    NestedScrollView scrollView         = (NestedScrollView) ResourceStringProvider.findChildViewById(R.id.scroll_view, view);
                    if (scrollView != null) {
                        viewId = R.id.status;
                        // R.id.status is a separate TextView from R.id.status_switch. It is
                        // required for bind to succeed, but the reference is dropped after this
                        // check.
                        TextView textView     = (TextView) ResourceStringProvider.findChildViewById(R.id.status, view);
                        if (textView != null) {
                            viewId = R.id.status_switch;
                            SwitchMaterial statusSwitch   = (SwitchMaterial) ResourceStringProvider.findChildViewById(R.id.status_switch, view);
                            if (statusSwitch != null) {
                                viewId = R.id.title;
                                SbTextInputLayout titleInput   = (SbTextInputLayout) ResourceStringProvider.findChildViewById(R.id.title, view);
                                if (titleInput != null) {
                                    viewId = R.id.toolbar;
                                    MaterialToolbar toolbar        = (MaterialToolbar) ResourceStringProvider.findChildViewById(R.id.toolbar, view);
                                    if (toolbar != null) {
                                        // The root is cast only here, after every child was found.
                                        // A root that is not a CoordinatorLayout fails with
                                        // ClassCastException at the very end.
                                        return new FragmentTableBinding((CoordinatorLayout)view, saveButton, statusSwitch, titleInput, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached from any null branch. For example, if R.id.title is missing, viewId is
        // R.id.title, and the message ends with its full package:id/title name.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
