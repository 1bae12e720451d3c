/*
 * Tests combineLoadStatesFlow by feeding it a fixed flow of CombinedLoadStates and keeping only
 * each output's refresh state. combined builds one upstream value from a source refresh state and
 * an optional mediator refresh state, with prepend and append idle. Every expected list is one
 * entry longer than its input and starts with idle.
 */
package app.core.parse

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStates
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CombineLoadStatesTest {
    private val idle = LoadState.NotLoading(endOfPaginationReached = false)
    private val loading = LoadState.Loading

    private fun states(refresh: LoadState) = LoadStates(refresh, idle, idle)

    /**
     * The top-level refresh is the mediator's when there is one, else the source's; without a
     * remote the mediator states are null.
     */
    private fun combined(source: LoadState, remote: LoadState?) = CombinedLoadStates(
        refresh = remote ?: source, prepend = idle, append = idle,
        source = states(source), mediator = remote?.let(::states)
    )

    /**
     * flowOf is finite, so toList ends once every state has passed through.
     */
    private fun refreshes(vararg upstream: CombinedLoadStates) = runBlocking {
        flowOf(*upstream).combineLoadStatesFlow().toList().map { it.refresh }
    }

    @Test
    fun `a remote refresh stays loading until the source reload after it has finished`() {
        val merged = refreshes(
            combined(source = idle, remote = loading),
            combined(source = idle, remote = idle), // remote done, source not reloaded yet
            combined(source = loading, remote = idle),
            combined(source = idle, remote = idle)
        )
        // Traced: the start is idle, remote loading gives loading, then remote done with source
        // unreloaded stays loading, source loading stays loading, and both idle gives idle.
        assertEquals(listOf(idle, loading, loading, loading, idle), merged)
    }

    @Test
    fun `a remote error is passed on`() {
        val error = LoadState.Error(RuntimeException("offline"))
        assertEquals(listOf(idle, loading, error), refreshes(
            combined(source = idle, remote = loading),
            combined(source = idle, remote = error)
        ))
    }

    @Test
    fun `without a mediator the source state is passed on`() {
        assertEquals(listOf(idle, loading, idle), refreshes(
            combined(source = loading, remote = null),
            combined(source = idle, remote = null)
        ))
    }
}
