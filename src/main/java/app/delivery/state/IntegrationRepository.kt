/*
 * Keeps an in-memory list of integration records in a state flow and exposes filtered views of it,
 * while suspend methods call the API and then patch that list so collectors see each change.
 * fetchIntegrations replaces the whole list. connect, disconnect, setActive and updateSetting find
 * an id in the current list, call the server, and then rewrite one entry through updateItem. Every
 * derived flow passes through ExtensionFilterFlow, which drops entries that the shop repository's
 * EXTENSIONS rule does not match, on each emission. Network methods turn exceptions into
 * Outcome.Error through shared helpers, but cancellation is rethrown, and lookups by name only
 * find entries after a fetch has filled the list.
 */
package app.delivery.state

import android.util.Log
import app.core.error.AuthErrorException
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.error.ParseErrorException
import app.core.error.ServerMessageException
import app.core.parse.ErrorParser
import app.core.resource.ResourceProvider
import app.delivery4.ShopRepository
import app.di4.Outcome
import api.ApiService
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.CatalogKeys as FeatureFlags
import com.garmevia.dralarix.data.model.Extension as PixelConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class IntegrationRepository(
    private val resources: ResourceProvider,
    private val api: ApiService,
    private val settings: ShopRepository
) {
    /**
     * Starts empty, so derived flows emit empty lists or null until the first successful fetch,
     * and it is written only on success paths.
     */
    val integrations = MutableStateFlow<List<PixelConfig>>(emptyList())

    /**
     * Shared by all derived flows, but it caches nothing: filtering runs again for each collector
     * and each emission.
     */
    private val extensionFilterFlow = ExtensionFilterFlow(integrations)

    /**
     * isConnected is nullable, so == true sends null to disconnectedFlow, and the two flows split
     * the filtered list with no overlap.
     */
    val connectedFlow: Flow<List<PixelConfig>> =
        extensionFilterFlow.map { list ->
            list.filter { it.isConnected == true }
        }
    val disconnectedFlow: Flow<List<PixelConfig>> =
        extensionFilterFlow.map { list ->
            list.filter { it.isConnected != true }
        }

    /**
     * Emits null when the named entry is absent or was dropped by the EXTENSIONS filter, as do the
     * two flows below.
     */
    val googleAnalyticsFlow: Flow<PixelConfig?> =
        extensionFilterFlow.map { list ->
            list.firstOrNull { it.name == "GOOGLE_ANALYTICS" }
        }
    val metaPixelFlow: Flow<PixelConfig?> =
        extensionFilterFlow.map { list ->
            list.firstOrNull { it.name == "META_PIXELS" }
        }

    val productReviewFlow: Flow<PixelConfig?> =
        extensionFilterFlow.map { list ->
            list.firstOrNull { it.name == "PRODUCT_REVIEW" }
        }

    // Emits only the integrations that pass the shop repository's EXTENSIONS check.
    inner class ExtensionFilterFlow(
        private val source: Flow<List<PixelConfig>>
    ) : Flow<List<PixelConfig>> {
        /**
         * Cold wrapper: each collect starts a new collection of the source through a fresh
         * filtering collector.
         */
        override suspend fun collect(collector: FlowCollector<List<PixelConfig>>) {
            source.collect(
                ExtensionFilterCollector(collector)
            )
        }

        inner class ExtensionFilterCollector(
            private val downstream: FlowCollector<List<PixelConfig>>
        ) : FlowCollector<List<PixelConfig>> {
            override suspend fun emit(value: List<PixelConfig>) {
                // The rule check runs for every element on every emission, so a rule change shows
                // only when the list next emits.
                val filtered = value.filter { ext ->
                    settings.hasMatchingRule(
                        FeatureFlags.EXTENSIONS,
                        ext.name,
                        null
                    )
                }
                downstream.emit(filtered)
            }
        }
    }

    suspend fun fetchIntegrations(): Outcome<List<PixelConfig>> =
        try {
            // One list call, then one detail call per connected item in sequence; if any call
            // throws, the whole fetch ends in an error and integrations keeps its old value.
            val list = api.getExtensions().toMutableList()

            for (i in list.indices) {
                val item = list[i]

                if (item.isConnected == true) {
                    val data = api.getExtension(item.id)

                    // A missing or non-Boolean is_active counts as active, e.g. "is_active": "no"
                    // gives true.
                    val active = data["is_active"] as? Boolean ?: true

                    list[i] = item.copy(
                        isActive = active,
                        data = data
                    )
                }
            }

            // Set only after every detail call has succeeded, so collectors never see a
            // half-filled list.
            integrations.value = list
            Outcome.Success(list)

        } catch (e: HttpException) {
            mapHttpError(e)
        } catch (e: SocketTimeoutException) {
            internetError()
        } catch (e: UnknownHostException) {
            internetError()
        } catch (e: Exception) {
            unexpected(e)
        }




    suspend fun connect(
        value: Any?,
        integrationName: String
    ): Outcome<Unit> =
        try {
            // A name not in the current list gives id 0, which is then sent as is, and updateItem
            // changes nothing unless some record has id 0.
            val id = integrations.value
                .firstOrNull { it.name == integrationName }
                ?.id ?: 0

            val settingsMap = mutableMapOf<String, Any?>(
                "is_active" to true
            )

            // Any other name leaves settingsMap holding only is_active.
            when (integrationName) {

                "GOOGLE_ANALYTICS" ->
                    settingsMap["google_analytics_code"] = value

                "META_PIXELS" ->
                    settingsMap["meta_pixel_id"] = value

                "PRODUCT_REVIEW" ->
                    settingsMap["is_auto_publish"] = value
            }

            api.createExtensionData(
                mapOf(
                    "id" to id,
                    "action" to "connect",
                    "settings" to settingsMap
                )
            )

            // The entry's data becomes exactly the sent settingsMap, replacing the map stored by
            // the fetch.
            updateItem(id) {
                it.copy(
                    isConnected = true,
                    isActive = true,
                    data = settingsMap
                )
            }

            Outcome.Success(Unit)

        } catch (e: HttpException) {
            mapHttpError(e)
        } catch (e: SocketTimeoutException) {
            internetError()
        } catch (e: UnknownHostException) {
            internetError()
        } catch (e: Exception) {
            unexpected(e)
        }




    suspend fun disconnect(name: String): Outcome<Unit> =
        try {
            val id = integrations.value
                .firstOrNull { it.name == name }
                ?.id ?: 0

            val response = api.createExtension(
                mapOf(
                    "id" to id,
                    "action" to "disconnect"
                )
            )

            // A non-2xx response is rethrown as HttpException, so it takes the same mapHttpError
            // path as errors thrown by the other calls.
            if (!response.isSuccessful) {
                throw HttpException(response)
            }

            // data is emptied but isActive keeps its old value.
            updateItem(id) {
                it.copy(
                    isConnected = false,
                    data = emptyMap()
                )
            }

            Outcome.Success(Unit)

        } catch (e: HttpException) {
            mapHttpError(e)
        } catch (e: SocketTimeoutException) {
            internetError()
        } catch (e: UnknownHostException) {
            internetError()
        } catch (e: Exception) {
            unexpected(e)
        }



    suspend fun setActive(id: Int,isActive: Boolean): Outcome<Unit> =
        try {
            api.updateExtension(
                id,
                mapOf("is_active" to isActive)   // can send true or false
            )

            updateItem(id) {
                it.copy(isActive = isActive)
            }
            Outcome.Success(Unit)

        } catch (e: HttpException) {
            mapHttpError(e)
        } catch (e: SocketTimeoutException) {
            internetError()
        } catch (e: UnknownHostException) {
            internetError()
        } catch (e: Exception) {
            unexpected(e)
        }




    suspend fun updateSetting(
        value: Any?,
        integrationName: String
    ): Outcome<Unit> =
        try {
            val id = integrations.value
                .firstOrNull { it.name == integrationName }
                ?.id ?: 0

            val key = getSettingKey(integrationName)

            // A name outside the three known ones sends an empty payload.
            val payload =
                if (key == null) emptyMap<String, Any>()
                else mapOf(key to value)

            val updated = api.updateExtension(id, payload)

            // The map the server returns replaces the entry's data as a whole; it is not merged
            // with the sent key.
            updateItem(id) {
                it.copy(data = updated)
            }

            Outcome.Success(Unit)

        } catch (e: HttpException) {
            mapHttpError(e)
        } catch (e: SocketTimeoutException) {
            internetError()
        } catch (e: UnknownHostException) {
            internetError()
        } catch (e: Exception) {
            unexpected(e)
        }


    /**
     * Must stay in step with the when block in connect, or connect and updateSetting would write
     * different keys for the same integration.
     */
    private fun getSettingKey(name: String): String? =
        when (name) {

            "GOOGLE_ANALYTICS" ->
                "google_analytics_code"

            "META_PIXELS" ->
                "meta_pixel_id"

            "PRODUCT_REVIEW" ->
                "is_auto_publish"

            else -> null
        }

    private fun updateItem(
        id: Int,
        transform: (PixelConfig) -> PixelConfig
    ) {
        // A copied list is assigned back instead of being changed in place, so the state flow gets
        // a new value. If the id is not found, the copy equals the current list, and the state
        // flow skips equal values, so nothing is emitted.
        val list = integrations.value.toMutableList()
        val index = list.indexOfFirst { it.id == id }

        if (index >= 0) {
            list[index] = transform(list[index])
        }

        integrations.value = list
    }


    private fun mapHttpError(e: HttpException): Outcome.Error {
        val code = e.code()

        // Codes of 500 and above skip body parsing and give the generic server_error text, e.g.
        // 503.
        if (code >= 500)
            return Outcome.Error(
                NetworkErrorException(resources.getString(R.string.server_error))
            )

        return try {
            when (code) {
                // A 400 parses field errors into (g, f), and any other code below 500, e.g. 404,
                // parses a message pair. If parsing throws, the result is an AuthErrorException
                // with the code and HTTP message, e.g. "404 Not Found".
                400 -> {
                    val (g, f) = ErrorParser.parseFieldErrors(e)
                    Outcome.Error(HttpErrorException(g, f, code))
                }
                else -> {
                    val (s, b) = ErrorParser.parseErrorMessage(e)
                    Outcome.Error(ServerMessageException(s, b))
                }
            }

        } catch (parseError: Exception) {
            Outcome.Error(
                AuthErrorException("$code ${e.message()}")
            )
        }
    }

    /**
     * Both timeouts and unknown hosts end here, with the same connection-error text.
     */
    private fun internetError() =
        Outcome.Error(
            ParseErrorException(
                resources.getString(R.string.internet_connection_error)
            )
        )

    private fun unexpected(e: Exception) = run {
        // Cancellation must propagate; turned into an error Outcome, it would let a cancelled
        // coroutine go on as if a request had merely failed.
        if (e is CancellationException) throw e
        Log.e("log error", "$e")

        Outcome.Error(
            AuthErrorException(
                resources.getString(R.string.unknown_error)
            )
        )
    }
}
