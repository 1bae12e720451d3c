/*
 * Shows the merchant's QR code in a bottom sheet. An authorized Glide request fetches the image
 * from the base URL. The stored merchant supplies the link text and two background tints. The
 * toolbar's share action captures the container as a bitmap and shares it. All three services are
 * resolved lazily on first use in onViewCreated.
 */
package dialogs

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogQrCodeBinding
import android.os.Looper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.core.resource.SessionStore
import app.core.resource.ShopPreferences
import app.core.resource.UrlPreferences
import app.core.parse.BitmapSaver
import viewbinding.ViewBindingDelegate

class QrCodeDialog : BottomSheetDialogFragment() {

    private val bindingDelegate = ViewBindingDelegate(DialogQrCodeBinding::class.java, this)
    private val binding by bindingDelegate

    /**
     * Each lazy is synchronized, so concurrent first reads still resolve the service only once.
     */
    private val storeSession: ShopPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        androidx.lifecycle.m0_2.a(this).get(ShopPreferences::class, null, null)
    }
    private val authProvider: SessionStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        androidx.lifecycle.m0_2.a(this).get(SessionStore::class, null, null)
    }
    private val baseUrlProvider: UrlPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        androidx.lifecycle.m0_2.a(this).get(UrlPreferences::class, null, null)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(
            requireContext(),
            theme
        )
        // Opened fully expanded.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater
            .inflate(R.layout.dialog_qr_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.apply {
            setNavigationOnClickListener {
                dismiss()
            }
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_share -> {
                        // Sharing happens inside the capture callback. If no URI comes back from
                        // saving the bitmap, nothing is shared and no error is shown.
                        BitmapSaver.captureLayout(binding.container, requireDialog().window!!, Looper.getMainLooper()) {
                            val context = requireContext()
                            val uri = BitmapSaver.saveBitmapToShareUri(context, it)
                            if (uri != null) {
                                BitmapSaver.shareImage(this@QrCodeDialog, uri)
                            }
                        }
                        // Returning true marks the share item as handled, and any other item id
                        // falls through to false.
                        true
                    }

                    else -> false
                }
            }
        }

        val baseUrl = baseUrlProvider.getBaseUrl()
        // The path has no leading slash, so the stored base URL must end with one or the two parts
        // run together.
        val url = baseUrl + "api/v1/shopify/merchant/download_qr_code/"
        val builder = LazyHeaders.Builder()
        // The token is sent as the Authorization value exactly as stored, with no scheme prefix
        // added here.
        val token = authProvider.getAuthTokenSuspend()
        builder.addHeader("Authorization", token)
        val headers = builder.build()
        val glideUrl = GlideUrl(url, headers)
        // DiskCacheStrategy.NONE keeps the image out of the disk cache, so each opening downloads
        // the code again instead of reusing a stored file for the same URL.
        Glide
            .with(requireContext())
            .load(glideUrl)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.ivQrCode)

        val merchant = storeSession.getMerchant()
        if (null != merchant) {
            val storeUrl = merchant.storeUrl
                .replace("https://", "")
            binding.tvLink.text = storeUrl

            // Missing styles fall back to white. A string that Color.parseColor cannot read throws
            // IllegalArgumentException here.
            val topBarColor = merchant.globalStyles?.topBarColor ?: "#ffffff"
            val topBarTintList = ColorStateList.valueOf(Color.parseColor(topBarColor))
            binding.vTopBg.apply {
                backgroundTintList = topBarTintList
            }

            val backgroundColor = merchant.globalStyles?.backgroundColor ?: "#ffffff"
            val bottomTintList = ColorStateList.valueOf(Color.parseColor(backgroundColor))
            binding.vBottomBg.apply {
                backgroundTintList = bottomTintList
            }
        }
    }

}
