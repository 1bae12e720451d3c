package app.ui

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible

/**
 * A copy mark is a drawable at the end of its text; [word] (Copy), laid over that end, shows while
 * [value] carries the mark and hides when it does not.
 */
fun showCopyWord(value: TextView, word: View) {
    word.isVisible = value.compoundDrawablesRelative[2] != null
}
