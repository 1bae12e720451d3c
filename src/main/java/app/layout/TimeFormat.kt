package app.layout

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale
import org.koin.core.context.GlobalContext

/**
 * Parses a HH:mm:ss string and reformats it following the device's 12h/24h preference.
 */
fun formatTimeForLocale(timeString: String): String {
    val patterns = arrayOf("HH:mm", "hh:mm aa")
    // isFinished() is read here as the 24-hour preference.
    val useHour24: CountdownState = GlobalContext.get().get()

    // Choose the pattern based on the flag
    val format = if (useHour24.isFinished()) patterns[0] else patterns[1]
    return reformatTime(timeString, format)
}

// Helper for reformatting
fun reformatTime(timeString: String, pattern: String): String {
    // Locale.US fixes ASCII digits and AM/PM markers regardless of device locale.
    val inputFormat = SimpleDateFormat("HH:mm:ss", Locale.US)
    val date = inputFormat.parse(timeString, ParsePosition(0)) ?: return "N/A"
    return SimpleDateFormat(pattern, Locale.US).format(date)
}

fun formatTimeAsInt(pattern: String, timeString: String): Int {
    val inputFormat = SimpleDateFormat("HH:mm:ss", Locale.US)
    val date = inputFormat.parse(timeString, ParsePosition(0)) ?: return 0
    // Throws if the pattern yields non-digits. For example, "HH" on "07:30:00" gives 7.
    return SimpleDateFormat(pattern, Locale.US).format(date).toInt()
}
