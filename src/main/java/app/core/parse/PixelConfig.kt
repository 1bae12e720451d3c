package app.core.parse

import androidx.paging.LoadState

/**
 * State carried between CombineLoadStates calls: the merged load state of each type, and where
 * each type stands between the remote (mediator) load and the local source reload that follows it.
 */
class PixelConfig {

    var refresh: LoadState = LoadState.NotLoading(endOfPaginationReached = false)
    var prepend: LoadState = LoadState.NotLoading(endOfPaginationReached = false)
    var append: LoadState = LoadState.NotLoading(endOfPaginationReached = false)

    var refreshEntry: Entry = Entry.NOT_LOADING
    var prependEntry: Entry = Entry.NOT_LOADING
    var appendEntry: Entry = Entry.NOT_LOADING

    enum class Entry { NOT_LOADING, REMOTE_STARTED, REMOTE_ERROR, SOURCE_STARTED, SOURCE_ERROR }

    companion object {

        /**
         * A remote load counts as loading until the source refresh it causes has finished, so the
         * merged state never shows NotLoading between the two. Without a mediator the source state
         * is passed on.
         */
        fun combine(
            sourceRefresh: LoadState,
            source: LoadState,
            remote: LoadState?,
            entry: Entry
        ): Pair<LoadState, Entry> {
            if (remote == null) return source to Entry.NOT_LOADING
            return when (entry) {
                Entry.NOT_LOADING -> when (remote) {
                    is LoadState.Loading -> LoadState.Loading to Entry.REMOTE_STARTED
                    is LoadState.Error -> remote to Entry.REMOTE_ERROR
                    else -> LoadState.NotLoading(remote.endOfPaginationReached) to Entry.NOT_LOADING
                }
                Entry.REMOTE_STARTED -> when {
                    remote is LoadState.Error -> remote to Entry.REMOTE_ERROR
                    sourceRefresh is LoadState.Loading -> LoadState.Loading to Entry.SOURCE_STARTED
                    else -> LoadState.Loading to Entry.REMOTE_STARTED
                }
                Entry.REMOTE_ERROR -> when (remote) {
                    is LoadState.Error -> remote to Entry.REMOTE_ERROR
                    else -> LoadState.Loading to Entry.REMOTE_STARTED
                }
                Entry.SOURCE_STARTED -> when (sourceRefresh) {
                    is LoadState.Error -> sourceRefresh to Entry.SOURCE_ERROR
                    is LoadState.NotLoading ->
                        LoadState.NotLoading(remote.endOfPaginationReached) to Entry.NOT_LOADING
                    else -> LoadState.Loading to Entry.SOURCE_STARTED
                }
                Entry.SOURCE_ERROR -> when (sourceRefresh) {
                    is LoadState.Error -> sourceRefresh to Entry.SOURCE_ERROR
                    else -> sourceRefresh to Entry.SOURCE_STARTED
                }
            }
        }
    }
}
