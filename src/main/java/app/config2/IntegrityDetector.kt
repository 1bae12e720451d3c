/*
 * Runs the MTML integrity-detect feature on one variable name and reports an issue when its first
 * output is anything but "none". ReflectionGuard can disable the check, and caught throwables go
 * to its handler.
 */
package app.config2

import app.mtml.MtmlRunner
import guard.ReflectionGuard

object IntegrityDetector {

    @JvmField
    var initialized = false
    @JvmField
    var enabled = false

    fun hasIntegrityIssue(variableName: String): Boolean {
        val isDisabled = ReflectionGuard.isDisabled(this)
        if (isDisabled) return false

        return runCatching {
            // The result stays null when the guard is disabled or the prediction failed
            val result = if (ReflectionGuard.isDisabled(this)) null else runCatching {
                // The float input is fixed at thirty zeros.
                val k = FloatArray(30) { 0f }
                val v = MtmlRunner.run(
                    MtmlRunner.Feature.MTML_INTEGRITY_DETECT,
                    arrayOf(k),
                    arrayOf(variableName)
                )
                // A null output or a null first entry counts as "none", which means no issue.
                v?.get(0) ?: "none"
            }.getOrElse {
                ReflectionGuard.handleThrowable(this, it)
                null
            }
            "none" != result
        }.getOrElse {
            ReflectionGuard.handleThrowable(this, it)
            false
        }
    }

}
