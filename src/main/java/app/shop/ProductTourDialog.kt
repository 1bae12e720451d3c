/*
 * Bottom sheet that opens the product tour and offers two choices. Skip writes is_skipped = true
 * through the tour view model's preferences and closes the sheet. Start closes the sheet and
 * starts the tour at the onboarding step. The layout is inflated in onCreateView, and the binding
 * is read only once the view exists, in onViewCreated.
 */
package app.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ViewUtils
import viewbinding.ViewBindingDelegate
import app.core.parse.FragmentUtils
import app.tour.DeliveryFormFragment
import com.garmevia.dralarix.databinding.DialogProductTourBinding
import com.garmevia.dralarix.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.LazyThreadSafetyMode

class ProductTourDialog : BottomSheetDialogFragment() {

    private val binding by ViewBindingDelegate(DialogProductTourBinding::class.java, this)
    /**
     * The view model is resolved by TourViewModelProvider on first access, which is the first Skip
     * or Start click. SYNCHRONIZED makes concurrent first accesses share one instance.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, TourViewModelProvider(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_product_tour, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val b = binding

        ViewUtils.setOnClick(b.btnSkip) {
            // Mark tour as skipped
            viewModel.preferences().edit().putBoolean("is_skipped", true).apply()
            dismiss()
        }

        ViewUtils.setOnClick(b.btnStart) {
            // The sheet is dismissed before startStep is called.
            dismiss()
            viewModel.startStep(DeliveryFormFragment.AccountType.onboarding)
        }

        // The sheet is expanded after both click handlers are set.
        FragmentUtils.expandBottomSheet(this)
    }
}
