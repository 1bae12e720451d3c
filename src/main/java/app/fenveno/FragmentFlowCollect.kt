package app.fenveno

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.di4.Event
import kotlinx.coroutines.flow.Flow

/** Collects [flow] while the fragment's view is started, handing each value to [action]. */
fun <T> Fragment.collectIn(flow: Flow<T>, action: (T) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launchWhenStarted { flow.collect { action(it) } }
}

/** As [collectIn] for one-time events: a null event, or one already handled, is skipped. */
fun <T> Fragment.collectOneTimeEventIn(flow: Flow<Event<T>?>, action: (T) -> Unit) {
    collectIn(flow) { event -> event?.getContentIfNotHandled()?.let(action) }
}
