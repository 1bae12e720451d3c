/*
 * Carries raw response body and code; handleLinkError parses body as JSON.
 */
package app.core.error

class HttpErrorException(
    override val message: String,
    val body: String,
    val code: Int
) : AppException(message)
