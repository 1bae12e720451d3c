/*
 * Generic holder of a result list, an Int count and an optional next string.
 */
package app.network.dto

class PagedResponse<T>(
  val count: Int,
  val next: String?,
  val results: List<T>
)
