/*
 * Holds the Android context, string resources, API service and an I/O coroutine context for
 * download work. Its companion helper copies a Retrofit response body into a file. Callers such as
 * SaveFileCoroutine fetch the response themselves and then pass it here with the target file.
 */
package app.cart

import android.content.Context
import api.ApiService
import app.core.resource.ResourceProvider
import okhttp3.ResponseBody
import retrofit2.Response as ApiResponse
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.coroutines.CoroutineContext

class DownloadRepository(
    val context: Context,
    val strings: ResourceProvider,
    val api: ApiService,
    val ioContext: CoroutineContext
) {
    companion object {
        // Copies the response body into the given file
        fun saveResponse(repository: DownloadRepository, response: ApiResponse<ResponseBody>, file: File) {
            val responseBody = response.body()
            // body() is null for an unsuccessful response, so the !! throws there, and the
            // caller's catch-all handler receives that error.
            val inputStream: InputStream = responseBody!!.source().inputStream()
            try {
                FileOutputStream(file).use { output ->
                    val buffer = ByteArray(4096)
                    var read: Int
                    while (true) {
                        // read returns -1 only at end of stream; otherwise it returns the byte
                        // count for this chunk.
                        read = inputStream.read(buffer)
                        if (read == -1) {
                            break
                        }
                        // Only the bytes actually read are written, because the last chunk can
                        // fill just part of the 4096-byte buffer.
                        output.write(buffer, 0, read)
                    }
                    output.flush()
                }
            } finally {
                // Closes the input even when writing throws; use closes the output stream itself.
                inputStream.close()
            }
        }
    }
}
