/*
 * Base app error whose message is required and non-null.
 */
package app.core.error

open class AppException(override val message: String) : Exception(message)
