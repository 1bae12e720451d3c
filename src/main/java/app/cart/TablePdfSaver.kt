/*
 * Downloads the table-ordering QR code PDF into app storage and returns the file, or a mapped
 * error, as an Outcome. Folder and file names come from string resources, and the fetched response
 * is written by DownloadRepository.saveResponse. HTTP, timeout, unknown-host and any other
 * exceptions each become an error Outcome.
 */
package app.cart

import android.util.Log
import com.garmevia.dralarix.R
import app.di4.Outcome
import app.core.error.AuthErrorException
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.error.ParseErrorException
import app.core.error.ServerMessageException
import java.io.File
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException
import app.core.parse.ErrorParser

class TablePdfSaver(private val owner: DownloadRepository) {
    private val strings = owner.strings
    private val context = owner.context
    private val api = owner.api
    @Suppress("CatchGeneralException")
    suspend fun savePdf(): Outcome<File> {
        return try {

            val folderName = strings.getString(R.string.table_qr_folder_name)
            // The file name resource is formatted with "all_tables" as its argument, and the .pdf
            // extension is added below.
            val fileName = strings.getString(R.string.table_qr_file_name, "all_tables")

            val folder = File(context.filesDir, folderName)
            if (!folder.exists()) folder.mkdir()
            val file = File(folder, "${fileName}.pdf")

            val response = api.getShippingRateQrCode("table-ordering")
            DownloadRepository.saveResponse(owner, response, file)
            Outcome.Success(file)
        } catch (e: HttpException) {
            val code = e.code()
            when {
                // Any status of 500 or more skips body parsing and reports the generic server
                // error string.
                code >= 500 -> Outcome.Error(NetworkErrorException(strings.getString(R.string.server_error)))
                else -> {
                    try {
                        // A 400 is parsed as field errors into a title and description, while
                        // other statuses below 500 are parsed as a plain error message.
                        if (code == 400) {
                            val (title, description) = ErrorParser.parseFieldErrors(e)
                            Outcome.Error(HttpErrorException(title, description, code))
                        } else {
                            val (title, code) = ErrorParser.parseErrorMessage(e)
                            Outcome.Error(ServerMessageException(title, code))
                        }
                    } catch (ignore: Exception) {
                        // This branch runs when parsing fails; code here is the HTTP status, not
                        // the parser's code that is shadowed inside the try.
                        Outcome.Error(AuthErrorException("$code ${e.message()}"))
                    }
                }
            }
        } catch (e: SocketTimeoutException) {
            Outcome.Error(ParseErrorException(strings.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(ParseErrorException(strings.getString(R.string.internet_connection_error)))
        } catch (e: Exception) {
            Log.e("log error", e.toString())
            Outcome.Error(AuthErrorException(strings.getString(R.string.unknown_error)))
        }
    }
}
