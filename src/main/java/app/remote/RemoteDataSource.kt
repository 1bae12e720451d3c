package app.remote

import api.DomainApi
import app.core.resource.ResourceProvider
import com.garmevia.dralarix.data.model.DomainRequest
import com.garmevia.dralarix.data.model.SearchRequest
import kotlin.coroutines.CoroutineContext

/**
 * Call classes read resources and api from this holder.
 */
class RemoteDataSource(
  val dispatcher: CoroutineContext,
  val resources: ResourceProvider,
  val api: DomainApi
) {
  /** Activates the domain of [request]. */
  suspend fun domain(request: DomainRequest) = UnitCallLambda(this, request).call()

  /** Looks up the status of [domain]. */
  suspend fun checkDomain(domain: String) = LookupCallLambda(this, domain).call()

  /** Searches domains for [request]. */
  suspend fun searchDomains(request: SearchRequest) = ListCallLambda(this, request).call()
}
