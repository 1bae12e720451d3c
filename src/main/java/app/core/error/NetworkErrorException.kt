/*
 * An AppException subtype carrying only its message, no extra fields.
 */
package app.core.error

class NetworkErrorException(override val message: String) : AppException(message)
