/*
 * Suspends on the wrapped flow until it emits its first User and returns that value, which ends
 * the collection.
 */
package account

import com.garmevia.dralarix.data.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class CollectSettingsSuspend(private val settingsFlow: Flow<User>): suspend (CoroutineScope) -> User {
    override suspend fun invoke(scope: CoroutineScope): User {
        return settingsFlow.first()
    }
}
