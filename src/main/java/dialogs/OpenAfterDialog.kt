/*
 * Bottom sheet where the user picks how long the store stays closed, reporting the outcome to its
 * caller as a fragment result under "open_after_dialog". It reads a BusinessHourBundle from its
 * arguments, so it needs the arguments that newInstance sets. Checking a radio option lets
 * HourOptionListener preview the reopening time. Confirming sends the chosen value and whether
 * business hours are followed, then dismisses. Cancelling and the business-hours shortcut send
 * their own flags under the same key.
 */
package dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.analytics.AnalyticsEvent
import extensions.setOnClick
import app.analytics.Analytics.trackEvent
import app.core.parse.setupBottomSheet
import app.core.parse.setFragmentResult
import app.layout.formatTimeAsInt
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.BusinessHourBundle
import com.garmevia.dralarix.databinding.DialogOpenAfterBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.joda.time.DateTime
import viewbinding.ViewBindingDelegate

class OpenAfterDialog : BottomSheetDialogFragment() {

    val binding by ViewBindingDelegate(DialogOpenAfterBinding::class.java, this)

    /**
     * Cancelling sends only a cancel flag, so the receiver can tell it apart from a confirm.
     */
    override fun onCancel(dialog: DialogInterface) {
        setFragmentResult(
            bundleOf(
                "cancel" to true,
            ),
            this,
            "open_after_dialog",
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_open_after, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.confirm.setOnClick {
            // Joda counts the days of the week from 1, the business hours list from 0.
            val todayWeekDay = DateTime().dayOfWeek - 1
            // The opening hour matters only for the follow-business option; any exception or null
            // during the lookup turns it into 0.
            val hour = runCatching {
                businessHourBundle.businessHours?.get(todayWeekDay)?.openTime
            }.getOrNull()?.let { formatTimeAsInt("HH", it) } ?: 0
            // A number of hours for the fixed options, but for follow-business the value derived
            // from today's opening time; the flag below lets the receiver tell the two apart.
            val time = when (binding.openAfter.checkedRadioButtonId) {
                R.id.hour_1 -> 1
                R.id.hour_2 -> 2
                R.id.hour_4 -> 4
                R.id.hour_12 -> 12
                R.id.hour_follow_business -> hour
                else -> 0
            }
            val isFollowBusinessHour =
                binding.openAfter.checkedRadioButtonId == R.id.hour_follow_business
            trackEvent("time", time.toString(), AnalyticsEvent.shopOff)
            setFragmentResult(
                bundleOf(
                    "confirm" to true,
                    "time" to time,
                    "is_follow_business_hours" to isFollowBusinessHour,
                ),
                this@OpenAfterDialog,
                "open_after_dialog",
            )
            dismiss()
        }
        binding.openAfter.setOnCheckedChangeListener(HourOptionListener(this))
        setupBottomSheet()
        // Checked after the listener is attached, so the message shows the one-hour preview from
        // the start.
        binding.openAfter.check(R.id.hour_1)

        // If no business hours are set, the `Follow business hours` option is hidden.
        binding.hourFollowBusiness.visibility =
            if (businessHourBundle.businessHours.isNullOrEmpty() ||
                !businessHourBundle.isBusinessHourEnabled
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }

        // The shortcut to set business hours appears only when the feature is enabled but no hours
        // are specified yet.
        binding.cvBusinessHours.visibility =
            if (businessHourBundle.isBusinessHourSpecified ||
                !businessHourBundle.isBusinessHourEnabled
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }

        binding.businessHours.setOnClick {
            setFragmentResult(
                bundleOf(
                    "open_business_hours" to true,
                ),
                this@OpenAfterDialog,
                "open_after_dialog",
            )
        }
    }

    /**
     * Read from the arguments on each access; missing arguments make requireArguments throw.
     */
    val businessHourBundle: BusinessHourBundle
        get() {
            return requireArguments()["data"] as BusinessHourBundle
        }

    companion object {

        fun newInstance(data: BusinessHourBundle): OpenAfterDialog {
            val dialog = OpenAfterDialog()
            dialog.arguments = bundleOf(Pair("data", data))
            return dialog
        }
    }
}
