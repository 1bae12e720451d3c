/*
 * Binds the empty-state layout with an add button, a title, a description and a group over the
 * texts. It offers two inflate paths, one without a parent and one that inflates against a parent
 * and can attach to it, and both end in bind. bind checks the four children in a fixed order,
 * recording each id first, so the exception names the first one missing.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class EmptyAddBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton add;
    public final MaterialTextView emptyDescription;
    public final Group emptyTexts;
    public final MaterialTextView emptyTitle;

    public EmptyAddBinding(ConstraintLayout rootView, MaterialButton materialButton, MaterialTextView materialTextView, Group group, MaterialTextView materialTextView2) {
        this.rootView = rootView;
        this.add = materialButton;
        this.emptyDescription = materialTextView;
        this.emptyTexts = group;
        this.emptyTitle = materialTextView2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static EmptyAddBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.empty_add, null, false));
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it.
     */
    public static EmptyAddBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false applies the parent's layout parameters
        // to the root without adding it, so the returned view is the layout's own root; adding is
        // done by hand below.
        View root = layoutInflater.inflate(R.layout.empty_add, parent, false);
        if (attachToParent) {
            // Adds the root as the last child of parent before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view looked up here is stored in a field, so a missing child always means a field that
     * could not be filled.
     */
    public static EmptyAddBinding bind(View view) {
        // id of the view currently looked up, reported if it is missing
        int id = R.id.add;
        MaterialButton materialButton = (MaterialButton) ResourceStringProvider.findChildViewById(R.id.add, view);
        if (materialButton != null) {
            id = R.id.empty_description;
            MaterialTextView materialTextView = (MaterialTextView) ResourceStringProvider.findChildViewById(R.id.empty_description, view);
            if (materialTextView != null) {
                id = R.id.empty_texts;
                Group group = (Group) ResourceStringProvider.findChildViewById(R.id.empty_texts, view);
                if (group != null) {
                    id = R.id.empty_title;
                    MaterialTextView materialTextView2 = (MaterialTextView) ResourceStringProvider.findChildViewById(R.id.empty_title, view);
                    if (materialTextView2 != null) {
                        // Arguments follow lookup order: button, description, group, then title;
                        // the two MaterialTextView parameters are told apart only by position.
                        return new EmptyAddBinding((ConstraintLayout) view, materialButton, materialTextView, group, materialTextView2);
                    }
                }
            }
        }
        // Example: a layout with the button and description but no empty_texts group leaves id at
        // R.id.empty_texts, and that name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
