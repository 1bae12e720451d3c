/*
 * Checks the list diff rules for business-hour rows: an hour row matches by id and differs by
 * contents, and the follow-hours footer counts as one row whatever its flag.
 */
package app.ui.adapter

import app.businesshours.model.HoursUiItem
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BusinessHourDiffTest {
    /**
     * Rows built here differ only in id and opening time, so each assertion varies one field.
     */
    private fun hour(id: Long, open: String?) =
        HoursUiItem.BusinessHourUI(id, 1, "Monday", open, "18:00:00", false, false)

    @Test
    fun hourRowsMatchByIdAndCompareByContents() {
        assertTrue(ContactSupportListener.areItemsTheSame(hour(1, "09:00:00"), hour(1, "10:00:00")))
        assertFalse(ContactSupportListener.areContentsTheSame(hour(1, "09:00:00"), hour(1, "10:00:00")))
        assertFalse(ContactSupportListener.areItemsTheSame(hour(1, "09:00:00"), hour(2, "09:00:00")))
    }

    @Test
    fun footerIsOneRow() {
        val on = HoursUiItem.FollowHoursFooter(true)
        val off = HoursUiItem.FollowHoursFooter(false)
        assertTrue(ContactSupportListener.areItemsTheSame(on, off))
        assertFalse(ContactSupportListener.areContentsTheSame(on, off))
        // A footer never matches an hour row, even one with no opening time.
        assertFalse(ContactSupportListener.areItemsTheSame(on, hour(1, null)))
    }
}
