/*
 * Wraps the flow layout, whose only bound view is its root FrameLayout; inflate creates it
 * unattached and bind checks it and casts it.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentFlowBinding implements ViewBinding {
    public final FrameLayout root;

    public FragmentFlowBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static FragmentFlowBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_flow, null, false));
    }

    /**
     * Does no child lookups; the layout exposes no child views to bind.
     */
    public static FragmentFlowBinding bind(View rootView) {
        // The only check is for a null rootView, and the message names that argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a FrameLayout throws ClassCastException.
        return new FragmentFlowBinding((FrameLayout) rootView);
    }
}
