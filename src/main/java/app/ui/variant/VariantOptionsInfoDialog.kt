/*
 * Bottom sheet that only inflates the variant-options info layout; attachToRoot is false because
 * the dialog fragment attaches the returned view itself.
 */
package app.ui.variant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garmevia.dralarix.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class VariantOptionsInfoDialog: BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_variant_options_info, container, false)
    }
}
