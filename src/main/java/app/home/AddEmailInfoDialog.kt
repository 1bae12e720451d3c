/*
 * Bottom sheet that asks the user to add an email and reports the tap back to its caller. The
 * layout is inflated in onCreateView, and the binding delegate reads its views from that inflated
 * view. On view creation the sheet is expanded fully.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import extensions.setOnClick
import app.core.parse.FragmentUtils
import app.core.parse.setFragmentResult
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogAddEmailInfoBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate

class AddEmailInfoDialog: BottomSheetDialogFragment() {

    private val binding: DialogAddEmailInfoBinding by ViewBindingDelegate(DialogAddEmailInfoBinding::class.java, this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_add_email_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.addEmailButton.setOnClick {
            // The result carries no data: the "AddEmail" key alone tells the listener that the
            // button was pressed, and the sheet then closes.
            val rs = bundleOf()
            setFragmentResult(rs, this, "AddEmail")
            dismiss()
        }

        FragmentUtils.expandBottomSheet(this)
    }
}
