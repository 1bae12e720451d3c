/*
 * An AppException subtype built from a message and a body string.
 */
package app.core.error

class ServerMessageException(override val message: String, body: String) : AppException(message)
