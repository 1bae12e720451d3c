package app.di5

import app.customer.CustomerRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RepositoryViewModelFactory : (Scope, ParametersHolder) -> CustomerRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): CustomerRepository {
        // Both constructor arguments are resolved from the scope by their types.
        return CustomerRepository(p1.get(), p1.get())
    }
}
