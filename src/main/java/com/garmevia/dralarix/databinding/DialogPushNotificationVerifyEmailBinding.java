/*
 * Binds dialog_push_notification_verify_email, keeping the LinearLayout root, a MaterialButton
 * (btn_resend) and a TextView (tv_description). bind looks them up in that order and throws naming
 * the first missing one, so a returned binding has both fields non-null. inflate creates a
 * detached tree from the layout and routes it through the same bind checks.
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

public final class DialogPushNotificationVerifyEmailBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final MaterialButton btnResend;

    public final TextView tvDescription;

    public DialogPushNotificationVerifyEmailBinding(LinearLayout rootView,
            MaterialButton btnResend, TextView tvDescription) {
        this.rootView = rootView;
        this.btnResend = btnResend;
        this.tvDescription = tvDescription;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogPushNotificationVerifyEmailBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the caller must add getRoot() to a window or container itself.
        return bind(inflater.inflate(R.layout.dialog_push_notification_verify_email, null, false));
    }

    public static DialogPushNotificationVerifyEmailBinding bind(View rootView) {
        int id;
        // The label scopes the checks: a break jumps past the return to the throw, with id naming
        // the view that failed. If both views are missing, only btn_resend is reported.
        missingId: {
            id = R.id.btn_resend;
            MaterialButton btnResend = ResourceStringProvider.findChildViewById(id, rootView);
            if (btnResend == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = ResourceStringProvider.findChildViewById(id, rootView);
            if (tvDescription == null) {
                break missingId;
            }

            return new DialogPushNotificationVerifyEmailBinding((LinearLayout) rootView, btnResend,
                    tvDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
