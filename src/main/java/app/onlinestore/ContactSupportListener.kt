package app.onlinestore

import android.content.DialogInterface
import app.fragment.factory.IntercomLauncher

/** The button of the domain set-up alert: closes it and opens the support chat. */
class ContactSupportListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        IntercomLauncher.startIntercomChat("online_store_domain_setup")
    }
}
