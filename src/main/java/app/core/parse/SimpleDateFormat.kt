package app.core.parse

import java.util.Date

/** The date alone, as the app shows dates (DateFormatter.formatDate); the discount rows use it. */
fun Date.toSimpleDateFormat(): String = DateFormatter.formatDate(this)
