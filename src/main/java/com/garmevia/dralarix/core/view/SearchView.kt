/*
 * A search bar that inflates an input field and a clear button straight into this LinearLayout and
 * gives each one a listener built with this view. XML attributes decide whether the clear button
 * shows and what hint the input carries. The view keeps its own copy of the text and a change
 * callback that setOnTextChange replaces.
 */
package com.garmevia.dralarix.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.garmevia.dralarix.R.styleable as Styleables
import app.dorteza.ClearClickListener
import app.dorteza.NoOpAction
import app.dorteza.SearchTextWatcher
import com.garmevia.dralarix.R

class SearchView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet?
) : LinearLayout(ctx, attrs, 0) {
    private val input: EditText
    private val clearButton: TextView
    internal var text: String = ""

    /**
     * Starts as the shared no-op, so it can be invoked before any callback has been set.
     */
    internal var onTextChange: (String) -> Unit = NoOpAction.action

    fun setOnTextChange(action: (String) -> Unit) {
        this.onTextChange = action
    }


    init {
        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as root attaches the layout directly, so the findViewById calls below find
        // its children.
        inflater.inflate(R.layout.view_search_view, this)
        input = findViewById(R.id.text_input)
        clearButton = findViewById(R.id.clear)
        input.addTextChangedListener(SearchTextWatcher(this))
        clearButton.setOnClickListener(ClearClickListener(this, 0))
        val typedArray = context.theme.obtainStyledAttributes(attrs, Styleables.SearchView, 0, 0)
        typedArray.apply {
            try {
                // A missing attribute defaults to true, so the clear button shows unless the flag
                // is set to false.
                clearButton.visibility = when(getBoolean(25, true)) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
                // When no hint attribute is given, the search title string is used instead.
                input.hint = getString(21) ?: ctx.getString(R.string.search_title)
            } finally {
                recycle()
            }
        }
        // This runs after the watcher is attached, so the watcher receives this initial empty
        // text.
        input.setText("")
    }

    fun getText(): String = text

    fun setText(value: String) {
        input.setText(value)
        text = value
        // Puts the cursor after the new text; for example, setText("abc") leaves the cursor at 3.
        input.setSelection(input.length())
    }
}
