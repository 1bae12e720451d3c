package com.garmevia.dralarix.data.model

/**
 * The TimeZone model under the name its callers use where java.util.TimeZone is imported too.
 */
typealias TimeZone2 = TimeZone
