package app.core.parse

import util.PointsFormatter

/** Loyalty points as the customer card shows them (PointsFormatter); no points read as 0. */
fun Double?.formatPoints(): String = PointsFormatter.format(this ?: 0.0)
