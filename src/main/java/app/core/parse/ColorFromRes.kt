package app.core.parse

import android.content.Context

/** The colour this colour resource id names, read from [context] (the payment and payout rows' status). */
fun Int.colorFromRes(context: Context): Int = ColorResolver.resolveColor(this, context)
