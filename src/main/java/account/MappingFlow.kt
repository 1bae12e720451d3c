/*
 * Turns each preferences snapshot from localSettingsFlow into a User, parsed with the owner's Gson
 * from the string stored under the owner's account key. FallbackCollector handles every snapshot
 * and passes the result downstream. If parsing fails for any reason, the fixed settings User is
 * sent instead.
 */
package account

import com.garmevia.dralarix.data.model.User
import androidx.datastore.preferences.core.Preferences as e_2
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappingFlow(
    private val localSettingsFlow: Flow<e_2>,
    private val owner: AccountRepository,
    private val settings: User
) : Flow<User> {
    override suspend fun collect(collector: FlowCollector<User>) {
        localSettingsFlow.collect(FallbackCollector(collector, owner, settings))
    }

    private class FallbackCollector(
        private val collector: FlowCollector<User>,
        private val owner: AccountRepository,
        private val settings: User
    ) : FlowCollector<e_2> {
        override suspend fun emit(preferences: e_2) {
            val accountResponse = try {
                owner.run {
                    val accountString =
                        preferences[stringPreferencesKey(accountPrefsName)]
                    // A missing key gives a null string, Gson then returns null, and the !!
                    // throws, so the catch below falls back to settings.
                    gson.fromJson(
                        accountString,
                        User::class.java
                    )!!
                }
            } catch (ex: Throwable) {
                settings
            }
            collector.emit(accountResponse)
        }
    }
}
