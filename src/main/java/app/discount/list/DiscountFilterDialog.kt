/*
 * Shows a bottom sheet of status and method chips, checked from its "statuses" and "methods"
 * arguments. It returns the choice as a fragment result under "DiscountFilter" and then dismisses
 * itself. Reset returns two empty lists, and Done maps the checked chip ids back to enum values.
 * Both keys must match the ones the caller reads.
 */
package app.discount.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ViewUtils
import app.core.parse.setFragmentResult
import app.core.parse.setupBottomSheet
import bundles.BundleFactory
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.DiscountMethod
import com.garmevia.dralarix.data.model.PromotionStatus
import com.garmevia.dralarix.databinding.DialogDiscountFilterBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate

class DiscountFilterDialog : BottomSheetDialogFragment() {
    /**
     * Statuses passed in as the "statuses" argument, or an empty list when that key is missing.
     */
    private val types: List<PromotionStatus> by lazy {
        requireArguments().getParcelableArrayList("statuses") ?: listOf()
    }

    /**
     * Methods from the "methods" argument, or empty when missing.
     */
    private val provinces: List<DiscountMethod> by lazy {
        requireArguments().getParcelableArrayList("methods") ?: listOf()
    }

    /**
     * Binds to the view inflated in onCreateView, so it is only used from onViewCreated onward.
     */
    private val binding by ViewBindingDelegate(DialogDiscountFilterBinding::class.java, this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.dialog_discount_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            ViewUtils.setOnClick(
                btnReset,
                object : Function0<Unit> {
                    override fun invoke() {
                        // Reset sends empty lists for both keys instead of leaving them unset, so
                        // the receiver gets an explicit cleared filter.
                        setFragmentResult(
                            BundleFactory.bundleOf(
                                pairs = arrayOf(
                                    "statuses" to emptyList<PromotionStatus>(),
                                    "methods" to emptyList<DiscountMethod>()
                                )
                            ),
                            this@DiscountFilterDialog,
                            "DiscountFilter"
                        )

                        this@DiscountFilterDialog.dismiss()
                    }
                }
            )

            // Restores the method chips from the arguments.
            provinces.forEach {
                when (it) {
                    DiscountMethod.CODE ->
                        chipGroupMethod.check(R.id.chip_discount_code)

                    DiscountMethod.AUTOMATIC ->
                        chipGroupMethod.check(R.id.chip_automatic_discount)
                }
            }

            // Restores the status chips. Statuses without a chip here, such as DISABLED, leave
            // nothing checked.
            types.forEach {
                when (it) {
                    PromotionStatus.ACTIVE ->
                        chipGroupStatus.check(R.id.chip_status_active)

                    PromotionStatus.EXPIRED ->
                        chipGroupStatus.check(R.id.chip_status_expired)

                    PromotionStatus.SCHEDULED ->
                        chipGroupStatus.check(R.id.chip_status_scheduled)

                    else -> {}
                }
            }

            ViewUtils.setOnClick(
                done,
                object : Function0<Unit> {
                    override fun invoke() {
                        // Rebuilds both lists from the checked chip ids, wrapped in ArrayList for
                        // the bundle. A status id outside the three known chips becomes DISABLED,
                        // and an unknown method id becomes CODE.
                        setFragmentResult(
                            BundleFactory.bundleOf(
                                pairs = arrayOf(
                                    "statuses" to binding.chipGroupStatus.checkedChipIds.map {
                                        when (it) {
                                            R.id.chip_status_active -> PromotionStatus.ACTIVE
                                            R.id.chip_status_expired -> PromotionStatus.EXPIRED
                                            R.id.chip_status_scheduled -> PromotionStatus.SCHEDULED

                                            else -> PromotionStatus.DISABLED
                                        }
                                    }.let { ArrayList(it) },

                                    "methods" to binding.chipGroupMethod.checkedChipIds.map {
                                        when (it) {
                                            R.id.chip_discount_code ->
                                                DiscountMethod.CODE

                                            R.id.chip_automatic_discount ->
                                                DiscountMethod.AUTOMATIC

                                            else -> DiscountMethod.CODE
                                        }
                                    }.let { ArrayList(it) }
                                )
                            ),
                            this@DiscountFilterDialog,
                            "DiscountFilter"
                        )

                // The sheet closes only after the result has been set.
                this@DiscountFilterDialog.dismiss()
                    }

                }
            )
        }

        // Runs after the chips and listeners are in place.
        setupBottomSheet(this)
    }

    companion object
}
