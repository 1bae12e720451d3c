/*
 * Builds the group summary line from the min and max selection counts. It gives an optional or
 * required label, then a dot separator and the limit text when that text is not blank.
 */
package app.crosssell2

import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.selectModifiersText
import util.StringUtils

class ModifierTextBuilder(private val viewModel: CrossSellGroupViewModel) :
    suspend (Int, Int) -> String {

    private var minCount: Int = 0
    private var maxCount: Int = 0

    override suspend fun invoke(min: Int, max: Int): String {
        minCount = min
        maxCount = max
        val optional: String = if (minCount == 0) {
            viewModel.authRepository.getString(R.string.optional)
        } else {
            viewModel.authRepository.getString(R.string.required)
        }
        val limitText =
            viewModel.authRepository.selectModifiersText(minCount, maxCount)
        val separator = if (!StringUtils.isBlank(limitText)) "\u00b7" else ""
        // With blank limit text, trim removes the trailing spaces, so only the label remains, e.g.
        // just the required text.
        return "$optional $separator $limitText".trim()
    }
}
