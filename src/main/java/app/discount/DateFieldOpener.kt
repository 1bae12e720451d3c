package app.discount

class DateFieldOpener(
    private val viewModel: DiscountDateDialog
) : () -> Unit {

    override fun invoke() {
        val owner = viewModel
        // Opens a date picker seeded with startDate and writes the chosen value back via
        // setStartDate.
        DiscountDateDialog.showDatePicker(owner, owner.startDate) { owner.setStartDate(it) }
    }
}
