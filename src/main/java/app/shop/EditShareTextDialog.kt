/*
 * Bottom-sheet editor where the user edits share text, seeded as HTML from the "default" argument,
 * with buttons that append the merchant's store name, store URL or phone in blue. The merchant is
 * read once from ShopPreferences when the fragment object is constructed. Done hands the edited
 * content, serialised back to HTML, to whatever onConfirm the caller set.
 */
package app.shop

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.core.parse.FragmentUtils
import app.core.resource.ShopPreferences
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Merchant
import com.garmevia.dralarix.databinding.DialogEditShareTextBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate
import org.koin.android.ext.android.get

class EditShareTextDialog : BottomSheetDialogFragment() {

    private val bindingDelegate = ViewBindingDelegate(DialogEditShareTextBinding::class.java, this)
    val binding: DialogEditShareTextBinding by bindingDelegate
    /**
     * Resolved during construction, so it reflects the stored merchant at the moment the dialog
     * object is created, not when it is shown. It is null when no merchant is stored.
     */
    val repository: Merchant? = get<ShopPreferences>().getMerchant()
    var onConfirm: ((text: String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.dialog_edit_share_text, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setOnClickListener { dismiss() }
        // A missing argument bundle or "default" key leaves the editor empty.
        val defaultText = arguments?.getString("default") ?: ""

        // Loads the default text as HTML into the editor
        binding.aztecShareText.fromHtml(defaultText, true)
        binding.aztecShareText.setShowSoftInputOnFocus(true)
        binding.aztecShareText.requestFocus()
        binding.btnStoreName.setOnClickListener {
            val merchant = repository
            if (merchant != null) {
                // Hiding the button allows the store name to be inserted only once per view; the
                // link and phone buttons stay visible and can append repeatedly.
                it.isVisible = false
                binding.aztecShareText.append(highlight(merchant.storeName!!))
            }
        }
        binding.btnLink.setOnClickListener {
            // With no merchant or no URL this appends an empty highlighted span, so the editor
            // text does not change.
            binding.aztecShareText.append(highlight(repository?.storeUrl.orEmpty()))
        }
        binding.btnPhone.setOnClickListener {
            val merchant = repository
            if (merchant != null) {
                binding.aztecShareText.append(highlight(merchant.phone.orEmpty()))
            }
        }
        binding.btnDone.setOnClickListener {
            // The listener does not dismiss the dialog, so closing it after Done is left to
            // onConfirm.
            onConfirm?.invoke(binding.aztecShareText.toPlainHtml())
        }
        FragmentUtils.expandBottomSheet(this)
    }

    companion object {
        fun highlight(text: String): SpannableString {
            val spannableString = SpannableString(text)
            val blueColor = ForegroundColorSpan(Color.parseColor("#2979FF"))
            // The colour span covers the whole inserted string. Exclusive bounds keep text typed
            // right before or after it from turning blue.
            spannableString.setSpan(blueColor, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableString
        }
    }
}
