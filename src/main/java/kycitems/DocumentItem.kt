package kycitems

import android.net.Uri
import com.garmevia.dralarix.data.model.KYCProfile

/**
 * One row of the KYC documents screen: the required document [type] and its [label]; the server's
 * copy ([remoteUrl] for an image, [localPath] for a file) and a pick that is uploading or uploaded
 * in this session ([pickedUri] for an image, [localUri] for a file). Personal documents (the
 * signatory's ID and the selfie) are images and show the guidelines link.
 */
data class DocumentItem(
    val type: KYCProfile.RequiredDocumentType,
    val label: String,
    val isPersonal: Boolean,
    val remoteUrl: String?,
    val localPath: String?,
    val isImage: Boolean,
    val pickedUri: Uri?,
    val localUri: Uri?,
    val isUploading: Boolean,
) {
    val showGuidelines: Boolean get() = isPersonal
}

/** A document picked on the KYC documents screen: its [type], the picked [file], and whether it is an image and still uploading. */
data class UploadedDocument(
    val type: KYCProfile.RequiredDocumentType,
    val file: Uri,
    val isImage: Boolean,
    val isUploading: Boolean,
)
