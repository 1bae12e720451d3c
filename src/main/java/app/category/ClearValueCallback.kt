/*
 * Clears the view model's operating hours whenever any result arrives, whatever its value.
 */
package app.category

import sh.ResultCallback

class ClearValueCallback(private val viewModel: CategoryFormViewModel) : ResultCallback {

    override fun onResult(result: Any) {
        viewModel.operatingHours.value = null
    }
}
