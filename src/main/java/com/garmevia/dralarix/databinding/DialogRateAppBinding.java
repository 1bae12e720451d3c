/*
 * Binds dialog_rate_app, keeping its LinearLayout root and two MaterialButtons, btn_maybe_later
 * and btn_yes. bind also requires tv_title, a TextView it checks and then drops, and throws naming
 * the first of the three ids that comes back null. inflate produces a tree with no parent and
 * sends it through the same checks.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.button.MaterialButton;

public final class DialogRateAppBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final MaterialButton btnMaybeLater;

    public final MaterialButton btnYes;

    public DialogRateAppBinding(LinearLayout rootView,
            MaterialButton btnMaybeLater, MaterialButton btnYes) {
        this.rootView = rootView;
        this.btnMaybeLater = btnMaybeLater;
        this.btnYes = btnYes;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogRateAppBinding inflate(LayoutInflater inflater) {
        // Passing a null parent means the caller attaches getRoot() itself.
        return bind(inflater.inflate(R.layout.dialog_rate_app, null, false));
    }

    public static DialogRateAppBinding bind(View rootView) {
        int id;
        // Order decides the reported id. With btn_yes and tv_title both missing, btn_yes is named,
        // because the break happens at the second check and tv_title is never looked up.
        missingId: {
            id = R.id.btn_maybe_later;
            MaterialButton btnMaybeLater = ResourceStringProvider.findChildViewById(id, rootView);
            if (btnMaybeLater == null) {
                break missingId;
            }

            id = R.id.btn_yes;
            MaterialButton btnYes = ResourceStringProvider.findChildViewById(id, rootView);
            if (btnYes == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ResourceStringProvider.findChildViewById(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after all three views are found, and it throws
            // ClassCastException for a root of any other type.
            return new DialogRateAppBinding((LinearLayout) rootView, btnMaybeLater, btnYes);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
