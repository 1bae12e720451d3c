/*
 * Integer stepper: the minus and plus buttons change the number in an edit field by one, clamped
 * to min and max. doOnValueChanged receives the parsed value on every text change. The edit field
 * is the only store of the value, and getValue parses it on each call.
 */
package com.garmevia.dralarix.core.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.ViewHorizontalNumberPickerBinding

class HorizontalNumberPicker(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Inflated without being attached, then added by hand; the first access happens in init.
     */
    private val binding: ViewHorizontalNumberPickerBinding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_horizontal_number_picker, this, false)
        addView(view)
        ViewHorizontalNumberPickerBinding.bind(view)
    }

    var doOnValueChanged: (value: Int) -> Unit = {}

    var min = 0
    var max = Int.MAX_VALUE

    init {
        binding.btnLess.setOnClickListener { addToValue(getValue(), -1) }
        binding.btnMore.setOnClickListener { addToValue(getValue(), 1) }

        binding.etNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            // This also runs for setText, so button taps and setValue report the clamped number.
            // Typed text is reported as parsed, without clamping.
            override fun afterTextChanged(p0: Editable?) = doOnValueChanged(getValue())
        })
    }

    fun setValue(value: Int) {
        addToValue(value, 0)
    }

    /**
     * Empty or non-numeric text yields 0, even when 0 is below min.
     */
    fun getValue(): Int {
        try {
            return Integer.parseInt(binding.etNumber.text.toString())
        } catch (ignore: Throwable) {}
        return 0
    }

    /**
     * Clamps value plus int to the range min to max before writing it back. For example, with min
     * 1 and max 5, a plus tap at 5 stays at 5, and setValue(0) shows 1.
     */
    fun addToValue(value: Int, int: Int) {
        var outputValue = value + int
        if (outputValue < min) {
            outputValue = min
        } else if (outputValue > max)
            outputValue = max
        binding.etNumber.setText(outputValue.toString())
    }
}
