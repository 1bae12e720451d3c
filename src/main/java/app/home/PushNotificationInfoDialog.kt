/*
 * Bottom sheet whose one button gets notifications turned on, by one of two routes. On Android 13
 * and above, while the notification permission is missing and no rationale is due, the button asks
 * for the permission in-app. In every other case it closes the sheet and opens the app's
 * notification settings. Both paths expand the sheet.
 */
package app.home

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import extensions.setOnClick
import app.core.parse.FragmentUtils
import app.di.CallbackListener
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogPushNotificationInfoBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate

class PushNotificationInfoDialog : BottomSheetDialogFragment() {

    private val binding: DialogPushNotificationInfoBinding by ViewBindingDelegate(DialogPushNotificationInfoBinding::class.java, this)

    /**
     * Registered as a property so it exists before the fragment reaches the started state, which
     * the activity result API requires.
     */
    private val tokenLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), CallbackListener(this, 2))

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_push_notification_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val context = requireContext()
            val permission = "android.permission.POST_NOTIFICATIONS"
            val allowed = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

            // The platform returns no rationale both before the first request and after the user
            // chose not to be asked again, so both cases take the in-app request path.
            if (!allowed && !shouldShowRequestPermissionRationale(permission)) {
                binding.btnOpenSettings.text = getString(R.string.btn_notify_me)
                binding.btnOpenSettings.setOnClick {
                    tokenLauncher.launch(permission)
                }

                FragmentUtils.expandBottomSheet(this)
                // Returning here keeps the settings label and click handler below from overwriting
                // the request button.
                return
            }
        }

        binding.btnOpenSettings.text = getString(R.string.notifications_turn_on_push_btn)
        binding.btnOpenSettings.setOnClick {
            dismiss()
            // The package goes under two keys, with the uid as well, so that whichever key the
            // settings screen reads, it finds this app.
            val intent = Intent().apply {
                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("app_package", requireContext().packageName)
                putExtra("app_uid", requireContext().applicationInfo.uid)
                putExtra("android.provider.extra.APP_PACKAGE", requireContext().packageName)
            }

            startActivity(intent)
        }

        FragmentUtils.expandBottomSheet(this)
    }
}
