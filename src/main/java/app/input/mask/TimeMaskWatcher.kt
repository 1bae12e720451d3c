/*
 * Formats a digit-only time entry into "##:##" as the user types, capping the hour at 23 and the
 * minute at 59, and passes each formatted text to onChanged. Non-digits are dropped and only the
 * first four digits count. The AtomicBoolean makes the nested call caused by rewriting the
 * Editable return at once, so onChanged fires once per edit.
 */
package app.input.mask

import android.text.Editable
import android.text.TextWatcher
import java.util.concurrent.atomic.AtomicBoolean

class TimeMaskWatcher(
    private val onChanged: ((String) -> Unit)?
) : TextWatcher {

    private val mask = "##:##"
    private val updating = AtomicBoolean(false)

    override fun afterTextChanged(s: Editable) {
        if (!updating.compareAndSet(false, true)) return

        val input = s.toString().replace(Regex("[^0-9]"), "")
        val groups = input.chunked(2)

        // With at most two digits only the hour exists, e.g. "7" becomes "2" and "25" becomes
        // "23".
        val formattedInput = if (groups.size < 2) {
            clampHour(input)
        } else {
            // Only the first two pairs are used: ["12","34","5"] gives hour "12" and minute "34", so
            // the text becomes "12:34".
            val (hour, minute) = groups.take(2)
            val correctedHour = clampHour(hour)
            val correctedMinute = minute.toIntOrNull()?.let { m ->
                when {
                    // A single minute digit above 5 becomes 5, so "157" gives "15:5".
                    minute.length == 1 && m > 5 -> "5"
                    m > 59 -> "59"
                    else -> minute
                }
            } ?: minute
            "$correctedHour$correctedMinute"
        }

        val result = buildString {
            var maskIndex = 0
            for (maskChar in mask) {
                if (maskIndex < formattedInput.length) {
                    // The ':' is written together with the third digit, so two digits show as "12"
                    // and three as "12:3".
                    append(if (maskChar == '#') formattedInput[maskIndex] else "$maskChar${formattedInput[maskIndex]}")
                    maskIndex++
                } else {
                    break
                }
            }
        }

        s.clear()
        s.append(result)
        onChanged?.invoke(result)

        updating.set(false)
    }

    companion object {
        // Caps the hour at 23; a single first digit above 2 becomes 2.
        private fun clampHour(hour: String): String {
            return hour.toIntOrNull()?.let {
                when {
                    hour.length == 1 && it > 2 -> "2"
                    it > 23 -> "23"
                    else -> hour
                }
            } ?: hour
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
