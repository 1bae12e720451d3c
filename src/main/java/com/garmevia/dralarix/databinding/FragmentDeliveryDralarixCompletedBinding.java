/*
 * Binds the completed-delivery layout and exposes only its root and the Lottie animation view.
 * bind requires both animation_view and textView15 to be present. It throws an exception naming
 * the first one that is absent, and only after both lookups succeed does it cast the root.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import interop.ResourceStringProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.garmevia.dralarix.R;

/**
 * Holds typed references to the views of the fragment_delivery_dralarix_completed layout. The root
 * is a ConstraintLayout, not a CoordinatorLayout.
 */
public final class FragmentDeliveryDralarixCompletedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LottieAnimationView animationView;

    public FragmentDeliveryDralarixCompletedBinding(@NonNull ConstraintLayout root,
            @NonNull LottieAnimationView animationView) {
        this.root = root;
        this.animationView = animationView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentDeliveryDralarixCompletedBinding inflate(
            @NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_delivery_dralarix_completed, null, false));
    }

    @NonNull
    public static FragmentDeliveryDralarixCompletedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.animation_view;
            LottieAnimationView animationView = ResourceStringProvider.findChildViewById(R.id.animation_view, rootView);
            if (animationView == null) {
                break missingId;
            }

            // textView15 is checked but passed to no field, so it must stay in the layout for bind
            // to succeed.
            id = R.id.textView15;
            TextView textView = ResourceStringProvider.findChildViewById(R.id.textView15, rootView);
            if (textView == null) {
                break missingId;
            }

            // The ConstraintLayout cast is deferred until after both lookups. A root of another
            // type fails here with a ClassCastException rather than the missing-view exception.
            return new FragmentDeliveryDralarixCompletedBinding((ConstraintLayout) rootView,
                animationView);
        }
        // On failure, id still holds the last ID tried, which is the one that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
