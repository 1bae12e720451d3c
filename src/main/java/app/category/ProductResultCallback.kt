/*
 * Stores the result as the view model's operating hours only when it is an OperatingHours. Any
 * other result leaves the current value.
 */
package app.category

import sh.ResultCallback
import com.garmevia.dralarix.data.model.OperatingHours

class ProductResultCallback(private val viewModel: CategoryFormViewModel) : ResultCallback {

    override fun onResult(result: Any) {
        (result as? OperatingHours)?.let {
            viewModel.operatingHours.value = it
        }
    }
}
