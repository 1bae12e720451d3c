/*
 * Any categories-update result posts a true Event to the view model's itemsLive, whatever the
 * result holds.
 */
package app.categoryselect

import app.base.ViewUtils
import app.di4.Event
import sh.ResultCallback

class UpdateCategoriesListener(private val viewModel: CategorySelectViewModel) : ResultCallback {
    override fun onResult(result: Any) {
        ViewUtils.asMutable(viewModel.itemsLive).postValue(Event(true))
    }
}
