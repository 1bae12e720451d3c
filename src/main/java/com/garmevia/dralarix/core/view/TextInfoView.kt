/*
 * A text row whose text comes from an XML attribute at construction and can be read or replaced
 * through the text property. The binding is created lazily by a factory, and its first use is in
 * init.
 */
package com.garmevia.dralarix.core.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.garmevia.dralarix.R.styleable as Styleables
import app.dorteza.TextInfoBindingFactory

class TextInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) :
    LinearLayout(context, attrs, 0) {

    private val binding by lazy(TextInfoBindingFactory(context, this))

    init {
        val typedArray = context.obtainStyledAttributes(attrs, Styleables.TextInfoView)
        // A missing attribute leaves the text empty.
        val text = typedArray.getString(0) ?: ""
        binding.tvText.text = text
        typedArray.recycle()
    }

    /**
     * The getter returns a String, so any spans passed to the setter are lost when reading it
     * back.
     */
    var text: CharSequence
        get() = binding.tvText.text.toString()
        set(value) {
            binding.tvText.text = value
        }
}
