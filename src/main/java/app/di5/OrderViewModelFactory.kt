/*
 * Builds the PaymentFilterViewModel from one optional value in the definition parameters and six
 * scope lookups. The lookups are the Intercom launcher, table status, downloads, preferences,
 * payments and analytics, passed positionally in constructor order.
 */
package app.di5

import app.pickup.PaymentFilterViewModel
import app.core.resource.ShopPreferences
import app.di.DefinitionResolver
import com.garmevia.dralarix.data.model.Instruction
import app.fragment.factory.IntercomLauncher
import app.cart.DownloadRepository
import app.cart.TableStatusRepository
import app.delivery4.PaymentRepository
import app.analytics.Analytics
import app.definition.DefinitionParams
import kotlin.jvm.functions.Function2
import app.scope.ViewModelScope
import app.scope.get

/**
 * The caller passes the Instruction (null for a new pickup) as definition parameter 0; every other dependency is looked
 * up in the scope.
 */
internal object OrderViewModelFactory : Function2<ViewModelScope, DefinitionParams, PaymentFilterViewModel> {
    override fun invoke(
        `$this$viewModel`: ViewModelScope,
        params: DefinitionParams
    ): PaymentFilterViewModel {
        // DefinitionResolver reads index 0 as an Instruction, and the nullable cast accepts a null
        // result. Every scope lookup after it is cast to a non-null type, so a null there would
        // throw. Reordering these arguments breaks the match with the constructor's parameter
        // positions.
        return PaymentFilterViewModel(
            // Destructured definition parameter at index 0
            DefinitionResolver.resolveDependency(
                `$this$viewModel`, "\$this\$viewModel", params, "<name for destructuring parameter 0>",
                Instruction::class.java, 0
            ) as Instruction?,
            `$this$viewModel`.get(null, IntercomLauncher::class, null) as IntercomLauncher,
            `$this$viewModel`.get(null, TableStatusRepository::class, null) as TableStatusRepository,
            `$this$viewModel`.get(null, DownloadRepository::class, null) as DownloadRepository,
            `$this$viewModel`.get(null, ShopPreferences::class, null) as ShopPreferences,
            `$this$viewModel`.get(null, PaymentRepository::class, null) as PaymentRepository,
            `$this$viewModel`.get(null, Analytics::class, null) as Analytics
        )
    }
}
