/*
 * Bottom sheet that pages through product images, with a toolbar to close it, make the shown image
 * primary or delete it. Callers set viewModel, images and initialImage before the view is created,
 * and later code reads them with !!. The pager, title updater and menu listener share one binding,
 * so the current page sets both the title and the image a menu action touches.
 */
package gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import core.applyEdgeToEdge
import app.productedit.ProductEditViewModel
import app.product.ImageFile
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogProductGalleryBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate

class GalleryDialog: BottomSheetDialogFragment() {

    private val bindingDelegate = ViewBindingDelegate(DialogProductGalleryBinding::class.java, this)
    private val binding by bindingDelegate

    var viewModel: ProductEditViewModel? = null
    var images: List<ImageFile>? = null
    var initialImage: ImageFile? = null
    /**
     * Called after set as primary and before the sheet closes; by default it does nothing.
     */
    var onPrimaryChanged: () -> Unit = NoOpAction

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_product_gallery, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These fields are not saved in the Bundle, so if any is missing the sheet closes at once
        // instead of showing.
        if (viewModel == null || images == null || initialImage == null) {
            dismiss()
            applyEdgeToEdge()
            return
        }
        // Toolbar
        val title = String.format(
            "",
            images!!.size,
        )
        binding.toolbar.apply {
            this.title = title
            setNavigationOnClickListener(CloseClickListener(this@GalleryDialog))
            setOnMenuItemClickListener(MenuClickListener(binding, this@GalleryDialog))
        }
        // Viewpager
        val adapter = GalleryPagerAdapter(images!!)
        binding.viewPager.apply {
            this.adapter = adapter
            // Page indicator
            registerOnPageChangeCallback(PageTitleUpdater(binding, this@GalleryDialog))
            // Scroll to selected image
            val index = images!!.indexOf(initialImage)
            // Posted to the view's queue so the jump happens after this setup returns, without
            // animation; an initialImage at index 3 opens on the fourth page.
            post(DeferredScrollTask(index, 0, binding))
        }
        applyEdgeToEdge()
    }

    companion object

    private object NoOpAction : () -> Unit {
        override fun invoke() { /* No-op */ }
    }

    private class PageTitleUpdater(
        private val binding: DialogProductGalleryBinding,
        private val dialog: GalleryDialog,
    ) : ViewPager2.OnPageChangeCallback() {

        /**
         * Shows a one-based count: position 2 of 5 images reads "3/5".
         */
        override fun onPageSelected(position: Int) {
            binding.toolbar.setTitle(
                "${position + 1}/${dialog.images!!.size}"
            )
        }
    }
}
