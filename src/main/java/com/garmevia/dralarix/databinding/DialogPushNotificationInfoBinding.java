/*
 * Binds dialog_push_notification_info, keeping its LinearLayout root and the single required child
 * btn_open_settings, and throws from bind if that button is absent.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.button.MaterialButton;

public final class DialogPushNotificationInfoBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final MaterialButton btnOpenSettings;

    public DialogPushNotificationInfoBinding(LinearLayout rootView,
            MaterialButton btnOpenSettings) {
        this.rootView = rootView;
        this.btnOpenSettings = btnOpenSettings;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogPushNotificationInfoBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_push_notification_info, null, false));
    }

    /**
     * With one required view there is no labeled block, and a single null check decides the
     * outcome. The resource name is read from R.id.btn_open_settings directly rather than from id,
     * which holds the same value.
     */
    public static DialogPushNotificationInfoBinding bind(View rootView) {
        int id = R.id.btn_open_settings;
        MaterialButton btnOpenSettings = ResourceStringProvider.findChildViewById(id, rootView);
        if (btnOpenSettings == null) {
            String missingId = rootView.getResources().getResourceName(R.id.btn_open_settings);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast happens after the button check, so a root of the wrong type passes that
        // check and fails here with ClassCastException.
        return new DialogPushNotificationInfoBinding((LinearLayout) rootView, btnOpenSettings);
    }
}
