/*
 * Wraps the dialog_product_photo layout and keeps only its root LinearLayout. inflate builds a
 * detached view tree and hands it to bind, which looks up five child ids in a fixed order and
 * throws on the first one that is absent. None of the five children is stored, so the checks only
 * decide whether a binding can be made at all.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class DialogProductPhotoBinding implements ViewBinding {
    public final LinearLayout rootView;

    public DialogProductPhotoBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogProductPhotoBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false gives a tree with no parent, so the caller must
        // attach getRoot() itself, and the root's layout_ attributes have no parent to resolve
        // against.
        return bind(inflater.inflate(R.layout.dialog_product_photo, null, false));
    }

    public static DialogProductPhotoBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup, so a break leaves it holding the first id that came
        // back null. The code after the block then names that view in the exception.
        missingId: {
            id = R.id.available_images_count;
            TextView availableImagesCount = ResourceStringProvider.findChildViewById(id, rootView);
            if (availableImagesCount == null) {
                break missingId;
            }

            id = R.id.bottom_buttons;
            LinearLayout bottomButtons = ResourceStringProvider.findChildViewById(id, rootView);
            if (bottomButtons == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ResourceStringProvider.findChildViewById(id, rootView);
            if (pager == null) {
                break missingId;
            }

            id = R.id.pick_type;
            TabLayout pickType = ResourceStringProvider.findChildViewById(id, rootView);
            if (pickType == null) {
                break missingId;
            }

            id = R.id.save;
            MaterialButton save = ResourceStringProvider.findChildViewById(id, rootView);
            if (save == null) {
                break missingId;
            }

            // The cast runs after all five checks pass. A root that is not a LinearLayout fails
            // here with ClassCastException rather than with the missing-view message.
            return new DialogProductPhotoBinding((LinearLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
