/*
 * Wraps each modifier and modifier-group call on ApiService in a suspend function that returns an
 * Outcome instead of throwing: a response becomes Outcome.Success, and a caught failure becomes
 * Outcome.Error carrying one of the app's exception types. All nine methods repeat the same catch
 * chain, so a change to the error mapping has to be copied into each of them to keep them alike.
 * Text for server, connection and unknown failures comes from ResourceProvider, while 4xx error
 * bodies are read by ErrorParser. Coroutine cancellation is rethrown rather than turned into a
 * result.
 */
package app.paging

import android.util.Log

import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Modifier
import com.garmevia.dralarix.data.model.ModifierGroup

import app.core.parse.ErrorParser

import api.ApiService

import app.core.error.AuthErrorException
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.error.ParseErrorException
import app.core.error.ServerMessageException

import app.core.resource.ResourceProvider

import app.di4.Outcome

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlin.coroutines.cancellation.CancellationException

/**
 * Keeps no mutable state of its own; each method makes exactly one ApiService call and maps its
 * result or failure.
 */
class ModifierRepository(
    private val resources: ResourceProvider,
    private val api: ApiService,
) {


    /**
     * Sends title, selection limits, active flag and modifier ids to api.updateModifierGroup under
     * group.id, and returns the group object from the response rather than the one passed in.
     */
    suspend fun updateModifierGroup(group: ModifierGroup): Outcome<ModifierGroup> = try {
        // Modifiers go out as ids only; when group.modifiers is null the map holds null under
        // "modifiers" instead of an empty list.
        val body = mapOf(
            "title" to group.title,
            "max_to_select" to group.maxToSelect,
            "min_to_select" to group.minToSelect,
            "is_active" to group.isActive,
            "modifiers" to group.modifiers?.map { it.id }
        )
        // group.id selects the record as a separate argument and is not repeated inside the body.
        val res = api.updateModifierGroup(group.id, body)
        Outcome.Success(res)
    } catch (e: retrofit2.HttpException) {
        val code = e.code()
        when {
            // Any 5xx, e.g. 503, yields the generic server_error text and the response body is
            // never read.
            code >= 500 -> Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
            else -> {
                // The ErrorParser calls need their own try: an exception thrown inside this catch
                // block is not covered by the sibling catch clauses below and would escape the
                // method.
                try {
                    // Only a 400 keeps the status code in the error, with the key and message from
                    // parseFieldErrors. Other codes such as 401 or 404 go through parseErrorMessage and
                    // lose the code.
                    if (code == 400) {
                        val (k, m) = ErrorParser.parseFieldErrors(e)
                        Outcome.Error(HttpErrorException(k, m, code))
                    } else {
                        val (k, m) = ErrorParser.parseErrorMessage(e)
                        Outcome.Error(ServerMessageException(k, m))
                    }
                } catch (ex: Exception) {
                    // Fallback when the error body cannot be parsed: the message is the status
                    // code plus the HTTP reason phrase, e.g. a 404 with reason "Not Found" gives
                    // "404 Not Found".
                    Outcome.Error(AuthErrorException("${code} ${e.message()}"))
                }
            }
        }
    } catch (e: SocketTimeoutException) {
        // A timeout and an unresolved host both give the same internet_connection_error text
        // wrapped in ParseErrorException, so callers cannot tell the two apart.
        Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
    } catch (e: UnknownHostException) {
        Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
    } catch (e: CancellationException) {
        // This clause must stay before the catch for Exception; otherwise a cancelled coroutine
        // would return an Outcome.Error instead of stopping.
        throw e
    } catch (e: Exception) {
        // Only this catch-all logs; every branch above returns its error without logging anything.
        Log.e("log error", "${e.toString()}")
        Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
    }


    /**
     * The id is passed to api.updateModifier as its own argument; the body carries only title,
     * additional price and active flag.
     */
    suspend fun updateModifier(
        modifier: Modifier,
    ): Outcome<Modifier> = try {
        val body = mapOf(
            "title" to modifier.title,
            "additional_price" to modifier.additionalPrice,
            "is_active" to modifier.isActive,
        )
        val res = api.updateModifier(id = modifier.id, body)
        Outcome.Success(res)
    } catch (e: retrofit2.HttpException) {
        // Same mapping as updateModifierGroup: 5xx to NetworkErrorException, 400 to
        // HttpErrorException with the code, other codes to ServerMessageException.
        val code = e.code()
        when {
            code >= 500 -> Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
            else -> {
                try {
                    if (code == 400) {
                        val (k, m) = ErrorParser.parseFieldErrors(e)
                        Outcome.Error(HttpErrorException(k, m, code))
                    } else {
                        val (k, m) = ErrorParser.parseErrorMessage(e)
                        Outcome.Error(ServerMessageException(k, m))
                    }
                } catch (ex: Exception) {
                    Outcome.Error(AuthErrorException("${code} ${e.message()}"))
                }
            }
        }
    } catch (e: SocketTimeoutException) {
        Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
    } catch (e: UnknownHostException) {
        Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("log error", "${e.toString()}")
        Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
    }

    /**
     * Passes query to api.searchModifiers as given, null included, and returns only the response's
     * results list; any other fields of the response are dropped here.
     */
    suspend fun searchModifiers(
        query: String?,
    ): Outcome<List<Modifier>> = try {
        val res = api.searchModifiers(query)
        Outcome.Success(res.results)
    } catch (e: retrofit2.HttpException) {
        val code = e.code()
        when {
            code >= 500 -> Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
            else -> {
                try {
                    if (code == 400) {
                        val (k, m) = ErrorParser.parseFieldErrors(e)
                        Outcome.Error(HttpErrorException(k, m, code))
                    } else {
                        val (k, m) = ErrorParser.parseErrorMessage(e)
                        Outcome.Error(ServerMessageException(k, m))
                    }
                } catch (ex: Exception) {
                    Outcome.Error(AuthErrorException("${code} ${e.message()}"))
                }
            }
        }
    } catch (e: SocketTimeoutException) {
        // Connection failures during a search are reported exactly as for updates, so a search
        // screen sees the same message for a timeout and an unknown host.
        Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
    } catch (e: UnknownHostException) {
        Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("log error", "${e.toString()}")
        Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
    }

    /**
     * Same shape as searchModifiers but for groups; a null query is forwarded unchanged and only
     * res.results reaches the caller.
     */
    suspend fun searchModifierGroups(
        query: String?,
    ): Outcome<List<ModifierGroup>> = try {
        val res = api.searchModifierGroups(query)
        Outcome.Success(res.results)
    } catch (e: retrofit2.HttpException) {
        val code = e.code()
        when {
            code >= 500 -> Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
            else -> {
                try {
                    if (code == 400) {
                        val (k, m) = ErrorParser.parseFieldErrors(e)
                        Outcome.Error(HttpErrorException(k, m, code))
                    } else {
                        val (k, m) = ErrorParser.parseErrorMessage(e)
                        Outcome.Error(ServerMessageException(k, m))
                    }
                } catch (ex: Exception) {
                    Outcome.Error(AuthErrorException("${code} ${e.message()}"))
                }
            }
        }
    } catch (e: SocketTimeoutException) {
        Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
    } catch (e: UnknownHostException) {
        Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("log error", "${e.toString()}")
        Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
    }


    /**
     * Fetches one group by id and returns it as given; a failed lookup reaches the caller through
     * the 4xx mapping, e.g. a 404 with a readable body becomes ServerMessageException.
     */
    suspend fun getModifierGroup(
        id: Int,
    ): Outcome<ModifierGroup> = try {
        val res = api.getModifierGroup(id = id)
        Outcome.Success(res)
    } catch (e: retrofit2.HttpException) {
        val code = e.code()
        when {
            code >= 500 -> Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
            else -> {
                try {
                    if (code == 400) {
                        val (k, m) = ErrorParser.parseFieldErrors(e)
                        Outcome.Error(HttpErrorException(k, m, code))
                    } else {
                        val (k, m) = ErrorParser.parseErrorMessage(e)
                        Outcome.Error(ServerMessageException(k, m))
                    }
                } catch (ex: Exception) {
                    Outcome.Error(AuthErrorException("${code} ${e.message()}"))
                }
            }
        }
    } catch (e: SocketTimeoutException) {
        Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
    } catch (e: UnknownHostException) {
        Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // The log gets e.toString(), class name plus message, while the returned error carries
        // only the generic unknown_error text.
        Log.e("log error", "${e.toString()}")
        Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
    }

    /**
     * api.deleteModifier returns a Response instead of throwing on failure, which is why success
     * is checked by hand; the response body is ignored and Success carries Unit.
     */
    suspend fun deleteModifier(id: Int): Outcome<Unit> = try {
        val res = api.deleteModifier(id = id)
        // An unsuccessful response is handled like any other HTTP error below
        if (!res.isSuccessful) throw retrofit2.HttpException(res)
        Outcome.Success(Unit)
    } catch (e: retrofit2.HttpException) {
        val code = e.code()
        when {
            code >= 500 -> Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
            else -> {
                try {
                    if (code == 400) {
                        val (k, m) = ErrorParser.parseFieldErrors(e)
                        Outcome.Error(HttpErrorException(k, m, code))
                    } else {
                        val (k, m) = ErrorParser.parseErrorMessage(e)
                        Outcome.Error(ServerMessageException(k, m))
                    }
                } catch (ex: Exception) {
                    Outcome.Error(AuthErrorException("${code} ${e.message()}"))
                }
            }
        }
    } catch (e: SocketTimeoutException) {
        Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
    } catch (e: UnknownHostException) {
        Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("log error", "${e.toString()}")
        Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
    }

    /**
     * Mirrors deleteModifier for groups: any status from 200 to 299 counts as success whatever the
     * body holds, and everything else goes through the HTTP error mapping.
     */
    suspend fun deleteModifierGroup(id: Int): Outcome<Unit> = try {
        val res = api.deleteModifierGroup(id = id)
        // An unsuccessful response is handled like any other HTTP error below
        if (!res.isSuccessful) throw retrofit2.HttpException(res)
        Outcome.Success(Unit)
    } catch (e: retrofit2.HttpException) {
        val code = e.code()
        when {
            code >= 500 -> Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
            else -> {
                try {
                    if (code == 400) {
                        val (k, m) = ErrorParser.parseFieldErrors(e)
                        Outcome.Error(HttpErrorException(k, m, code))
                    } else {
                        val (k, m) = ErrorParser.parseErrorMessage(e)
                        Outcome.Error(ServerMessageException(k, m))
                    }
                } catch (ex: Exception) {
                    Outcome.Error(AuthErrorException("${code} ${e.message()}"))
                }
            }
        }
    } catch (e: SocketTimeoutException) {
        Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
    } catch (e: UnknownHostException) {
        Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("log error", "${e.toString()}")
        Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
    }

    /**
     * Posts a body holding only the title to api.createModifierGroup and returns the group from
     * that response; no search or get endpoint is called here.
     */
    suspend fun findModifierGroup(
        title: String,
    ): Outcome<ModifierGroup> = try {
        // Selection limits, active flag and modifiers are not set by this call, only the title.
        val body = mapOf(
            "title" to title,
        )
        val res = api.createModifierGroup(body)
        Outcome.Success(res)
    } catch (e: retrofit2.HttpException) {
        val code = e.code()
        when {
            code >= 500 -> Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
            else -> {
                try {
                    if (code == 400) {
                        val (k, m) = ErrorParser.parseFieldErrors(e)
                        Outcome.Error(HttpErrorException(k, m, code))
                    } else {
                        val (k, m) = ErrorParser.parseErrorMessage(e)
                        Outcome.Error(ServerMessageException(k, m))
                    }
                } catch (ex: Exception) {
                    Outcome.Error(AuthErrorException("${code} ${e.message()}"))
                }
            }
        }
    } catch (e: SocketTimeoutException) {
        Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
    } catch (e: UnknownHostException) {
        Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("log error", "${e.toString()}")
        Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
    }


    /**
     * Creates a modifier linked to exactly one group: modifier_groups is always a one-element
     * list, e.g. groupId 7 gives [7], and modifier.id is not sent.
     */
    suspend fun createModifier(
        groupId: Int, modifier: Modifier,
    ): Outcome<Modifier> = try {
        val body = mapOf(
            "title" to modifier.title,
            "additional_price" to modifier.additionalPrice,
            "is_active" to modifier.isActive,
            "modifier_groups" to listOf(groupId)
        )
        // The returned Modifier is the response object, so any values the API assigns, such as the
        // id, come from the response and not from the argument.
        val res = api.createModifier(body)
        Outcome.Success(res)
    } catch (e: retrofit2.HttpException) {
        val code = e.code()
        when {
            code >= 500 -> Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
            else -> {
                try {
                    if (code == 400) {
                        val (k, m) = ErrorParser.parseFieldErrors(e)
                        Outcome.Error(HttpErrorException(k, m, code))
                    } else {
                        val (k, m) = ErrorParser.parseErrorMessage(e)
                        Outcome.Error(ServerMessageException(k, m))
                    }
                } catch (ex: Exception) {
                    Outcome.Error(AuthErrorException("${code} ${e.message()}"))
                }
            }
        }
    } catch (e: SocketTimeoutException) {
        Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
    } catch (e: UnknownHostException) {
        Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("log error", "${e.toString()}")
        Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
    }

}
