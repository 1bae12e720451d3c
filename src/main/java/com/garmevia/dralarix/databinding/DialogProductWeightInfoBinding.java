/*
 * Binds dialog_product_weight_info, whose root is a ConstraintLayout rather than a LinearLayout.
 * bind requires four ids (btn_specify_weight, imageView4, textView6, textView7) but stores only
 * the button. The other three are checked for presence and then dropped. A missing id ends bind
 * with a NullPointerException whose message carries that id's resource name.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.button.MaterialButton;

public final class DialogProductWeightInfoBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final MaterialButton btnSpecifyWeight;

    public DialogProductWeightInfoBinding(ConstraintLayout rootView,
            MaterialButton btnSpecifyWeight) {
        this.rootView = rootView;
        this.btnSpecifyWeight = btnSpecifyWeight;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogProductWeightInfoBinding inflate(LayoutInflater inflater) {
        // The tree is built without a parent, so it is not attached anywhere until the caller adds
        // getRoot() to a container.
        return bind(inflater.inflate(R.layout.dialog_product_weight_info, null, false));
    }

    /**
     * Callers must pass the root of this layout, because the cast at the end expects a
     * ConstraintLayout.
     */
    public static DialogProductWeightInfoBinding bind(View rootView) {
        int id;
        // Lookups run in the order listed, and the first null breaks out with id still set to that
        // view's id. For example, a tree with the button and imageView4 but no textView6 fails on
        // textView6 and never checks textView7.
        missingId: {
            id = R.id.btn_specify_weight;
            MaterialButton btnSpecifyWeight = ResourceStringProvider.findChildViewById(id, rootView);
            if (btnSpecifyWeight == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageView imageView4 = ResourceStringProvider.findChildViewById(id, rootView);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ResourceStringProvider.findChildViewById(id, rootView);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView textView7 = ResourceStringProvider.findChildViewById(id, rootView);
            if (textView7 == null) {
                break missingId;
            }

            return new DialogProductWeightInfoBinding((ConstraintLayout) rootView, btnSpecifyWeight);
        }
        // getResourceName turns the numeric id back into its package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
