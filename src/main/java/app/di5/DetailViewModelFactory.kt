/*
 * Builds a DomainSummaryViewModel for one id.
 */
package app.di5

import mv.a
import app.delivery4.StoreRepository
import app.domain.DomainSummaryViewModel
import app.remote.RemoteDataSource
import jv.a_2
import mv.d_2

/**
 * The second parameter is destructured, so its component1() supplies the id, and a_2 must provide
 * that component.
 */
val DetailViewModelFactory: (d_2, a_2) -> Any =
    {
            vmScope: d_2, (id: String) ->
        DomainSummaryViewModel(id, vmScope.a(null, RemoteDataSource::class, null) as RemoteDataSource, vmScope.a(null, StoreRepository::class, null) as StoreRepository)
    }
