package app.base

import org.json.JSONArray

/**
 * The messages of one field of a 400 body (`{"username": ["...", "..."]}`), joined with a space
 * as ErrorParser.parseFieldErrors joins them; empty for a missing field.
 */
fun JSONArray?.toErrorText(): String {
    if (this == null) return ""
    return (0 until length()).joinToString(" ") { optString(it) }
}
