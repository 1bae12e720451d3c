package app.discount

class OtherDateFieldOpener(
    private val viewModel: DiscountDateDialog
) : () -> Unit {

    override fun invoke() {
        val owner = viewModel
        // Opens a time picker seeded with startDate and writes the chosen value back via
        // setStartDate.
        DiscountDateDialog.showTimePicker(owner, owner.startDate) { owner.setStartDate(it) }
    }
}
