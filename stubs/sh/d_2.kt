// Stands for Cicerone's com.github.terrakok.cicerone.Cicerone under its shrunk name: d_2(router)
// is Cicerone.create(router).
package sh

import com.github.terrakok.cicerone.BaseRouter
import com.github.terrakok.cicerone.Cicerone

fun <T : BaseRouter> d_2(router: T): Cicerone<T> = Cicerone.create(router)
