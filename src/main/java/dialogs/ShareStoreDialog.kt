/*
 * Offers several ways to share a shop from a bottom sheet: link, link with editable text,
 * view-only link, QR code and stories. The text field is prefilled from an injected string, and
 * the StringBuilder text mirrors later edits through the TextWatcher, TextSetter and
 * ClearTextClickListener. The link, text, QR and stories options post a result under request key
 * "share_store_dialog" and then dismiss. Each of these options uses its own bundle key. The
 * view-only option instead opens a child dialog and leaves this sheet open, and that row is shown
 * only when its feature flag is enabled.
 */
package dialogs

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.m0_2
import app.base.ViewUtils
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.CatalogKeys as FeatureFlags
import com.garmevia.dralarix.databinding.DialogShareStoreBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.core.parse.setFragmentResult
import viewbinding.ViewBindingDelegate
import app.delivery4.ShopRepository

/**
 * Share store dialog
 */
class ShareStoreDialog : BottomSheetDialogFragment() {

    private val binding by ViewBindingDelegate(DialogShareStoreBinding::class.java, this)
    /**
     * Holds the latest edited share text. It is written by the watcher, TextSetter and the clear
     * listener, and read by the link-with-text option.
     */
    private val text = StringBuilder()
    /**
     * The repository is resolved once, on first access, under a lock.
     */
    private val shopRepository: ShopRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        m0_2.a(this).get<ShopRepository>(ShopRepository::class, null, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.dialog_share_store, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding
        val shareTextLayout = binding.shareTextLayout
        // The prefill runs before the watcher is attached, so it never reaches text. text stays
        // empty until the user edits the field.
        shareTextLayout.editText?.setText(
            m0_2.a(this).get<String>(String::class, kv.b_2("shop_share_text"), null)
        )
        shareTextLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Clearing before appending replaces the whole buffer instead of adding to it.
                text.setLength(0)
                text.append(s.toString())
            }
        })

        ViewUtils.setOnClick(binding.linkItem) {
            setFragmentResult(bundleOf("link" to true), this, "share_store_dialog")
            dismiss()
        }
        ViewUtils.setOnClick(binding.linkWithTextItem) {
            // An empty buffer means the field was never edited or was cleared, so the field itself
            // is read. For example, if the prefill is "Hi" and no edit is made, "Hi" is sent.
            val shareText = if (text.isNotEmpty()) {
                text.toString()
            } else {
                binding.shareTextLayout.editText?.text.toString()
            }
            setFragmentResult(bundleOf("text_with_link" to shareText), this, "share_store_dialog")
            dismiss()
        }
        ViewUtils.setOnClick(binding.viewOnlyLinkItem) {
            // The child dialog is shown through childFragmentManager, so this sheet stays open
            // underneath it.
            ViewOnlyLinkDialog().show(childFragmentManager, "view_only_link")
        }
        ViewUtils.setOnClick(binding.qrItem) {
            setFragmentResult(bundleOf("qr_code" to true), this, "share_store_dialog")
            dismiss()
        }
        ViewUtils.setOnClick(binding.storiesLayout) {
            setFragmentResult(bundleOf("stories" to true), this, "share_store_dialog")
            dismiss()
        }

        // The end icon empties both the buffer and the field. Setting "" also fires the watcher,
        // which clears the buffer again.
        shareTextLayout.setEndIconOnClickListener(ClearTextClickListener(this, binding))

        // This is re-evaluated each time the view is created.
        this.binding.viewOnlyLinkItem.isVisible = FeatureFlags.isEnabled(FeatureFlags.VIEW_ONLY_MENU)
    }

    /**
     * Writes the buffer first and then the field. The field's watcher then writes the same value
     * into the buffer again.
     */
    class TextSetter(
        private val owner: ShareStoreDialog,
        private val binding: DialogShareStoreBinding
    ) : Function1<String, Unit> {
        override fun invoke(text: String) {
            owner.text.setLength(0)
            owner.text.append(text)
            binding.shareTextLayout.editText?.setText(text)
        }
    }

    private class ClearTextClickListener(
        private val owner: ShareStoreDialog,
        private val binding: DialogShareStoreBinding
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            owner.text.setLength(0)
            binding.shareTextLayout.editText?.setText("")
        }
    }
}
