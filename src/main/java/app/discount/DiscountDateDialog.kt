package app.discount

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import extensions.setOnClick as onClick
import app.core.parse.DateFormatter
import app.core.parse.setFragmentResult
import bundles.BundleFactory
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogDiscountDateBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Date
import org.joda.time.DateTime
import viewbinding.ViewBindingDelegate

class DiscountDateDialog : BottomSheetDialogFragment() {

    companion object {

        /**
         * A null date opens the picker at the current time, and the chosen time goes to action.
         */
        fun showTimePicker(dialog: DiscountDateDialog, date: Date?, action: (Date) -> Unit) {
            val time = DateTime(date ?: Date())
            TimePickerDialog(
                dialog.context,
                TimeSetListener(action, time),
                time.g().q().c(time.k()),
                time.g().x().c(time.k()),
                DateFormat.is24HourFormat(dialog.context)
            ).show()
        }

        /**
         * A null date opens at today; the month argument is lowered by one because
         * DatePickerDialog counts months from 0.
         */
        fun showDatePicker(dialog: DiscountDateDialog, date: Date?, action: (Date) -> Unit) {
            val time = DateTime(date ?: Date())
            DatePickerDialog(
                dialog.requireContext(),
                DatePickerListener(action, time),
                time.g().N().c(time.k()),
                time.g().z().c(time.k()) - 1,
                time.g().e().c(time.k())
            ).show()
        }

    }

    /**
     * Arguments are read once; a missing or non-Date value yields null.
     */
    val startDateLazy = lazy {
        requireArguments()["start_date"] as? Date
    }
    private val endDateLazy = lazy {
        requireArguments()["end_date"] as? Date
    }
    var startDate: Date? = null
    var endDate: Date? = null
    private val binding by ViewBindingDelegate(DialogDiscountDateBinding::class.java, this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_discount_date, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // This listener is registered before setChecked below, so the initial state also
            // reaches it when the state changes.
            switchEndDate.setOnCheckedChangeListener(
                AuthResult(this, this@DiscountDateDialog)
            )
            tvStartDate.onClick(StartDateClickListener(this@DiscountDateDialog))
            tvStartTime.onClick(StartTimeClickListener(this@DiscountDateDialog))
            tvEndDate.onClick(EndDateClickListener(this@DiscountDateDialog))
            tvEndTime.onClick(EndTimeClickListener(this@DiscountDateDialog))
            switchEndDate.setChecked(endDateLazy.value != null)
            // Without a start_date argument, the start defaults to now; the end may stay empty.
            setStartDate(startDateLazy.value ?: Date())
            setEndDate(endDateLazy.value)
        }
    }

    /**
     * A result is sent under "DiscountDate" on every dismissal. A null start date is sent as now,
     * and the end date may be null.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        BundleFactory.create(
            "start_date" to (startDate ?: Date()),
            "end_date" to endDate
        ).setFragmentResult(this, "DiscountDate")
    }

    /**
     * A null date clears both end labels.
     */
    fun setEndDate(date: Date?) {
        endDate = date
        with(binding) {
            tvEndDate.text = date?.let(DateFormatter::formatDate)
            tvEndTime.text = date?.let(DateFormatter::formatTime)
        }
    }

    fun setStartDate(date: Date?) {
        startDate = date
        with(binding) {
            tvStartDate.text = date?.let(DateFormatter::formatDate)
            tvStartTime.text = date?.let(DateFormatter::formatTime)
        }
    }

}
