/*
 * Formats Dates for display, using the Locale taken from the Koin global context. The extension
 * properties do the work, and DateFormatter only forwards to them.
 */
package app.core.parse

import com.garmevia.dralarix.R
import app.core.resource.ResourceProvider
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.joda.time.LocalDate
import org.koin.core.context.GlobalContext

val Date.formatDate: String
    get(){
        return GlobalContext.get().get<Locale>().run {
            DateFormat.getDateInstance(DateFormat.MEDIUM, this).format(this@formatDate)
        }
    }

fun String.formatRelativeDate(): String = try{
        // Parsed with the default locale and zone. A string that does not match yyyy-MM-dd throws,
        // and the catch returns it unchanged.
        val date = SimpleDateFormat("yyyy-MM-dd").parse(this)!!
        // LocalDate() is today in the default zone, and both sides drop the time, so any hour of
        // the current day matches.
        if (LocalDate() == LocalDate(date)) {
            GlobalContext.get().get<ResourceProvider>().getString(R.string.today)
        } else{
            date.formatDate
        }
    }catch (ex:Throwable){
        this
    }

val Date.formatDateTime: String
    get(){
        val locale = GlobalContext.get().get<Locale>()
        // hh with aa is a 12-hour clock, so 13:05 prints as 01:05 PM in an English locale.
        return SimpleDateFormat("dd/MM/yyyy, hh:mm aa", locale).format(this)
    }

val Date.formatTime: String
    get(){
        val locale = GlobalContext.get().get<Locale>()
        return SimpleDateFormat("hh:mm aa", locale).format(this)
    }

object DateFormatter {

    fun formatDate(date: Date): String = date.formatDate

    fun formatTime(date: Date): String = date.formatTime

    fun formatDateTime(date: Date): String = date.formatDateTime

    fun formatRelativeDate(date: String): String = date.formatRelativeDate()
}
