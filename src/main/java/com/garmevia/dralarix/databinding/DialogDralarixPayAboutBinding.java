/*
 * Binds the pay-about dialog, whose layout needs no child lookups: the binding holds just its root
 * LinearLayout, reached through getRoot.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.garmevia.dralarix.R;

import androidx.viewbinding.ViewBinding;

public final class DialogDralarixPayAboutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public DialogDralarixPayAboutBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogDralarixPayAboutBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.dialog_dralarix_pay_about, null, false));
    }

    /**
     * A null view is rejected with a NullPointerException whose message is rootView. Any non-null
     * view is cast to LinearLayout, so a root of another type throws ClassCastException.
     */
    public static DialogDralarixPayAboutBinding bind(View view) {
        if (view != null) {
            return new DialogDralarixPayAboutBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
