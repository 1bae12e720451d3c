/*
 * Sends a content URI as an OkHttp request body described by a DocumentFile. The Context comes
 * lazily from the global Koin container, and the resolver and DocumentFile are derived from it on
 * first use, so construction itself needs no Koin. Length and type come from the DocumentFile, and
 * writeTo copies either a direct stream or, for virtual documents, a typed stream.
 */
package app.net.uri

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import org.koin.core.context.GlobalContext
import java.io.FileNotFoundException
import kotlin.LazyThreadSafetyMode
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class ContentUriRequestBody(uri: Uri) : RequestBody(), KoinComponent {

    /**
     * Dependencies come from the global Koin; if Koin has not started, the first lazy lookup throws
     * IllegalStateException.
     */
    override fun getKoin(): Koin =
        checkNotNull(GlobalContext.getOrNull()) { "KoinApplication has not been started" }

    private val contextLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<Context>() }
    private val resolverLazy = lazy { contextLazy.value.contentResolver }
    /**
     * If fromSingleUri returns null, the first access to documentFile fails with
     * NullPointerException.
     */
    private val documentFileLazy = lazy { DocumentFile.fromSingleUri(contextLazy.value, uri)!! }
    val documentFile: DocumentFile get() = documentFileLazy.value

    override fun contentLength(): Long {
        // DocumentFile.length returns 0 when the file is missing or its length is unknown.
        return documentFile.length()
    }

    override fun contentType() = documentFile.type?.toMediaTypeOrNull()

    override fun writeTo(sink: BufferedSink) {
        // Virtual documents have no direct stream; open them as their first offered stream type
        val stream = (if (documentFile.isVirtual) {
            val uri = documentFile.uri
            val message = "DocumentFile can't extract mime type of $uri"
            val type = documentFile.type ?: throw FileNotFoundException(message)
            val mimeType = resolverLazy.value.getStreamTypes(uri, type)
            val message2 = "Can't be streamed $uri"
            // Only the first stream type the provider offers is used; a null or empty list fails
            // with FileNotFoundException.
            val type2 = mimeType?.firstOrNull() ?: throw FileNotFoundException(message2)
            resolverLazy.value.openTypedAssetFileDescriptor(uri, type2, null)
                ?.createInputStream()
        } else {
            resolverLazy.value.openInputStream(documentFile.uri)
        })
        // When the resolver returns no stream, the body writes nothing instead of failing.
        stream?.use { inputStream ->
            inputStream.source().use { source ->
                sink.writeAll(source)
            }
        }
    }
}
