// Stand-in for Chucker's RetentionManager (com.chuckerteam.chucker, the debug HTTP inspector; no
// registry serves it): only its Period, the time captured calls would be kept, which
// ChuckerCollector holds as a setting. Nothing is captured, so nothing is deleted.
package com.chuckerteam.chucker.api

class RetentionManager private constructor() {

    enum class Period { ONE_HOUR }
}
