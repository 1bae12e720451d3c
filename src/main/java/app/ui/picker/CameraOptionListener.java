/*
 * Click listener for the camera choice in an image source dialog. It reports ImageSource.CAMERA to
 * the callback and then dismisses the dialog.
 */
package app.ui.picker;

import android.view.View;

import callback.ImageSourceCallback;

import imagepicker.ImagePicker;

import media.ImageSource;

public final class CameraOptionListener implements View.OnClickListener {
    public final ImageSourceCallback listener;
    public final androidx.appcompat.app.e_2 dialog;

    public CameraOptionListener(ImagePicker.Callback listener, androidx.appcompat.app.e_2 dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ImageSource option = ImageSource.CAMERA;
        // The callback runs before the dismissal, so it is notified while the dialog is still
        // open.
        listener.onSourceSelected(option);
        dialog.dismiss();
    }
}
