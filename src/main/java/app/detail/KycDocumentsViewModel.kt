/*
 * Drives a screen that lists the verification documents an account must provide, builds the
 * screen's texts, and uploads chosen files. Server state in `verificationState` is combined with
 * `uploadedDocuments`, which holds local uploads, to make one `DocumentItem` per required
 * document. `hasResubmitNotes` switches the title, description, subtitle and button text between
 * first submission and resubmission. `uploadDocument` adds an entry marked as uploading, then sets
 * that entry to finished or removes it, and then asks the repository to refresh.
 */
package app.detail

import android.net.Uri
import androidx.core.text.HtmlCompat
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.base.AppViewModel
import app.delivery4.PaymentRepository
import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.KYCProfile as KycProfile
import app.analytics.Analytics
import kycitems.DocumentItem
import kycitems.UploadedDocument
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import navigation.Navigator

class KycDocumentsViewModel(val navigator: Navigator, val repository: PaymentRepository): AppViewModel() {

    val acceptanceText = authRepository.getString(R.string.kyc_acceptance_of_use_of_service)
    val kycInfo = repository.verificationState
    /**
     * True only when the notes list is non-null and has at least one entry; it reads false until
     * the first state arrives.
     */
    val hasResubmitNotes = kycInfo.map {
        !it?.resubmitRequestNotesDisplay.isNullOrEmpty()
    }.toStateFlow(false)

    /**
     * Holds at most one entry per document type, because `replaceDocument` drops any entry of the
     * same type before adding.
     */
    val uploadedDocuments = MutableStateFlow(listOf<UploadedDocument>())
    val title = hasResubmitNotes.map {
        if(it) {
            authRepository.getText(R.string.kyc_documents_resubmit_title)
        }else{
            authRepository.getText(R.string.kyc_documents_title)
        }
    }
    val description = hasResubmitNotes.map {
        if(it) {
            authRepository.getText(R.string.kyc_documents_resubmit_description)
        }else{
            ""
        }
    }
    val subtitle = kycInfo.combine(hasResubmitNotes) { kycInfo, hasResubmitNotes ->
        if(hasResubmitNotes) {
            // Each note becomes a list item inside an ordered list, so notes ["A", "B"] give two
            // items. The trailing `<br/>` tags leave whitespace at the end, which `trim` removes.
            HtmlCompat.fromHtml(
                StringBuilder("<ol>").let {
                    kycInfo?.resubmitRequestNotesDisplay?.forEach { notes ->
                        it.append("<li>&nbsp; &nbsp; $notes</li><br/>")
                    }
                    it.append("</ol>")
                }.toString(),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            ).trim()
        }else{
            authRepository.getKycDocumentsInfo(kycInfo?.authorizedSignatoryCompleteName ?: "")
        }
    }
    val documentItems = kycInfo.combine(uploadedDocuments) { kycInfo, uploadedDocuments ->
        val docs = mutableListOf<DocumentItem>()
        // If there is no profile or no required list, `docs` stays empty and the screen shows no
        // items.
        val requiredDocuments = kycInfo?.requiredDocuments
        if(kycInfo != null && requiredDocuments != null) {
            for (it in requiredDocuments) {
                val documentName = when (it) {
                    KycProfile.RequiredDocumentType.SIGNATORY_ID -> authRepository.getText(R.string.kyc_document_signatory_id)
                    KycProfile.RequiredDocumentType.SELFIE_WITH_ID -> authRepository.getText(R.string.kyc_document_selfie_with_id)
                    KycProfile.RequiredDocumentType.DTI_REGISTRATION -> authRepository.getText(R.string.kyc_document_dti_registration)
                    KycProfile.RequiredDocumentType.NOTARIZED_SECRETARY_CERTIFICATION -> authRepository.getText(R.string.kyc_document_notarized_secretary_certification)
                    KycProfile.RequiredDocumentType.SECONDARY_LICENSES -> authRepository.getText(R.string.kyc_document_secondary_licenses)
                    KycProfile.RequiredDocumentType.SEC_REGISTRATION -> authRepository.getText(R.string.kyc_document_sec_registration)
                    KycProfile.RequiredDocumentType.ARTICLE_OF_INCORPORATION -> authRepository.getText(R.string.kyc_document_article_of_incorporation)
                    KycProfile.RequiredDocumentType.GENERAL_INFORMATION_SHEET -> authRepository.getText(R.string.kyc_document_general_information_sheet)
                }
                val isPersonal = listOf(
                    KycProfile.RequiredDocumentType.SIGNATORY_ID,
                    KycProfile.RequiredDocumentType.SELFIE_WITH_ID
                ).contains(it)
                // Personal documents are the only ones treated as images.
                val isImage = isPersonal
                // Blank server paths become null, so an empty string counts the same as no file.
                val imageFile = kycInfo.documents.firstOrNull { file -> file.documentType == it }?.image.let { file -> if (file.isNullOrBlank()) null else file }
                val file = kycInfo.documents.firstOrNull { file -> file.documentType == it }?.file.let { file -> if (file.isNullOrBlank()) null else file }
                // A local upload overrides the server file. It goes in the image slot or the file
                // slot depending on its `isImage` flag, and `isUploading` is false when there is
                // no local entry for this type.
                docs.add(
                    DocumentItem(
                        it,
                        documentName,
                        isPersonal,
                        imageFile,
                        file,
                        isImage,
                        uploadedDocuments.firstOrNull { uploaded -> uploaded.type == it }?.takeIf { uploaded -> uploaded.isImage }?.file,
                        uploadedDocuments.firstOrNull { uploaded -> uploaded.type == it }?.takeIf { uploaded -> !uploaded.isImage }?.file,
                        uploadedDocuments.firstOrNull { uploaded -> uploaded.type == it }?.isUploading ?: false
                    )
                )
            }
        }
        // Personal documents come first
        docs.sortedByDescending { it.isPersonal }

    }
    val termsAccepted = MutableStateFlow(false)
    /**
     * Submitting needs both an allowed status and accepted terms; a null profile gives a null
     * status, so the result is false.
     */
    val canSubmit = kycInfo.combine(termsAccepted) { kycInfo, termsAccepted ->
        listOf(KycProfile.KycStatus.READY_FOR_REVIEW, KycProfile.KycStatus.CHANGES_REQUIRED).contains(kycInfo?.status) && termsAccepted
    }
    val buttonText = hasResubmitNotes.map {
        if (it) {
            authRepository.getText(R.string.kyc_resubmit_button_text)
        }else{
            authRepository.getText(R.string.submit_btn)
        }
    }

