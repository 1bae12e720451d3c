/*
 * Builds a modifier group's selection hint from its minimum and maximum counts.
 */
package com.garmevia.dralarix.data.model

import app.core.resource.ResourceProvider
import com.garmevia.dralarix.R

/**
 * For example, 2 and 2 give the same-count text, 1 and 3 a range, 2 and 0 minimum only, and 0 and
 * 3 maximum only. Anything else gives "".
 */
fun ResourceProvider.selectModifiersText(min: Int, max: Int) = when {

    min > 0 && max > 0 -> {
        if (min == max) {
            getString(R.string.modifier_group_select_same_max_min, min)
        } else {
            getString(R.string.modifier_group_select_between_min_max, min, max)
        }
    }
    min > 0 -> getString(R.string.modifier_group_select_min, min)
    min == 0 && max > 0 -> getString(R.string.modifier_group_select_max, max)

    else -> ""
}
