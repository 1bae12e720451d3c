/*
 * Builds a Koin module that tells the container how to create view models and an auth repository,
 * filling each constructor argument with get() from other registered definitions.
 */
package di

import app.auth.AuthRepository
import app.auth.login.PhoneLoginViewModel
import app.auth.verification.PhoneVerificationViewModel
import app.checkout.address.ShopSetupViewModel
import app.theme.picker.ThemeViewModel
import renvoza.RenvoZaViewModel
import com.garmevia.dralarix.data.model.RenvoZa
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ui.shopcreated.ShopCreatedViewModel

val appModule = module {

    viewModel {
        PhoneLoginViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    // Callers must pass the phone string as a parameter when requesting this view model, since
    // get() cannot supply it.
    viewModel {
        (phone: String) ->
        ShopSetupViewModel(phone, get(), get ())
    }

    viewModel {
        (phone: String) ->
        PhoneVerificationViewModel(phone, get(), get(), get())
    }

    viewModel {
        ThemeViewModel(get(), get())
    }

    viewModel {
        ShopCreatedViewModel(get())
    }

    viewModel {
        (data: RenvoZa) -> RenvoZaViewModel(data, get())
    }

    // A factory makes a new AuthRepository on each request instead of sharing one instance.
    factory {
        AuthRepository(
            get(),
            get(),
            get(),
            get()
        )
    }
}
