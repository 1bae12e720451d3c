/*
 * Builds the display title for an SbpPayout. It picks a string template from the payout's dates
 * and fills in the formatted date. ResourceProvider is fetched from Koin's global context, so Koin
 * must be started before this is called.
 */
package com.garmevia.dralarix.data.model

import com.garmevia.dralarix.R
import app.core.parse.formatDate
import org.koin.core.context.GlobalContext
import app.core.resource.ResourceProvider

fun SbpPayout.titleText(): String {
    val resourceProvider = GlobalContext.get().get<ResourceProvider>()
    // Paid payouts show their payout date, pending ones the next payout date
    val statusDate = payoutDate ?: nextPayoutDate
    // With no dates the on-hold template is chosen. With only nextPayoutDate, the next-payout one
    // is chosen. With payoutDate set, payout-on-date is chosen.
    val templateRes = when {
        statusDate == null -> R.string.payout_on_hold
        payoutDate == null -> R.string.next_payout_on_date
        else -> R.string.payout_on_date
    }
    val template = resourceProvider.getString(templateRes)
    val dateText = statusDate?.formatDate

    // In the on-hold case dateText is null and is still passed as the format argument.
    return String.format(template, dateText)
}
