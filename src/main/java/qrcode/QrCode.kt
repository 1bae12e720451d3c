package qrcode

/**
 * Holds [Source]: where a request to enable Dralarix Pay comes from (its callers pass it on as the
 * "from" argument of the enable dialog).
 */
object QrCode {
    enum class Source {
        DRALARIX_DELIVERY
    }
}
