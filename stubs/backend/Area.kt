// Stand-in backend (see BackendServer.kt): one call as the server reads it, and an area of the
// server that keeps its own data and answers its own endpoints, in a file of its own.
package backend

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/** A call: its method, its path under "api/" (no query), its body, and the body read as a JSON object (empty when it is not one). */
class Call(val request: RecordedRequest, val method: String, val path: String, val body: String, val json: JsonObject) {
    /** A query parameter of the call. */
    fun query(name: String): String? = request.requestUrl?.queryParameter(name)
}

/** An area of the server; [answer] gives null for a call that is not its own. */
abstract class Area(val server: BackendServer) {
    abstract fun answer(call: Call): MockResponse?
}
