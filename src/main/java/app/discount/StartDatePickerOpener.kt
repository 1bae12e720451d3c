/*
 * Opens DiscountDateDialog's date picker with the dialog's end date, sending each pick through
 * StartDateChecker.
 */
package app.discount

class StartDatePickerOpener(private val host: DiscountDateDialog) : () -> Unit {
    override fun invoke() {
        DiscountDateDialog.showDatePicker(host, host.endDate, StartDateChecker(host))
    }
}
