/*
 * Shows the passport guide layout in a bottom sheet, inflated without attaching to the container
 * because the fragment attaches the returned view.
 */
package talretro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garmevia.dralarix.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PassportGuideSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_kyc_passport_guide, container, false)
    }
}
