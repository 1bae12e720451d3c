/*
 * Passes the dialog's current end date and an EndDateChecker to DiscountDateDialog.showTimePicker.
 */
package app.discount

class EndDatePickerOpener(private val host: DiscountDateDialog) : () -> Unit {
    override fun invoke() {
        DiscountDateDialog.showTimePicker(host, host.endDate, EndDateChecker(host))
    }
}
