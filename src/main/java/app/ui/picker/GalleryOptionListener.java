/*
 * Click listener for the gallery choice in an image source dialog. It reports ImageSource.GALLERY
 * to the callback and then dismisses the dialog.
 */
package app.ui.picker;

import android.view.View;

import callback.ImageSourceCallback;

import imagepicker.ImagePicker;

import media.ImageSource;

public final class GalleryOptionListener implements View.OnClickListener {
    public final ImageSourceCallback listener;
    public final androidx.appcompat.app.e_2 dialog;

    public GalleryOptionListener(ImagePicker.Callback listener, androidx.appcompat.app.e_2 dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ImageSource option = ImageSource.GALLERY;
        // The callback runs before the dismissal, so it hears of the choice while the dialog is
        // still open.
        listener.onSourceSelected(option);
        dialog.dismiss();
    }
}
