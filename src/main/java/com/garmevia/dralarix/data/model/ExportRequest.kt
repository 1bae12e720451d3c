package com.garmevia.dralarix.data.model

/**
 * The export is mailed to email. date is the date range parameter, or "all".
 */
data class ExportRequest(
    val email: String?,
    val date: String
)
