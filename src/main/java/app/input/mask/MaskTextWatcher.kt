/*
 * Reformats the digits of an edited field into one of the given masks and writes the result back
 * into the same Editable, with a flag stopping the nested call that this rewrite causes.
 */
package app.input.mask

import android.text.Editable
import android.text.TextWatcher

class MaskTextWatcher(private val masks: List<String>) : TextWatcher {

    private var updating = false

    override fun afterTextChanged(s: Editable) {
        val input = s.toString().replace(Regex("[^0-9]"), "")

        // Takes the first mask whose spaceless length fits all digits, else the last; an empty
        // list throws.
        val mask = masks.firstOrNull { (it.replace(" ", "").length >= input.length) } ?: masks.last()

        if (updating) return
        updating = true

        // Each '*' in the mask takes the next digit of the input.
        val result = buildString {
            var maskIndex = 0
            for (maskChar in mask) {
                // Literals go in only while digits remain: "(***) ***" with "1234" gives "(123)
                // 4".
                if (maskIndex < input.length) {
                    append(if (maskChar == '*') input[maskIndex++] else maskChar)
                }
            }
        }

        s.clear()
        s.append(result)

        updating = false
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
