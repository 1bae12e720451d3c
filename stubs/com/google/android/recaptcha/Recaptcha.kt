// Stands for Google's reCAPTCHA Enterprise Android SDK (com.google.android.recaptcha), which no
// registry serves: its public entry point Recaptcha.getClient(application, siteKey, timeout).
// Nothing is checked and nothing is contacted; the client it gives hands out tokens that the
// app's own code sends on to its server.
package com.google.android.recaptcha

import android.app.Application

object Recaptcha {
    suspend fun getClient(
        application: Application,
        siteKey: String,
        timeout: Long = 10000L
    ): Result<RecaptchaClient> = Result.success(RecaptchaClient(siteKey))
}
