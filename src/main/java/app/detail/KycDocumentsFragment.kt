/*
 * Shows the list of KYC documents, lets the user pick each one as an image or a file, and passes
 * the result to the view model for upload, alongside a terms checkbox and a submit button. When an
 * item is tapped, the adapter stores that item's type in documentType before it launches a picker.
 * Both result callbacks read that field to pair the returned Uri with its document. The field is
 * saved and restored with instance state. Screen text, list contents and button state come from
 * view-model flows that are collected while the view is started.
 */
package app.detail

import app.core.parse.adapter
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import android.app.Activity.RESULT_OK
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelFragment
import extensions.setOnClick
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.KYCProfile as KycProfile
import com.garmevia.dralarix.databinding.FragmentPaymentKycDocumentsBinding
import com.garmevia.dralarix.databinding.ItemKycDocumentBinding
import com.bumptech.glide.Glide
import imagepicker.ImagePicker
import kotlinx.coroutines.launch
import talretro.PassportGuideSheet
import talretro.SelfieGuideSheet
import kycitems.DocumentItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.di4.onFailure
import app.di4.onSuccess
import viewbinding.ViewBindingDelegate
import java.util.Locale

class KycDocumentsFragment : BaseViewModelFragment(R.layout.fragment_payment_kyc_documents) {
    override val viewModel by viewModel<KycDocumentsViewModel>()
    private val binding by ViewBindingDelegate(FragmentPaymentKycDocumentsBinding::class.java, this)
    /**
     * Holds the type of the document whose picker is open. If it is null when a result arrives,
     * the result is dropped.
     */
    private var documentType: KycProfile.RequiredDocumentType? = null

