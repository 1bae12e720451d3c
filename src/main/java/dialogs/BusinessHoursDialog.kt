/*
 * Bottom sheet that edits one BusinessDay read from its arguments and gives the edited copy to
 * onDayChanged when dismissed. onViewCreated reads the day, wires the two switches and the two
 * time labels, fills in default open and close times when they are missing, and then sets the
 * switches. Every edit replaces selectedDay with a new copy. The time labels open showTimePicker
 * with an OpenTimeSetter or a CloseTimeSetter, and these write the picked time back. Times are
 * held as 24-hour "HH:mm:ss" strings and are shown through formatTimeForLocale.
 */
package dialogs

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.layout.formatTimeForLocale
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.BusinessDay
import com.garmevia.dralarix.databinding.DialogBusinessHoursBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class BusinessHoursDialog : BottomSheetDialogFragment() {
    val binding by ViewBindingDelegate(DialogBusinessHoursBinding::class.java, this)

    /**
     * Working copy of the day. It is null until onViewCreated reads the argument, so a dismissal
     * before that point sends nothing.
     */
    var selectedDay: BusinessDay? = null
    /**
     * Set by the caller rather than stored in arguments, so a fragment recreated by the system has
     * no callback.
     */
    var onDayChanged: ((hour: BusinessDay) -> Unit)? = null

    companion object {
        fun newInstance(day: BusinessDay): BusinessHoursDialog {
            return BusinessHoursDialog().apply {
                // The key "hour" holds the day, so BusinessDay must be a type that bundleOf
                // accepts, or bundleOf throws.
                arguments = bundleOf(
                    Pair("hour", day))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.dialog_business_hours, container, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including swipe and back, so the callback receives whatever
        // state selectedDay holds at that moment.
        selectedDay?.let {
            onDayChanged?.invoke(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        selectedDay = requireArguments().get("hour") as BusinessDay

        // These listeners are attached before the switches are set below, so those assignments
        // also fire them when a value changes.
        binding.switchAllDay.setOnCheckedChangeListener { _, isChecked ->
            selectedDay = selectedDay?.copy(isAllDay = isChecked)
            updateTimeVisibility()
        }
        binding.switchOpen.setOnCheckedChangeListener { _, isChecked ->
            selectedDay = selectedDay?.copy(isClosed = !isChecked)
            updateTimeVisibility()
        }
        binding.tvOpenHour.setOnClickListener {
            // A blank label starts the picker at the current time instead of the stored time.
            val text = binding.tvOpenHour.text.toString()
            showTimePicker(
                OpenTimeSetter(this, binding), if (text.isNotBlank()) selectedDay?.openTime else null
            )
        }
        binding.tvCloseHour.setOnClickListener {
            val text = binding.tvCloseHour.text.toString()
            showTimePicker(
                CloseTimeSetter(this, binding), if (text.isNotBlank()) selectedDay?.closeTime else null
            )
        }

        // Hides the all-day row for a closed day. It also hides the time fields, according to the
        // switches' state at this point.
        if(selectedDay?.isClosed == true) {
            updateAllDayVisibility(true)
        }

        // Defaults of 09:00 and 18:00 are applied so that both labels have a time to show.
        if(selectedDay?.openTime == null) {
            selectedDay = selectedDay?.copy(openTime = "09:00:00")
        }
        selectedDay?.openTime?.let {
            binding.tvOpenHour.text = formatTimeForLocale(it)
        }
        if(selectedDay?.closeTime == null) {
            selectedDay = selectedDay?.copy(closeTime = "18:00:00")
        }
        selectedDay?.closeTime?.let {
            binding.tvCloseHour.text = formatTimeForLocale(it)
        }


        // Setting the switches here fires the listeners above when the value differs, which copies
        // the same values back and refreshes visibility.
        binding.switchOpen.isChecked = selectedDay?.isClosed == false
        binding.switchAllDay.isChecked = selectedDay?.isAllDay ?: false

        binding.tvDay.text = selectedDay?.weekdayDisplay
    }

    fun showTimePicker(setTime: (time: String) -> Unit, initialTime: String? = null) {

        // SimpleDateFormat.parse throws ParseException for text that does not match this pattern.
        val date = if(initialTime != null) {
            // Stored times are in 24-hour form
            SimpleDateFormat("HH:mm:ss", Locale.US).parse(initialTime)
        } else {
            Date()
        }

        val context = context

        // The picker reports a 24-hour hour. The time is stored with zero seconds: for example, 7
        // and 5 become "07:05:00" before being passed to the setter.
        val listener =
            TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                // Extract time as a string
                val formattedTime = String.format(Locale.US, "%02d:%02d:00", hourOfDay, minute)

                setTime(formattedTime)
            }

        // Create and show the time picker dialog
        val cal = Calendar.getInstance()
        // Calendar uses the same default time zone as the parse, so "13:45:00" gives hour 13 and
        // minute 45.
        cal.time = date!!
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val cal2 = Calendar.getInstance()
        cal2.time = date
        val minute = cal2.get(Calendar.MINUTE)
        // The picker's display follows the system 12/24-hour setting, while stored strings stay in
        // 24-hour form.
        val is24HourFormat = DateFormat.is24HourFormat(context)
        val timePickerDialog = TimePickerDialog(
            context,
            listener,
            hour,
            minute,
            is24HourFormat // Whether to use 24-hour format
        )
        timePickerDialog.show()
    }

    fun updateAllDayVisibility(allDay: Boolean) {
        updateTimeVisibility()
        // INVISIBLE keeps the row's space in the layout, so the sheet does not change height.
        binding.tvAllDay.visibility = if (allDay) View.INVISIBLE else View.VISIBLE
        binding.switchAllDay.visibility = if (allDay) View.INVISIBLE else View.VISIBLE
    }

    fun updateTimeVisibility() {
        // Times are hidden when the day is all-day or not open.
        if (binding.switchAllDay.isChecked || !binding.switchOpen.isChecked) {
            binding.tvOpenHour.visibility = View.INVISIBLE
            binding.tvOpens.visibility = View.INVISIBLE
            binding.tvCloseHour.visibility = View.INVISIBLE
            binding.tvCloses.visibility = View.INVISIBLE
        } else {
            binding.tvOpenHour.visibility = View.VISIBLE
            binding.tvOpens.visibility = View.VISIBLE
            binding.tvCloseHour.visibility = View.VISIBLE
            binding.tvCloses.visibility = View.VISIBLE
        }
    }
}
