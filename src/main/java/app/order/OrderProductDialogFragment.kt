/*
 * Shows one order product in a full-screen dialog: title, subtitle, price, quantity, modifiers and
 * image, with two cards that scale and fade in each time it starts. The product is read lazily
 * from the "content" argument, so that argument must be set before the view is built. Remove hands
 * the product back through the parent fragment manager under the "OrderProductActions" key, then
 * closes the dialog.
 */
package app.order

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.View
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import extensions.setOnClick
import viewbinding.ViewBindingDelegate
import androidx.core.os.bundleOf
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogOrderProductItemBinding
import app.order.model.OrderProduct
import com.bumptech.glide.Glide

class OrderProductDialogFragment : DialogFragment(R.layout.dialog_order_product_item) {

    private val binding by ViewBindingDelegate(DialogOrderProductItemBinding::class.java, this)
    /**
     * Throws if no arguments were set, and the cast fails if "content" holds something other than
     * an OrderProduct.
     */
    val product: OrderProduct by lazy { requireArguments().get("content") as OrderProduct }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here in onCreate, before the dialog itself is created.
        setStyle(STYLE_NO_TITLE, R.style.FullscreenDialog)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so the cards animate again when the dialog comes back.
        this.animateCard(this.binding.cardView)
        this.animateCard(this.binding.cardView2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A tap outside the cards closes the dialog.
        this.binding.root.setOnClickListener { dismiss() }
        this.binding.name.text = this.product.title
        this.binding.subtitle.text = this.product.subtitle
        this.binding.price.text = this.product.price
        this.binding.quantity.text = this.product.quantity
        // The modifier titles are joined with the default ", " separator.
        this.binding.tvModifiers.text = this.product.modifiers.joinToString { mod -> mod.modifierTitle }
        this.binding.tvModifiers.visibility = if (this.product.modifiers.isEmpty())
            View.GONE
        else
            View.VISIBLE

        this.binding.image.let {
            Glide.with(it)
                .load(this.product.image)
                .placeholder(R.drawable.product_placeholder)
                .into(it)
        }
        this.binding.btnRemove.setOnClick {
            // The listener for this key reads the product under "remove".
            this.parentFragmentManager.setFragmentResult(
                "OrderProductActions",
                bundleOf(
                    "remove" to this.product
                )
            )
            dismiss()
        }

    }

    // Scales and fades the card in.
    private fun animateCard(view: CardView) {
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 0f, 1f),
            PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        ).apply {
            // 200 ms, from zero scale and opacity to full.
            duration = 200
            start()
        }
    }

    companion object
}
