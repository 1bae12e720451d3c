/*
 * Merges paging source and remote-mediator load states as a runningFold step. For each of refresh,
 * prepend and append it passes four values to PixelConfig.combine: the source refresh state, the
 * source state for that type, the mediator state for that type (null without a mediator) and the
 * previously saved entry. It then stores the result's first element as the current state and its
 * second as the entry for the next call. The returned LoadStates is read back from stateHolder, so
 * state carries between calls only through that holder.
 */
package app.core.parse

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStates

// Folds each CombinedLoadStates into one LoadStates, keeping per-type state in stateHolder.
class CombineLoadStates(private val stateHolder: PixelConfig) :
    suspend (LoadStates, CombinedLoadStates) -> LoadStates {

    override suspend fun invoke(loadStates: LoadStates, combinedLoadStates: CombinedLoadStates): LoadStates {
        val sourceLoadStates: LoadStates = combinedLoadStates.source
        val mediatorLoadStates: LoadStates? = combinedLoadStates.mediator
        val refreshLoadState: LoadState = sourceLoadStates.refresh

        // For refresh, the source refresh state is passed twice: once as the shared refresh
        // argument and once as the per-type state.
        PixelConfig.combine(
            refreshLoadState,
            refreshLoadState,
            mediatorLoadStates?.refresh,
            stateHolder.refreshEntry
        ).also { reset ->
            stateHolder.refresh = reset.first
            stateHolder.refreshEntry = reset.second
        }

        PixelConfig.combine(
            refreshLoadState,
            sourceLoadStates.prepend,
            mediatorLoadStates?.prepend,
            stateHolder.prependEntry
        ).also { prepend ->
            stateHolder.prepend = prepend.first
            stateHolder.prependEntry = prepend.second
        }

        PixelConfig.combine(
            refreshLoadState,
            sourceLoadStates.append,
            mediatorLoadStates?.append,
            stateHolder.appendEntry
        ).also { append ->
            stateHolder.append = append.first
            stateHolder.appendEntry = append.second
        }

        // Built after all three updates, so every field reflects this call's input.
        return LoadStates(stateHolder.refresh, stateHolder.prepend, stateHolder.append)
    }
}
