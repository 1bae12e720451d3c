package com.garmevia.dralarix.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A home screen banner: its image and the deep link a tap opens (JSON `deeplink_url`, read as
 * [deeplinkUrl]). The versions are version codes sent as text; callers treat a missing or
 * unparsable one as 0.
 */
@Parcelize
data class Banner(
    val image: String?,
    val deeplinkUrl: String?,
    val minVersion: String?,
    val recommendedVersion: String?
) : Parcelable
