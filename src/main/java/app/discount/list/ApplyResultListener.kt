/*
 * Ignores the callback's result value and only calls the view model's showProgress.
 */
package app.discount.list

import sh.ResultCallback

class ApplyResultListener(
    private val discountListViewModel: DiscountListViewModel
) : ResultCallback {

    override fun onResult(result: Any) {
        discountListViewModel.showProgress()
    }

}
