package dialogs

import android.view.View
import androidx.core.os.bundleOf
import com.garmevia.dralarix.R
import com.google.android.exoplayer2.ui.d_2
import app.core.parse.setFragmentResult
import app.delivery.weight.DeliveryProductWeightFragment
import kk.a0_2
import nk.t0_2

/**
 * Click listener whose action is chosen by [kind].
 */
class ActionClickListener2(private val payload: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val dialog = payload as OrderSortingDialog
                setFragmentResult(
                    bundleOf("selected" to dialog.items[dialog.position]),
                    dialog,
                    "Sorting"
                )
                dialog.p()
            }
            1 -> {
                val fragment = payload as DeliveryProductWeightFragment
                fragment.hideKeyboard()
            }
            else -> {
                val trackAdapter = payload as d_2.a_2
                val controlView = trackAdapter.`this$0$`
                if (controlView.A0 != null && controlView.A0!!.I(29)) {
                    val trackSelectionParameters: a0_2 = controlView.A0!!.T()
                    // Value is read but not used
                    t0_2.a
                    controlView.A0!!.K(
                        trackSelectionParameters.a().b(1).g(1).a()
                    )
                    val autoText = controlView.getResources().getString(R.string.exo_track_selection_auto)
                    controlView.f.b[1] = autoText
                    controlView.D.dismiss()
                }
            }
        }
    }
}
