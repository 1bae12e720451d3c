package app.dorteza

import android.text.Editable
import android.text.TextWatcher
import com.garmevia.dralarix.core.view.SearchView

/** Keeps [view]'s text in step with its input and passes each change to its text action. */
class SearchTextWatcher(private val view: SearchView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val value = s?.toString() ?: ""
        view.text = value
        view.onTextChange(value)
    }
}
