/*
 * Message-only AppException subtype; callers distinguish it purely by its type.
 */
package app.core.error

class ParseErrorException(override val message: String) : AppException(message)
