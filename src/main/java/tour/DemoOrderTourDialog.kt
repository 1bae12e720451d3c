/*
 * Bottom sheet that offers to start or skip the demo order tour. It acts through a DemoOrderTour
 * that KoinLazyFactory resolves lazily from this fragment.
 */
package tour

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.setOnDebouncedClickListener as setOnSafeClick
import core.applyEdgeToEdge
import app.tour.DeliveryFormFragment.AccountType
import app.tour.DemoOrderTour
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogDemoOrderTourBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate
import kotlin.LazyThreadSafetyMode

class DemoOrderTourDialog : BottomSheetDialogFragment() {

    private val bindingDelegate = ViewBindingDelegate(DialogDemoOrderTourBinding::class.java, this)
    private val binding by bindingDelegate

    /**
     * Resolved on first use, which happens in a click handler and not when the fragment is built.
     */
    private val controller: DemoOrderTour by lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinLazyFactory(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_demo_order_tour, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnSkip.setOnSafeClick {
            // Skipping records is_skipped in the controller's preferences and applies it
            // asynchronously, then initialize runs and the sheet closes.
            controller.preferences().edit().putBoolean("is_skipped", true).apply()
            controller.initialize()
            dismiss()
        }

        binding.btnStart.setOnSafeClick {
            // Unlike skip, the sheet closes before the tour completes with the start dialog's
            // account type.
            dismiss()
            controller.complete(AccountType.demo_order_start_dialog)
        }
        applyEdgeToEdge()
    }
}
