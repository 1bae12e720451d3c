/*
 * Binds the variant options info dialog, whose binding holds only the root ConstraintLayout but
 * still requires one child to exist.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class DialogVariantOptionsInfoBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public DialogVariantOptionsInfoBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogVariantOptionsInfoBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.dialog_variant_options_info, null, false));
    }

    public static DialogVariantOptionsInfoBinding bind(View view) {
        // imageView2 is only checked for presence; no field keeps it.
        ImageView imageView = (ImageView) ResourceStringProvider.findChildViewById(R.id.imageView2, view);
        if (imageView != null) {
            return new DialogVariantOptionsInfoBinding((ConstraintLayout) view);
        }
        // With a single lookup there is no id variable, so the message always names imageView2.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imageView2)));
    }
}
