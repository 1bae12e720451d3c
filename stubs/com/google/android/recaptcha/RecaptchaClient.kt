// Stands for the reCAPTCHA SDK's RecaptchaClient (see Recaptcha.kt): execute(action) gives a
// token for the action without any check.
package com.google.android.recaptcha

class RecaptchaClient internal constructor(private val siteKey: String) {
    suspend fun execute(action: RecaptchaAction, timeout: Long = 10000L): Result<String> =
        Result.success("stand-in-token:" + action.action)
}
