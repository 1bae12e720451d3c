// Stand-in for Chucker's ChuckerCollector (com.chuckerteam.chucker, the debug HTTP inspector; no
// registry serves it). It only holds its settings: nothing is stored and no notification is shown.
package com.chuckerteam.chucker.api

import android.content.Context

class ChuckerCollector(
    val context: Context,
    val showNotification: Boolean = true,
    val retentionPeriod: RetentionManager.Period = RetentionManager.Period.ONE_HOUR,
)
