package util

import java.text.DecimalFormat

object PointsFormatter {
    /**
     * Whole points drop their decimals and fractions keep at most two, with the default locale's
     * separators: 50.0 -> "50", 1234.5 -> "1,234.5".
     */
    fun format(points: Double): String = DecimalFormat("#,##0.##").format(points)
}
