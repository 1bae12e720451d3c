package app.auth.login

import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import app.core.parse.setFragmentResult
import app.qrcode.ShareQrCodeDialog
import kotlinx.coroutines.launch

// Serves both the phone login screen (Google sign-in result) and the QR code share dialog (menu click).
class ScreenActionListener(private val fragment: Fragment) :
    ActivityResultCallback<ActivityResult>,
    Toolbar.OnMenuItemClickListener {

    /**
     * The cast assumes this listener was built with a AuthLoginFragment; any other fragment
     * throws ClassCastException.
     */
    override fun onActivityResult(result: ActivityResult) {
        val screen = fragment as AuthLoginFragment
        val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)

        // Any failure while reading the sign-in result is treated as having no code.
        val serverAuthCode = try {
            task.getResult(ApiException::class.java)?.serverAuthCode
        } catch (ignored: Throwable) {
            null
        }

        val viewModel = screen.viewModel

        // Without a server auth code the Google login is skipped silently.
        if (serverAuthCode == null) {
            return
        }

        viewModel.viewModelScope.launch { GoogleLoginCoroutine(viewModel, serverAuthCode)() }
    }

    /**
     * The cast assumes a ShareQrCodeDialog; requireArguments throws if the dialog has none.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val dialog = fragment as ShareQrCodeDialog
        val uri = dialog.qrUri
        val tableName = dialog.requireArguments().getString("table_name_arg") ?: ""
        // A missing table name becomes an empty string, and a missing extension defaults to pdf.
        val fileExt = dialog.getArguments()?.getString("shop_qr_code_arg_file_ext") ?: "pdf"
        val result = bundleOf(
            Pair("uri", uri),
            Pair("table_name", tableName),
            Pair("extension", fileExt)
        )
        // Delivered under the "ShareQrCode" key; returning true marks the click handled.
        setFragmentResult(result, dialog, "ShareQrCode")
        return true
    }
}
