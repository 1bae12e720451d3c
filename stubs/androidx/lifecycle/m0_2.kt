// Stands for an R8-merged holder of two library statics under the shrunk name
// androidx.lifecycle.m0_2: a(owner) = Koin's getKoinScope() (org.koin.android.ext.android) and
// b(owner) = lifecycleScope, whose b { } / c { } stand for launchWhenCreated / launchWhenStarted.
package androidx.lifecycle

import android.content.ComponentCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
object m0_2 {
    @JvmStatic
    fun a(owner: ComponentCallbacks): Scope = owner.getKoinScope()

    @JvmStatic
    fun b(owner: LifecycleOwner): Launcher = Launcher(owner.lifecycleScope)

    class Launcher(private val scope: LifecycleCoroutineScope) {
        @Suppress("DEPRECATION")
        fun b(block: suspend CoroutineScope.() -> Unit): Job = scope.launchWhenCreated(block)

        @Suppress("DEPRECATION")
        fun c(block: suspend CoroutineScope.() -> Unit): Job = scope.launchWhenStarted(block)
    }
}
