/*
 * Handles the result of the SMS user-consent screen and, only when the user allowed it, extracts a
 * six-digit code from the message into the view model's errorMessage6, which the fragment mirrors
 * into the code field.
 */
package app.auth.verification

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.auth.api.phone.SmsRetriever
import java.util.regex.Pattern

class SmsConsentCallback internal constructor(
    private val owner: VerificationFragment,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        result.data?.let { intent ->
            val message = intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) ?: ""
            // First run of six digits in the consented SMS
            val pattern = Pattern.compile("(|^)\\d{6}")
            val matcher = pattern.matcher(message)
            // The empty alternative lets a match start anywhere, so "Code 12345678" yields
            // "123456".
            val matched = if (matcher.find()) {
                matcher.group(0)
            } else ""
            // With no match an empty string is written, clearing the field.
            owner.viewModel.errorMessage6.value = matched!!
        }
    }
}
