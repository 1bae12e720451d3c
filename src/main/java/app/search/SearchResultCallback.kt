/*
 * Any result posts Event(true) to resultEvent and ignores resultData. postValue allows the call
 * from a background thread.
 */
package app.search

import app.base.ViewUtils
import app.di4.Event
import sh.ResultCallback

class SearchResultCallback(private val viewModel: SearchViewModel) : ResultCallback {
    override fun onResult(resultData: Any) {
        ViewUtils.asMutable(viewModel.resultEvent).postValue(Event(true))
    }
}
