/*
 * Downloads the pickup QR code into app storage and returns the file, or a mapped error, as an
 * Outcome. The format chooses both the file extension and which API call is made. The fetched
 * response is written by DownloadRepository.saveResponse. Each caught exception becomes an error
 * Outcome that carries either a user-facing string or a parsed server message.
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

class PickupPdfSaver(private val owner: DownloadRepository, private val format: String) {
    private val strings = owner.strings
    private val context = owner.context
    private val api = owner.api
    @Suppress("CatchGeneralException")
    suspend fun savePdf(): Outcome<File> {
        return try {
            val folder = File(context.filesDir, "pickup_qr")
            if (!folder.exists()) folder.mkdir()
            val file = File(folder, "pickup_qr.$format")
            val response =
                if (format == "pdf") api.getShippingRateQrCode("pickup")
                else api.getPickupQrCode()
            DownloadRepository.saveResponse(owner, response, file)
            Outcome.Success(file)
        } catch (e: HttpException) {
            val code = e.code()
            when {
                code >= 500 -> Outcome.Error(NetworkErrorException(strings.getString(R.string.server_error)))
                else -> {
                    try {
                        if (code == 400) {
                            val (title, description) = ErrorParser.parseFieldErrors(e)
                            Outcome.Error(HttpErrorException(title, description, code))
                        } else {
                            // This destructured code shadows the HTTP status, so
                            // ServerMessageException gets the code that the parser returns.
                            val (title, code) = ErrorParser.parseErrorMessage(e)
                            Outcome.Error(ServerMessageException(title, code))
                        }
                    } catch (ignore: Exception) {
                        // Here code is the HTTP status again, so a 404 with the message Not Found
                        // produces "404 Not Found".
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
