/*
 * Bottom sheet that shows a QR code given as a Uri in its arguments. newInstance packs the Uri, a
 * table name and a file extension into the arguments. onViewCreated renders the first PDF page to
 * a bitmap when the extension is pdf or missing, and otherwise lets Glide load the Uri directly.
 * Toolbar navigation and menu clicks go to DismissClickListener and ScreenActionListener.
 */
package app.qrcode

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.auth.login.ScreenActionListener
import app.ui.fixSoftKeyboardLayout
import viewbinding.ViewBindingDelegate
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogShareQrCodeBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ShareQrCodeDialog : BottomSheetDialogFragment(R.layout.dialog_share_qr_code) {

    private val binding: DialogShareQrCodeBinding by ViewBindingDelegate(DialogShareQrCodeBinding::class.java, this)
    /**
     * Read anew on each access. It throws when the argument is absent, so the dialog must come
     * from newInstance with a non-null uri.
     */
    val qrUri: Uri
        get() = arguments?.getParcelable<Uri>(FD.ARG_QR)
                ?: throw NullPointerException("QR Uri could not be null")

    companion object {
        private object FD {
            const val ARG_QR = "shop_qr_code_arg"
            const val ARG_FILE_EXT = "shop_qr_code_arg_file_ext"
            const val ARG_TABLE = "table_name_arg"
        }

        fun newInstance(fileExt: String?, tableName: String, uri: Uri?): ShareQrCodeDialog =
            ShareQrCodeDialog().apply {
                arguments = bundleOf(
                    FD.ARG_QR to uri,
                    FD.ARG_TABLE to tableName,
                    FD.ARG_FILE_EXT to fileExt)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener(DismissClickListener(this))
        binding.toolbar.setOnMenuItemClickListener(ScreenActionListener(this))

        // A null extension counts as pdf, since the elvis default applies before the comparison.
        if (arguments?.getString(FD.ARG_FILE_EXT) ?: "pdf" == "pdf") {
            val context = requireContext()
            // openFileDescriptor can return null, and then bitmap stays null and nothing is
            // loaded; use closes the descriptor after rendering.
            val bitmap = context.contentResolver.openFileDescriptor(qrUri, "r")?.use { descriptor ->
                val renderer = PdfRenderer(descriptor)
                // Only page 0 is rendered. For example, a 200-point-wide page at densityDpi 480
                // gives 480*200/72 = 1333 pixels, with integer division truncating.
                val page = renderer.openPage(0)
                // PDF page sizes are in points (1/72 inch), scaled here to the screen density
                val pageBitmap = Bitmap.createBitmap(
                    context.resources.displayMetrics.densityDpi * page.width / 72,
                    context.resources.displayMetrics.densityDpi * page.height / 72,
                    Bitmap.Config.ARGB_8888
                )
                page.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                page.close()
                renderer.close()
                pageBitmap
            }
            if (bitmap != null) {
                // Both Glide caches are off here and in the other branch, so the image is decoded
                // anew on each load.
                Glide.with(binding.qrImageView)
                    .asDrawable()
                    .load(bitmap)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(binding.qrImageView)
            }
        } else {
            Glide.with(binding.qrImageView)
                .asDrawable()
                .load(qrUri)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(binding.qrImageView)
        }
        fixSoftKeyboardLayout()
    }
}
