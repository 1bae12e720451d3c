/*
 * Carries the domain, remote data source and store repository the summary screen's listeners use.
 */
package app.domain

import app.base.AppViewModel
import app.remote.RemoteDataSource
import app.delivery4.StoreRepository

class DomainSummaryViewModel(
    val domain: String,
    val domainService: RemoteDataSource,
    val storeInfoRepository: StoreRepository
) : AppViewModel()
