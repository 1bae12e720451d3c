/*
 * Drives the discount date dialog's end-date group and end date from a checkbox.
 */
package app.discount

import android.widget.CompoundButton
import androidx.core.view.isVisible
import com.garmevia.dralarix.databinding.DialogDiscountDateBinding

class DateCheckListener(
    private val binding: DialogDiscountDateBinding,
    private val owner: DiscountDateDialog,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        binding.groupEndDate.isVisible = isChecked
        // Checking while no end date is set yet copies the start date in; any other case passes
        // null.
        owner.setEndDate(
            if (isChecked && owner.endDate == null) owner.startDate else null
        )
    }
}
