/*
 * Copies each emitted string into the title input field through the ViewUtils helper.
 */
package app.crosssell2

import app.base.ViewUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun TitleTextJob(source: Flow<String>, f: CrossSellGroupFragment) =
    source.collectLatest { v: String ->
        ViewUtils.setInputText(f.binding.titleInput, v)
    }
