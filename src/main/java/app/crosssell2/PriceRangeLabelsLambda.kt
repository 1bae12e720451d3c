/*
 * Turns the min and max selection counts into display labels, using the none string resource for
 * 0, so 0 and 3 give the none text and "3".
 */
package app.crosssell2

import com.garmevia.dralarix.R

class PriceRangeLabelsLambda(private val resourceProvider: CrossSellGroupViewModel) {
    fun invoke(minToSelect:Int, maxToSelect:Int): Pair<String, String> {
        val minValue = if (minToSelect == 0) {
            resourceProvider.authRepository.getString(R.string.none)
        } else {
            minToSelect.toString()
        }
        val maxValue = if (maxToSelect == 0) {
            resourceProvider.authRepository.getString(R.string.none)
        } else {
            maxToSelect.toString()
        }
        return Pair(minValue, maxValue)
    }
}
