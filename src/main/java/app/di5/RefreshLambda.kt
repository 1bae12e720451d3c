package app.di5

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that asks the shop repository of [owner] to refresh.
 */
class RefreshLambda(
    val owner: OrderSession
) : suspend CoroutineScope.() -> Unit {

    /**
     * Ignores the scope; the repository is fetched anew on each call.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.getShopRepository()
            .refreshCountryRules()
    }
}
