/*
 * An AppException subtype that adds nothing beyond its required message.
 */
package app.core.error

class AuthErrorException(override val message: String) : AppException(message)
