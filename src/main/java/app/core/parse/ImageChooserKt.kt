/*
 * Helpers for passing fragment results between a child and its parent, plus a three-option image
 * chooser dialog. A child publishes through its parent's fragment manager, and the parent listens
 * on its own child fragment manager, so both sides meet on the same manager and key. The chooser
 * inflates a layout, shows it in an AlertDialog and wires three views to callbacks that each also
 * close the dialog.
 */
package app.core.parse

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import app.base.BaseViewModelFragment
import com.garmevia.dralarix.R

/**
 * Goes to parentFragmentManager, so it reaches a listener the parent registered through
 * setChildFragmentResultListener or setChildFragmentResultHandler under the same key.
 */
fun Fragment.setFragmentResult(bundle: Bundle, key: String) {
    parentFragmentManager.setFragmentResult(key, bundle)
}

/**
 * The fragment is the lifecycle owner, so results are delivered only while it is at least started.
 * A new registration for the same key replaces the earlier one.
 */
fun Fragment.setChildFragmentResultListener(key: String, listener: FragmentResultListener) {
    childFragmentManager.setFragmentResultListener(key, this, listener)
}

/**
 * Same as the listener form, but wraps a plain Bundle lambda in FragmentResultAdapter.
 */
fun Fragment.setChildFragmentResultHandler(key: String, action: Bundle.() -> Unit) {
    childFragmentManager.setFragmentResultListener(key, this, FragmentResultAdapter(action))
}

/** The same with the key first, as the fragment manager takes them. */
fun Fragment.setFragmentResult(key: String, bundle: Bundle) = setFragmentResult(bundle, key)

/** The same calls with the fragment passed first, as (bundle, fragment, key) / (fragment, key, ...). */
fun setFragmentResult(bundle: Bundle, fragment: Fragment, key: String) = fragment.setFragmentResult(bundle, key)

/**
 * The JVM name avoids a signature clash with the extension above, which compiles to a static
 * method taking the same parameters.
 */
@JvmName("setChildFragmentResultListenerOf")
fun setChildFragmentResultListener(fragment: Fragment, key: String, listener: FragmentResultListener) =
    fragment.setChildFragmentResultListener(key, listener)

/**
 * Renamed on the JVM for the same clash as setChildFragmentResultListenerOf.
 */
@JvmName("setChildFragmentResultHandlerOf")
fun setChildFragmentResultHandler(fragment: Fragment, key: String, action: Bundle.() -> Unit) =
    fragment.setChildFragmentResultHandler(key, action)

/**
 * Each option runs its callback and then closes the dialog. Cancel only closes it.
 */
fun BaseViewModelFragment.showImageChooser(
    context: Context,
    onCameraClick: () -> Unit,
    onGalleryClick: () -> Unit,
    onFilesClick: () -> Unit
) {
    // Inflated without a parent because the dialog hosts the view, so layout params on the root of
    // the layout are not applied.
    val imageChooseDialogView = LayoutInflater.from(context)
        .inflate(R.layout.dialog_image_choose, null)

    // show() returns the dialog, which is kept so that each option's listener can dismiss it.
    val imageChooseDialog =
        AlertDialog.Builder(context).setTitle(R.string.title_choose_image_provider)
            .setView(imageChooseDialogView)
            .setNegativeButton(R.string.action_cancel) { dialog, _ -> dialog.dismiss() }
            .show()

    // The camera, gallery and files ids must all exist in the layout, because each lookup is used
    // without a null check.
    imageChooseDialogView.findViewById<View>(R.id.camera).setOnClickListener(
        CameraClickListener(
            onCameraClick, imageChooseDialog
        )
    )

    imageChooseDialogView.findViewById<View>(R.id.gallery).setOnClickListener(
        GalleryClickListener(
            onGalleryClick, imageChooseDialog
        )
    )

    imageChooseDialogView.findViewById<View>(R.id.files).setOnClickListener(
        FilesClickListener(
            onFilesClick, imageChooseDialog
        )
    )
}
