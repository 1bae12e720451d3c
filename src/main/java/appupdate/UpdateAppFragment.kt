/*
 * Shows an app-update prompt with two buttons. One opens a store link built from a string resource
 * and the package name. The other starts an Intercom chat tagged "update_app".
 */
package appupdate

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import extensions.setOnClick as onSafeClick
import app.fragment.factory.IntercomLauncher
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentUpdateAppBinding
import viewbinding.ViewBindingDelegate

class UpdateAppFragment : Fragment(R.layout.fragment_update_app) {

    private val binding by ViewBindingDelegate(FragmentUpdateAppBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            updateButton.onSafeClick {
                // The package name is a fixed literal, not read from the running context.
                val link = getString(R.string.dralarix_google_play_link,
                    "com.garmevia.dralarix")
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                // Throws ActivityNotFoundException if no installed app can handle the VIEW intent
                // for this URI.
                startActivity(intent)
            }

            laterButton.onSafeClick {
                // This only opens the chat. It does not close or leave the fragment.
                IntercomLauncher.startIntercomChat("update_app")
            }
        }
    }
}
