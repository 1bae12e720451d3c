/*
 * Negative button listener for the image source dialog. It passes null to the callback, the same
 * value CancelListener sends on cancel.
 */
package app.ui.picker;

import android.content.DialogInterface;

import callback.ImageSourceCallback;

import imagepicker.ImagePicker;

public final class NegativeListener implements DialogInterface.OnClickListener {
    public final ImageSourceCallback listener;

    public NegativeListener(ImagePicker.Callback listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        listener.onSourceSelected(null);
    }
}
