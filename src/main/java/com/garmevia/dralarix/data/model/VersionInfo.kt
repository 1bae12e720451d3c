package com.garmevia.dralarix.data.model

/**
 * The app versions the server supports (SettingsApi.getSupportedVersion). Both are version codes;
 * a missing value leaves the field null.
 */
data class VersionInfo(
    val minSupportedVersion: Int?,
    val currentVersion: Int?
)
