/*
 * Shows a bottom sheet where the user picks an order report period and payment and fulfillment
 * filters, and passes the choices to OrderReportViewModel. Once the dialog is resumed, coroutines
 * collect the view model's flows. They rebuild each chip group from the offered options, check the
 * chips whose value is already selected, and cache the options in the four list fields. Tapping
 * done maps the checked period button and chip ids back to option values through those cached
 * lists, calls applyFilter, and closes the dialog.
 */
package app.report.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import viewbinding.ViewBindingDelegate
import app.core.parse.FragmentUtils
import app.order.model.DateRange
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.OrderAvailableFilter
import com.garmevia.dralarix.databinding.DialogOrderFilterBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrderFilterDialog : BottomSheetDialogFragment() {
    val viewModel by viewModel<OrderReportViewModel>()
    internal val binding by ViewBindingDelegate(DialogOrderFilterBinding::class.java, this)

    /**
     * Holds the option list from the last non-empty emission of each flow, so the done handler can
     * turn chip ids back into values. An empty emission hides its section but leaves the earlier
     * list in place; a section never filled keeps its empty list and sends an empty set.
     */
    var paymentStatuses = emptyList<OrderAvailableFilter.FilterOption>()
    var paymentMethods = emptyList<OrderAvailableFilter.FilterOption>()
    var fulfillmentStatuses = emptyList<OrderAvailableFilter.FilterOption>()
    var fulfillmentMethods = emptyList<OrderAvailableFilter.FilterOption>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_order_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reset only asks the view model to clear the filter; the dialog stays open.
        binding.resetBtn.setOnClickListener {
            viewModel.resetFilter()
        }

        with(viewModel) {
            // Each flow gets its own coroutine, so one stream waiting for values does not hold up
            // the others. launchWhenResumed suspends the block while the dialog is not resumed.
            lifecycleScope.launchWhenResumed {
                // The pair destructures into the selected values first and the offered options
                // second.
                paymentTypesAndOptions.collectLatest { (types, options) ->
                    with(binding) {
                        llPaymentMethods.isVisible = !options.isEmpty()
                        if (!options.isEmpty()) {
                            paymentMethods = options
                            // The group is cleared before chips are added, so a later emission
                            // replaces the chips instead of appending duplicates.
                            paymentTypeGroup.removeAllViews()
                            options.forEach {
                                paymentTypeGroup.addView(
                                    Chip(requireContext(), null).apply {
                                        text = it.label
                                        // The chip id is the value's hashCode, and the done
                                        // handler matches on that same hash to find which values
                                        // are checked.
                                        id = it.value.hashCode()
                                        isChecked = types.contains(it.value)
                                    }
                                )
                            }
                        }
                    }
                }
            }

            lifecycleScope.launchWhenResumed {
                paymentStatusesAndTypes.collectLatest { (statuses, options) ->
                    with(binding) {
                        llPaymentStatuses.isVisible = !options.isEmpty()
                        if (!options.isEmpty()) {
                            // The qualifier makes this write go to the dialog's field, not to a
                            // same-named member of the binding or view model receivers.
                            this@OrderFilterDialog.paymentStatuses = options
                            paymentGroup.removeAllViews()

                            options.forEach {
                                paymentGroup.addView(
                                    Chip(requireContext(), null).apply {
                                        text = it.label
                                        id = it.value.hashCode()
                                        isChecked = statuses.contains(it.value)
                                    }
                                )
                            }
                        }
                    }
                }
            }

            lifecycleScope.launchWhenResumed {
                fulfillmentStatusesAndMethods.collectLatest { (statuses, options) ->
                    with(binding) {
                        llFulfillmentStatuses.isVisible = !options.isEmpty()
                        if (!options.isEmpty()) {
                            // Same rebuild as the payment groups. The cached list is the one the
                            // done handler later reads through fulfillmentGroup.
                            this@OrderFilterDialog.fulfillmentStatuses = options
                            fulfillmentGroup.removeAllViews()

                            options.forEach {
                                fulfillmentGroup.addView(
                                    Chip(requireContext(), null).apply {
                                        text = it.label
                                        id = it.value.hashCode()
                                        isChecked = statuses.contains(it.value)
                                    }
                                )
                            }
                        }
                    }
                }
            }

            lifecycleScope.launchWhenResumed {
                fulfillmentMethodsAndTypes.collectLatest { (types, options) ->
                    with(binding) {
                        llFulfillmentMethods.isVisible = !options.isEmpty()
                        if (!options.isEmpty()) {
                            this@OrderFilterDialog.fulfillmentMethods = options
                            fulfillmentMethodGroup.removeAllViews()
                            options.forEach {
                                fulfillmentMethodGroup.addView(
                                    Chip(requireContext(), null).apply {
                                        text = it.label
                                        id = it.value.hashCode()
                                        isChecked = types.contains(it.value)
                                    }
                                )
                            }
                        }
                    }
                }
            }

            lifecycleScope.launchWhenResumed {
                // The when has no else branch, so it covers every DateRange case. For example, an
                // emission of TODAY checks date_today.
                period.collectLatest {
                    binding.periodFilterGroup.check(
                        when (it) {
                            DateRange.ALL_TIME -> R.id.date_all_time
                            DateRange.TODAY -> R.id.date_today
                            DateRange.YESTERDAY -> R.id.date_yesterday
                            DateRange.LAST_7D -> R.id.date_last_7d
                            DateRange.LAST_30D -> R.id.date_last_30d
                        }
                    )
                }
            }

            lifecycleScope.launchWhenResumed {
                // The statuses card is shown only while hasFulfillmentSelection emits true.
                hasFulfillmentSelection.collectLatest {
                    with(binding.cardStatuses) { isVisible = it }
                }
            }

            lifecycleScope.launchWhenResumed {
                // The methods card is shown only while hasPaymentSelection emits true.
                hasPaymentSelection.collectLatest {
                    with(binding.cardMethods) { isVisible = it }
                }
            }
        }


        binding.done.setOnClickListener {
            // The period falls to LAST_30D both for that button and when no period button is
            // checked, because checkedRadioButtonId then matches none of the named ids.
            viewModel.applyFilter(
                period = when (binding.periodFilterGroup.checkedRadioButtonId) {
                    R.id.date_all_time -> DateRange.ALL_TIME
                    R.id.date_today -> DateRange.TODAY
                    R.id.date_yesterday -> DateRange.YESTERDAY
                    R.id.date_last_7d -> DateRange.LAST_7D
                    else -> DateRange.LAST_30D
                },
                paymentStatuses = paymentStatuses.filter {
                    // Both status groups are read through checkedChipId, so each yields at most
                    // one value. If no chip is checked, no hash matches and the set is empty.
                    binding.paymentGroup.checkedChipId == it.value.hashCode()
                }.map { it.value }.toSet(),

                paymentMethods = paymentMethods.filter {
                    // Both method groups are read through checkedChipIds, so any number of checked
                    // chips each add their value to the set.
                    binding.paymentTypeGroup.checkedChipIds.contains(it.value.hashCode())
                }.map { it.value }.toSet(),

                fulfillmentStatuses = fulfillmentStatuses.filter {
                    binding.fulfillmentGroup.checkedChipId == it.value.hashCode()
                }.map { it.value }.toSet(),

                fulfillmentMethods = fulfillmentMethods.filter {
                    binding.fulfillmentMethodGroup.checkedChipIds.contains(it.value.hashCode())
                }.map { it.value }.toSet()
            )
            // applyFilter runs before the dismiss. dismissAllowingStateLoss closes the sheet even
            // when its state has already been saved.
            dismissAllowingStateLoss()
        }

        // Shared bottom sheet setup for this dialog
        FragmentUtils.expandBottomSheet(this)
    }
}
