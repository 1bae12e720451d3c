/*
 * Turns a stream of combined paging states into plain LoadStates by folding with CombineLoadStates
 * over one PixelConfig. The holder is created when this is called, so every collection of the
 * returned flow shares it. The holder's starting states are emitted first.
 */
package app.core.parse

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.runningFold

fun Flow<CombinedLoadStates>.combineLoadStatesFlow(): Flow<LoadStates> {
    return PixelConfig().let { stateHolder ->
        runningFold(
            initial = LoadStates(
                stateHolder.refresh, stateHolder.prepend, stateHolder.append
            ),
            operation = CombineLoadStates(stateHolder)
        )
    }
}
