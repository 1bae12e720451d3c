/*
 * Downloads a table's QR code and saves it in app-private storage, returning the saved File.
 * Folder and file names come from string resources, and the folder is created when absent. When
 * the extension is "pdf" it calls one endpoint and otherwise it calls another. It then streams the
 * body through DownloadRepository.saveResponse. Failures become Outcome.Error in the same way as
 * in FetchDocumentCoroutine: connection errors, HTTP errors split by status code, and everything
 * else as an unknown error.
 */
package app.cart

import app.core.error.AuthErrorException
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.error.ParseErrorException
import app.core.error.ServerMessageException
import app.core.parse.ErrorParser
import app.di4.Outcome
import com.garmevia.dralarix.R
import retrofit2.HttpException
import java.io.File
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class SaveFileCoroutine(
    private val repository: DownloadRepository,
    private val title: String,
    private val extension: String,
    private val folder: String
) {
    suspend operator fun invoke(): Outcome<File> {
        val strings = repository.strings
        try {
            val folderName = strings.getString(R.string.table_qr_folder_name)
            // Spaces in the title become underscores before it is formatted into the resource, so
            // "Table 5" becomes "Table_5".
            val fileName = strings.getString(
                R.string.table_qr_file_name,
                title.replace(' ', '_')
            )

            val dir = File(repository.context.filesDir, folderName)
            if (!dir.exists()) {
                // mkdir creates only this single folder level directly under filesDir.
                dir.mkdir()
            }

            // The extension is appended after a dot, so "png" gives "<fileName>.png".
            val file = File(dir, "$fileName.$extension")
            // The comparison is case-sensitive, so "PDF" goes to the other endpoint. The folder
            // value is lowercased before it is sent.
            val response = if (extension == "pdf") {
                repository.api.getTableQrCode(folder.lowercase())
            } else {
                repository.api.getTableQr(folder.lowercase())
            }

            // Write from response to file
            DownloadRepository.saveResponse(repository, response, file)
            // Reached only after the whole body has been written and both streams have been
            // closed.
            return Outcome.Success(file)

        } catch (e: HttpException) {
            return handleHttpError(e)
        } catch (e: SocketTimeoutException) {
            return Outcome.Error(ParseErrorException(strings.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            return Outcome.Error(ParseErrorException(strings.getString(R.string.internet_connection_error)))
        } catch (e: Exception) {
            android.util.Log.e("log error", e.toString())
            return Outcome.Error(AuthErrorException(strings.getString(R.string.unknown_error)))
        }
    }

    private fun handleHttpError(exception: HttpException): Outcome<File> {
        val strings = repository.strings
        val code = exception.code()
        return when {
            // Any 5xx code gives the generic server-error text without reading the body.
            code >= 500 -> Outcome.Error(NetworkErrorException(strings.getString(R.string.server_error)))
            else -> try {
                if (code == 400) {
                    // A 400 body is parsed with parseFieldErrors and keeps the status code. Other
                    // codes below 500 use parseErrorMessage.
                    val (messageText, details) = ErrorParser.parseFieldErrors(exception)
                    Outcome.Error(HttpErrorException(messageText, details, code))
                } else {
                    val (messageText, details) = ErrorParser.parseErrorMessage(exception)
                    Outcome.Error(ServerMessageException(messageText, details))
                }
            } catch (e: Exception) {
                // If parsing the error body throws, this falls back to the code and HTTP status
                // message.
                Outcome.Error(AuthErrorException("$code ${exception.message()}"))
            }
        }
    }
}
