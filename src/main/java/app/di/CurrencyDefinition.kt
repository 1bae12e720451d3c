/*
 * Koin definition that builds the app's Currency model from the stored merchant's currency code
 * and the resolved Locale.
 */
package app.di

import com.garmevia.dralarix.data.model.Currency as Currency2
import java.util.Currency
import java.util.Locale
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CurrencyDefinition : (Scope, ParametersHolder) -> Currency2 {

    override fun invoke(
        viewModelScope: Scope,
        definitionParams: ParametersHolder
    ) = viewModelScope.run {
        get<Locale>().let { locale ->
            val code = get<app.core.resource.ShopPreferences>().getMerchant()?.currencyCode ?: "usd"
            // getInstance takes ISO 4217 codes in upper case, so "usd" becomes "USD"; an
            // unsupported code makes it throw.
            Currency2(code = code, symbol = Currency.getInstance(code.uppercase()).getSymbol(locale))
        }
    }
}