    private val adapter by adapter(ItemKycDocumentBinding::inflate) { item: DocumentItem ->
        title.text = item.label
        guidelines.isVisible = item.showGuidelines
        val hasRemoteUrl = !item.remoteUrl.isNullOrBlank()
        val pickedUri = item.pickedUri
        // A freshly picked Uri takes precedence over the remote URL, because load receives
        // pickedUri ?: remoteUrl. Items that have only a local path or local Uri show a PDF icon
        // instead of a preview.
        if (hasRemoteUrl || pickedUri != null) {
            Glide.with(image)
                .load(pickedUri ?: item.remoteUrl)
                .centerCrop()
                .placeholder(R.color.quarternary)
                .into(image)
        } else if (!item.localPath.isNullOrBlank() || item.localUri != null) {
            Glide.with(image)
                .load(R.drawable.icon_pdf_file)
                .fitCenter()
                .into(image)
        }
        progressBar.isVisible = item.isUploading
        // The add icon is shown only while the document has no source at all
        addIcon.isVisible = listOf(pickedUri, item.remoteUrl, item.localUri, item.localPath).all { it == null }
        // Only SELFIE_WITH_ID and SIGNATORY_ID open a guide sheet, and each of these logs an
        // analytics event first. Any other type ignores the tap, even when showGuidelines made the
        // link visible.
        guidelines.setOnClick {
            when (item.type) {
                KycProfile.RequiredDocumentType.SELFIE_WITH_ID -> {
                    Analytics.logEvent(
                        AnalyticsEvent.SHOPBOXOPAY_KYC_GUIDELINES,
                        mapOf("document_type" to item.type.name)
                    )
                    SelfieGuideSheet().show(childFragmentManager, "selfie_guide")
                }
                KycProfile.RequiredDocumentType.SIGNATORY_ID -> {
                    Analytics.logEvent(
                        AnalyticsEvent.SHOPBOXOPAY_KYC_GUIDELINES,
                        mapOf("document_type" to item.type.name)
                    )
                    PassportGuideSheet().show(childFragmentManager, "signatory_guide")
                }
                else -> Unit
            }
        }
        image.setOnClick {
            // This is set before any picker launches so that the shared result callbacks know
            // which document the Uri belongs to.
            documentType = item.type
            if (item.isImage) {
                // Picked images are limited to 1 MB and 1080x1080
                val picker = ImagePicker(this@KycDocumentsFragment)
                picker.maxSize = 1024 * 1024L
                picker.maxWidth = 1080
                picker.maxHeight = 1080
                picker.createIntent { imageLauncher.launch(it) }
            } else {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "*/*"
                    val mimeTypes = arrayOf("application/pdf", "image/png", "image/jpg", "image/jpeg")
                    putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                }
                documentPicker.launch(intent)
            }
        }
    }

    /**
     * This is registered in a property initializer so that registration happens while the fragment
     * is being created. A cancelled result or a missing Uri does nothing.
     */
    private val documentPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val uri = result.data?.data ?: return@registerForActivityResult
            documentType?.run {
                viewModel.uploadDocument(this, uri, uri.mimeType)
            }
        }
    }

    /**
     * Any result code other than RESULT_OK or the picker's error code 64, such as a cancel, is
     * ignored.
     */
    private val imageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val resultCode = result.resultCode
        val data = result.data
        when (resultCode) {
            RESULT_OK -> {
                val uri = data?.data ?: return@registerForActivityResult
                documentType?.run {
                    viewModel.uploadDocument(this, uri, uri.mimeType)
                }
            }
            // Error result of the image picker
            64 -> {
                Toast.makeText(
                    requireContext(),
                    data?.getStringExtra("extra.error") ?: "Unknown Error!",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Content Uris ask the ContentResolver for their type. Other Uris map the lowercased file
     * extension from the Uri string through MimeTypeMap. Either lookup may yield null, which is
     * passed on to uploadDocument unchanged.
     */
    private val Uri.mimeType: String?
        get() = if (ContentResolver.SCHEME_CONTENT == scheme) {
            requireContext().contentResolver.getType(this)
        } else {
            val extension = MimeTypeMap.getFileExtensionFromUrl(toString())
            MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(extension!!.lowercase(Locale.getDefault()))
        }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the pending type lets a picker result that arrives after the fragment is
        // recreated still find its document.
        outState.putParcelable("current_document_type", documentType)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The safe cast leaves the field null when nothing was saved or the stored value has
        // another type.
        documentType =
            savedInstanceState?.get("current_document_type") as? KycProfile.RequiredDocumentType
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pressing the toolbar navigation clears the view model's data and performs no navigation
        // here.
        binding.toolbar.setNavigationOnClickListener { viewModel.clearData() }
        binding.acceptanceCheckBox.text = viewModel.acceptanceText
        // LinkMovementMethod makes any links in the acceptance text clickable.
        binding.acceptanceCheckBox.movementMethod = LinkMovementMethod.getInstance()
        // The checkbox and termsAccepted are bound both ways; the collector below writes the value
        // back into the checkbox.
        binding.acceptanceCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.termsAccepted.value = isChecked
        }
        binding.documentsRecyclerView.adapter = adapter
        binding.submitButton.setOnClick {
            val model = viewModel
            // The request runs in viewModelScope, so it is tied to the view model rather than to
            // this view. Loading stops after either outcome, because stopLoading follows both the
            // onSuccess and the onFailure handlers.
            model.viewModelScope.launch {
                model.startLoading()
                val result = model.repository.confirmPayout()
                result.onSuccess {
                    // A resubmission leaves the screen; a first submission goes to the KYC
                    // completed screen.
                    if (model.hasResubmitNotes.value) {
                        Analytics.logEvent(AnalyticsEvent.DRALARIX_PAY_RESUBMIT_CLICK, emptyMap())
                        model.productRepository.exit()
                    } else {
                        // The completed-KYC screen is looked up from the user repository's store
                        // and handed to the navigator.
                        val screen = model.userRepository.store.payments.kyc.completed
                        model.navigator.navigateTo(screen)
                    }
                }
                // A failed confirmation posts its message as an error and stays on this screen.
                result.onFailure { model.postError(it.message) }
                model.stopLoading()
            }
        }
        // launchWhenStarted suspends each collector while the view lifecycle is below STARTED, and
        // the collectors are cancelled with the view. The list is replaced through submitList on
        // each emission.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.documentItems.collect { adapter.submitList(it) } }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.canSubmit.collect { binding.submitButton.isEnabled = it } }
        // Once subtitle emits, it overwrites the acceptanceText assigned to the checkbox above.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.subtitle.collect { binding.acceptanceCheckBox.text = it } }
        // Writing isChecked fires the change listener, which sets termsAccepted to the value it
        // already has.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.termsAccepted.collect { binding.acceptanceCheckBox.isChecked = it } }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.buttonText.collect { binding.submitButton.text = it } }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.description.collect { binding.descriptionText.text = it } }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.title.collect { binding.toolbar.title = it } }
    }

}
