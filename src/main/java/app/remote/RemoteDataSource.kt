package app.remote

import api.DomainApi
import app.core.resource.ResourceProvider
import kotlin.coroutines.CoroutineContext

/**
 * Call classes read resources and api from this holder.
 */
internal class RemoteDataSource(
  val dispatcher: CoroutineContext,
  val resources: ResourceProvider,
  val api: DomainApi
)
