package app.core.parse

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Opens a bottom sheet dialog fully expanded and draggable; called from the dialog's
 * onViewCreated, when the dialog already holds its content view.
 */
fun setupBottomSheet(dialogFragment: BottomSheetDialogFragment) = FragmentUtils.expandBottomSheet(dialogFragment)

@JvmName("setupThisBottomSheet")
fun BottomSheetDialogFragment.setupBottomSheet() = FragmentUtils.expandBottomSheet(this)
