/*
 * Opens DiscountDateDialog from the details screen, passing the view model's current start and end
 * dates under start_date and end_date, through the fragment's child fragment manager.
 */
package app.discount

import bundles.BundleFactory

class ShowDiscountDateDialogAction(
    private val fragment: DiscountDetailsFragment
) : () -> Unit {
    override fun invoke() {
        val startDate = fragment.viewModel.startDate.value
        val endDate = fragment.viewModel.endDate.value
        val args = "start_date" to startDate
        val args2 = "end_date" to endDate
        val bundle = BundleFactory.createBundle(*listOf(args, args2).toTypedArray())
        val dialog = DiscountDateDialog().apply { arguments = bundle }
        dialog.show(fragment.childFragmentManager, "discount_date_dialog")
    }
}
