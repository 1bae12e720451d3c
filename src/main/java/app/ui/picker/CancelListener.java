/*
 * Sends null to the callback when the image source dialog is cancelled, so the callback gets no
 * CAMERA or GALLERY value.
 */
package app.ui.picker;

import android.content.DialogInterface;

import callback.ImageSourceCallback;

import imagepicker.ImagePicker;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final ImageSourceCallback listener;

    public CancelListener(ImagePicker.Callback listener) {
        this.listener = listener;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        listener.onSourceSelected(null);
    }
}
