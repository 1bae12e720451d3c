/*
 * Mirrors each String from the flow into the tilEmail input via ViewUtils.setInputText;
 * collectLatest lets a newer value cancel handling of an older one, and a value that is not a
 * String throws ClassCastException at the cast.
 */
package app.account2

import app.base.ViewUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

/**
 * Coroutine emitter, that sets the provided 'value' String to tilEmail.
 */
class EmailCollector(private val flow: Flow<Any>, private val fragment: AccountInfoFragment) {
    suspend fun collect() {
        val updater = EmailUpdater(fragment)
        flow.collectLatest { updater.emit(it) }
    }

    class EmailUpdater(private val fragment: AccountInfoFragment) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            value as String
            ViewUtils.setInputText(fragment.binding.tilEmail, value)
        }
    }
}
