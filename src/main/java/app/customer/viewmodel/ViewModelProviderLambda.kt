/*
 * Resolves a CustomerListViewModel through KoinResolver from the view model store of the owner
 * that ownerProducer returns, using the fragment's default creation extras.
 */
package app.customer.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.m0_2
import di.KoinResolver

/**
 * Resolves the [CustomerListViewModel] from the store of the owner supplied by [ownerProducer].
 */
internal class ViewModelProviderLambda(private val fragment: Fragment, private val ownerProducer: FragmentProvider) : () -> CustomerListViewModel {
    override fun invoke(): CustomerListViewModel {
        // The owner is cast to ViewModelStoreOwner, and the two null arguments are passed as they
        // are.
        return KoinResolver.resolveViewModel(
            CustomerListViewModel::class,
            (ownerProducer() as ViewModelStoreOwner).viewModelStore,
            fragment.defaultViewModelCreationExtras,
            null,
            m0_2.a(fragment),
            null,
        )
    }
}
