/*
 * Lets the user pick one pickup date and one time from the slots passed in its arguments and
 * reports the raw pair through onDateTimeSelected. Two number pickers index into the date and time
 * lists and show dates as relative labels and times as they are. They start at the initial values
 * when those appear in the lists. onDateTimeSelected must be set before Done is pressed for the
 * choice to reach anyone.
 */
package app.delivery.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import extensions.setOnClick as onClick
import app.core.parse.DateFormatter
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.SDeliveryTimeSlots
import com.garmevia.dralarix.databinding.DialogSdPickupDateTimeBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate

class PickupDateTimeDialog : BottomSheetDialogFragment() {

    // Time slots passed in the fragment arguments
    val timeSlots by lazy { requireArguments().get("times") as SDeliveryTimeSlots }
    /**
     * getString falls back to the first date when init_date is missing or was stored as null, as
     * the launcher does before any pick.
     */
    private val initDate by lazy {
        requireArguments().getString("init_date", timeSlots.pickupDates.first())
    }
    private val initTime by lazy {
        requireArguments().getString("init_time", timeSlots.pickupTimes.first())
    }

    var onDateTimeSelected: ((date: String, time: String) -> Unit)? = null

    private val binding by ViewBindingDelegate(DialogSdPickupDateTimeBinding::class.java, this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_sd_pickup_date_time, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent(AnalyticsEvent.SDELIVERY_CHANGE_DATETIME_CLICK, emptyMap())

        binding.also { b ->
            val hasData = timeSlots.pickupDates.isNotEmpty() && timeSlots.pickupTimes.isNotEmpty()
            if (hasData) {
                b.datePicker.apply {
                    // With three dates the indices run from 0 to 2. The labels are formatted for
                    // display, while the callback still gets the unformatted strings.
                    maxValue = timeSlots.pickupDates.size - 1
                    minValue = 0
                    displayedValues = timeSlots.pickupDates.map { date ->
                        DateFormatter.formatRelativeDate(date)
                    }.toTypedArray()

                    // If the initial value is not among the offered ones, indexOf returns -1 and
                    // the picker keeps its default position.
                    timeSlots.pickupDates.indexOf(initDate).takeIf { it >= 0 }?.let { value = it }
                }
                b.timePicker.apply {
                    maxValue = timeSlots.pickupTimes.size - 1
                    minValue = 0
                    displayedValues = timeSlots.pickupTimes.toTypedArray()
                    timeSlots.pickupTimes.indexOf(initTime).takeIf { it >= 0 }?.let { value = it }
                }
            }

            b.doneButton.onClick {
                dismiss()
                if (hasData) {
                    // The selected indices map back to list entries, so a date picker at 1 and a
                    // time picker at 0 report pickupDates[1] and pickupTimes[0].
                    onDateTimeSelected?.invoke(
                        timeSlots.pickupDates[b.datePicker.value],
                        timeSlots.pickupTimes[b.timePicker.value]
                    )
                }
            }
        }
    }

    companion object {
    }
}
