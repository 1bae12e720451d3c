/*
 * Acts like SearchResultCallback: every result posts Event(true) to resultEvent through postValue,
 * whatever resultData holds.
 */
package app.search

import app.base.ViewUtils
import app.di4.Event
import sh.ResultCallback

class SearchResultCallbackB(private val viewModel: SearchViewModel) : ResultCallback {
    override fun onResult(resultData: Any) {
        ViewUtils.asMutable(viewModel.resultEvent).postValue(Event(true))
    }
}