    /**
     * Logs the back event with its source screen, then leaves the screen.
     */
    override fun clearData() {
        Analytics.track("from_screen", "documents", AnalyticsEvent.SHOPBOXOPAY_KYC_BACK)
        navigator.navigateBack()
    }


    fun uploadDocument(docType: KycProfile.RequiredDocumentType, uri: Uri, mimeType: String?) {
        // A null or non-image MIME type sends the upload as a plain file.
        val isImage = mimeType?.startsWith("image/") == true
        // The last argument marks the entry as uploading, so the item shows progress before the
        // request starts.
        val doc = UploadedDocument(docType, uri, isImage, true)
        replaceDocument(doc)
        viewModelScope.launch {
            repository.uploadDocument(docType, isImage, uri)
                .onSuccess {
                    Analytics.track("document_type", docType.name, AnalyticsEvent.SHOPBOXOPAY_KYC_UPLOAD_DOCUMENT)
                    // Keeps the same URI and type but clears the uploading flag.
                    replaceDocument(UploadedDocument(doc.type, doc.file, doc.isImage, false))
                }
                .onFailure {
                    // On failure the local entry for this type is dropped, so the item falls back
                    // to whatever file the server holds.
                    uploadedDocuments.value.toMutableList().apply {
                        remove(firstOrNull{it.type == doc.type})
                        uploadedDocuments.value = this
                    }
                }

            // Runs after either outcome, so the server's document list is reloaded once the upload
            // has finished.
            repository.fetchPaymentDetails()
        }
    }


    /**
     * Edits a copy of the list and assigns it back, rather than changing the current value in
     * place.
     */
    fun replaceDocument(doc: UploadedDocument){
        uploadedDocuments.value.toMutableList().apply {
            remove(firstOrNull { it.type == doc.type })
            add(doc)
            uploadedDocuments.value = this
        }
    }

}
