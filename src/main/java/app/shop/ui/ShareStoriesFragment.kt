/*
 * Shows a store card over a web page loaded from an injected URL, and lets the user switch the
 * card between two looks and capture the container as a bitmap. onViewCreated sets up the WebView
 * and both buttons, applies the first style, then collects four view-model flows that fill in the
 * store name, link and colors. The view model's busy flag is the shared state: the change button
 * flips it, and applyCardStyles reads it to choose between a flat black-stroked style and an
 * elevated white-stroked one. When the page finishes loading, the share button is enabled and the
 * progress bar is hidden.
 */
package app.shop.ui

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.base.AppViewModel
import app.base.BaseViewModelFragment
import app.base.dpToPx
import extensions.setOnClick as onClick
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentShareStoriesBinding
import fonts.FontLoader
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import app.core.parse.BitmapSaver
import app.core.parse.ColorResolver
import viewbinding.ViewBindingDelegate

class ShareStoriesFragment : BaseViewModelFragment(R.layout.fragment_share_stories) {

    override val viewModel: StoreInfoViewModel by viewModel()
    private val binding: FragmentShareStoriesBinding by ViewBindingDelegate(FragmentShareStoriesBinding::class.java, this)


    /**
     * Reads busy once at the start, so it must run after the flag changes. When busy is true, the
     * card gets a 2dp black stroke and 2dp margins, no elevation, visible black shadows, a hidden
     * gradient, the turismo font and a black search icon. When busy is false, it gets a 5dp white
     * stroke and margins, 10dp elevation, the inter font and the tertiary tint.
     */
    fun applyCardStyles() {
        val busy = viewModel.busy.value
        with(binding) {
            with(materialCard) {
                with(content) {
                    if (busy) {
                        strokeColor = Color.BLACK
                        strokeWidth = 2.dpToPx()
                        // The cast assumes content sits in a FrameLayout. Assigning layoutParams
                        // back makes the view lay out again with the new margins.
                        with(layoutParams as FrameLayout.LayoutParams) {
                            setMargins(2.dpToPx(), 2.dpToPx(), 2.dpToPx(), 2.dpToPx())
                            layoutParams = this
                        }
                        cardElevation = 0f
                    } else {
                        strokeColor = Color.WHITE
                        strokeWidth = 5.dpToPx()
                        with(layoutParams as FrameLayout.LayoutParams) {
                            setMargins(5.dpToPx(), 5.dpToPx(), 5.dpToPx(), 5.dpToPx())
                            layoutParams = this
                        }
                        cardElevation = 10.dpToPx().toFloat()
                    }
                }
            }
            with(storeLinkCard) {
                if (busy) {
                    strokeColor = Color.BLACK
                    strokeWidth = 2.dpToPx()
                    cardElevation = 0f
                } else {
                    // The stroke color is left as it was, because a zero width draws no stroke.
                    strokeWidth = 0.dpToPx()
                    cardElevation = 10.dpToPx().toFloat()
                }
            }
            with(blackContentShadow) {
                visibility = if (busy) View.VISIBLE else View.GONE
            }
            with(blackLinkShadow) {
                visibility = if (busy) View.VISIBLE else View.GONE
            }
            gradient.visibility = if (busy) View.GONE else View.VISIBLE
            storeNameText.typeface = FontLoader.load(
                if (busy) R.font.turismo_demi_bold else R.font.inter_semi_bold, requireContext()
            )
            searchIcon.imageTintList =
                ColorStateList.valueOf(if (busy) Color.BLACK else ColorResolver.resolveColor(R.color.tertiary, requireContext()))
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Makes WebView draw the whole document instead of only the visible part, so a capture
            // can include content that is off screen.
            webView.post { WebView.enableSlowWholeDocumentDraw() }
            with(webView.settings) {
                javaScriptEnabled = true
                databaseEnabled = true
                domStorageEnabled = true
                // Appends a marker to the default user agent, so the loaded page receives both.
                userAgentString = "${webView.settings.userAgentString} storeapp"
                javaScriptCanOpenWindowsAutomatically = true
            }
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // Binding access can fail if this callback arrives after the view is gone.
                    // runCatching drops that failure.
                    runCatching {
                        binding.shareButton.isEnabled = true
                        binding.progressBar.setVisibility(View.GONE)
                    }
                }
            }
            webView.webChromeClient = WebChromeClient()
            // The page URL is resolved from Koin under the "shop_url" qualifier.
            webView.loadUrl(get<String>(named("shop_url")))
            toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
            shareButton.onClick {
                // Captures the container using the activity's window and main looper, and passes
                // the result to SaveBitmapLambda.
                BitmapSaver.captureLayout(
                    layout = container,
                    window = requireActivity().window,
                    looper = requireActivity().mainLooper,
                    function = SaveBitmapLambda(this@ShareStoriesFragment))
            }
            changeButton.onClick {
                // The flag flips before the animations start, so the later restyle sees the new
                // value.
                viewModel.busy.value = !viewModel.busy.value
                runCatching {
                    // If loading or casting the animator fails, the flip is skipped without a
                    // crash, and the toggled flag stays as it is.
                    val flipOut = AnimatorInflater.loadAnimator(container.context, R.animator.flip_out) as AnimatorSet
                    flipOut.setTarget(container)
                    flipOut.start()
                    // Restyle the cards once the card has flipped away
                    flipOut.addListener(FlipAnimatorListener(this@ShareStoriesFragment, container))
                }
                runCatching {
                    val rotation = AnimatorInflater.loadAnimator(spinIcon.context, R.animator.rotation) as AnimatorSet
                    rotation.setTarget(spinIcon)
                    rotation.start()
                }
            }
        }
        // Styles the card for the current busy value before any flow emits.
        applyCardStyles()
        with(viewModel) {
            // launchWhenStarted pauses collection while the view is below STARTED. collectLatest
            // cancels an unfinished block when a newer value arrives.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                storeNameFlow.collectLatest {
                    binding.storeNameText.text = it
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                storeUrlFlow.collectLatest {
                    binding.storeLinkText.text = it
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                backgroundColorFlow.collectLatest {
                    // Color.parseColor throws on strings it cannot read, so the flow must emit
                    // values such as "#FF0000". The gradient runs from transparent at the top to
                    // that color at the bottom, the same color as the container, so the two meet
                    // without a seam.
                    val listOfColors = intArrayOf(Color.TRANSPARENT, Color.parseColor(it))
                    val gradientDrawable = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        listOfColors
                    )
                    binding.gradient.background = gradientDrawable
                    binding.container.setBackgroundColor(Color.parseColor(it))
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                topBarColorFlow.collectLatest {
                    // The same parsing rule applies here: an unreadable color string throws.
                    binding.topBarColor.setBackgroundColor(Color.parseColor(it))
                }
            }
        }
    }
}
