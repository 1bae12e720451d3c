/*
 * Wraps the splash layout. bind first checks that the shimmerFrameLayout child exists, then wraps
 * the root, which must be a ConstraintLayout. The shimmer view itself is not stored, so only the
 * root is exposed.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentSplashBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public FragmentSplashBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentSplashBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_splash, null, false);
        return bind(view);
    }

    public static FragmentSplashBinding bind(View root) {
        // A null lookup here throws NullPointerException naming shimmerFrameLayout. A found view
        // is discarded right after this check.
        if ((ShimmerFrameLayout) ResourceStringProvider.findChildViewById(R.id.shimmerFrameLayout, root) == null) {
            String resourceName = root.getResources().getResourceName(R.id.shimmerFrameLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast runs only after the shimmer check; a root of another class fails with
        // ClassCastException.
        return new FragmentSplashBinding((ConstraintLayout)root);
    }
}
