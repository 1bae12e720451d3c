/*
 * Shows the products that need a weight, below a header row whose switch turns on one weight for
 * all products. The view model's products, weightEnabled and selectedUnit flows feed two adapters,
 * and a ConcatAdapter joins them. Edits go back through small listener classes: the toggle and the
 * text watchers write to the view model, while the unit pickers change the product and call notify
 * to rebind its row. Products with combinations are edited only in a child dialog, and its
 * fragment result triggers the same rebind. Save starts saveWeights in the view model's scope.
 */
package app.delivery.weight

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import app.base.BaseViewModelFragment
import extensions.setOnClick
import app.base.setInputText as setText
import app.core.parse.adapter
import app.core.parse.oneItemAdapterWithData
import app.core.parse.refresh
import app.core.parse.setChildFragmentResultHandler
import app.core.resource.ResourceProvider
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.WeightRequiredProduct
import com.garmevia.dralarix.databinding.FragmentDeliverySDeliveryProductWeightBinding
import com.garmevia.dralarix.databinding.ItemSDeliveryAllProductBinding
import com.garmevia.dralarix.databinding.ItemSDeliveryProductBinding
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.ViewBindingDelegate

class DeliveryProductWeightFragment : BaseViewModelFragment(R.layout.fragment_delivery_s_delivery_product_weight) {

    override val viewModel: CalculatorViewModel by viewModel()
    private val binding by ViewBindingDelegate(FragmentDeliverySDeliveryProductWeightBinding::class.java, this)
    private val resourceProvider: ResourceProvider by inject()

    /**
     * Each bind fills a recycled row for one product; the two branches below must undo each
     * other's listeners and drawables.
     */
    val productAdapter by adapter(
        inflate = ItemSDeliveryProductBinding::inflate,
        bind = { product: WeightRequiredProduct ->
            name.text = product.title

            Glide.with(image).load(product.image ?: "").placeholder(R.drawable.product_placeholder).into(image)

            weightInputLayout.apply {
                (editText?.tag as? TextWatcher)?.let { editText?.removeTextChangedListener(it) }
                // The tagged watcher is removed above because rows are recycled; otherwise setText
                // here would fire the previous product's watcher with this product's weight.
                if (product.combinations.isNullOrEmpty()) { //No Combinations

                    // A null weight gives an empty field, so the placeholder shows.
                    setText(product.weight?.toString() ?: "")
                    placeholderText = resourceProvider.getString(R.string.s_delivery_weight_placeholder)
                    suffixText = product.weightUnit?.label

                    suffixTextView.apply {
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
                        compoundDrawableTintList = ColorStateList.valueOf(context.getColor(R.color.colorPrimary))
                        // This picker changes only this product's unit, not the shared unit in the
                        // header.
                        setOnClick(ProductWeightUnitPicker(product, this@DeliveryProductWeightFragment))
                    }
                    // The watcher is kept in the tag so the next bind can remove it, and it is
                    // added after setText so the initial text does not trigger it.
                    editText?.addTextChangedListener(ProductWeightTextWatcher(product).also { editText?.tag = it })
                    editText?.isEnabled = true
                    // Clears a row click left over from the combinations branch on a recycled
                    // view.
                    root.setOnClickListener(null)

                } else { //Combinations

                    // The lightest variant is shown only when every variant has a weight
                    val noWeightCombination = product.combinations.any { it.weight == null }
                    // The `!!` holds because every weight was checked non-null. Example:
                    // combinations weighing 2 and 0.5 format from_x_weight_unit with 0.5 and that
                    // combination's unit label. A single null weight gives an empty field.
                    setText(if (!noWeightCombination) product.combinations.minBy { it.weight!! }.let {
                        resourceProvider.getString(R.string.from_x_weight_unit, it.weight, it.weightUnit?.label)
                    } else "")

                    placeholderText = resourceProvider.getString(R.string.s_delivery_variants_weight_placeholder)
                    // Shows the variant count as a plural, e.g. three combinations use the
                    // quantity string for 3.
                    suffixText = resourceProvider.getQuantityString(R.plurals.variants, product.combinations.size)

                    suffixTextView.apply {
                        // Removes the arrow that a no-combinations bind may have set on this
                        // recycled view.
                        this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        setOnClick(VariantsWeightDialogOpener(product, this@DeliveryProductWeightFragment))
                    }
                    // Variant weights are edited only in the dialog, never inline: the row opens it.
                    editText?.isEnabled = false
                    root.setOnClick(VariantsWeightDialogOpener(product, this@DeliveryProductWeightFragment))
                }

                refresh()
            }

        }
    )

    /**
     * The header is a single item whose data is a nullable Boolean; null counts as off.
     */
    val allProductAdapter by oneItemAdapterWithData(inflater = ItemSDeliveryAllProductBinding::inflate, onBind = { enabled: Boolean? ->
        switchAllProduct.run {
            // The listener is removed before isChecked is set, so this bind does not write the
            // value back into weightEnabled through WeightToggleListener.
            setOnCheckedChangeListener(null)

            isChecked = enabled ?: false
            setOnCheckedChangeListener(WeightToggleListener(this@DeliveryProductWeightFragment))
        }

        weightInputLayout.apply {
            // When on, the field shows and the divider hides; when off, it is the other way round.
            visibility = if (enabled ?: false) View.VISIBLE else View.GONE
            divider.visibility = if (enabled ?: false) View.GONE else View.VISIBLE
            if (enabled == true) {
                (editText?.tag as? TextWatcher)?.let { editText?.removeTextChangedListener(it) }
                // The text comes from weightText before the watcher is attached, so restoring it
                // does not trigger an edit.
                setText(viewModel.weightText.value)
                suffixText = viewModel.selectedUnit.value.label

                suffixTextView.apply {
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
                    compoundDrawableTintList = ColorStateList.valueOf(context.getColor(R.color.colorPrimary))
                    setOnClick(AllProductWeightUnitPicker(this@DeliveryProductWeightFragment))
                }
                editText?.addTextChangedListener(WeightTextWatcher(this@DeliveryProductWeightFragment).also { editText?.tag = it })
                refresh()
            }
        }
    })

    /**
     * The header comes first, then the product rows.
     */
    val concatAdapter = ConcatAdapter(allProductAdapter, productAdapter)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebinds the product whose variant weights were edited in the child dialog
        childFragmentManager.setFragmentResultListener("SDeliveryVariantWeight", this) { _, bundle ->
            (bundle["product"] as? WeightRequiredProduct)?.let(::notify)
        }

        binding.toolbar.setNavigationOnClickListener {
            // This call resolves to the member findNavController below, not the navigation
            // extension, because Kotlin prefers a member over an extension.
            findNavController().navigateUp()
        }

        binding.rvProducts.adapter = concatAdapter

        binding.btnSave.setOnClick {
            // Runs in viewModelScope, so saving continues even if this view is destroyed.
            viewModel.viewModelScope.launch {
                viewModel.saveWeights()
            }
        }

        // launchWhenStarted pauses collection while the view is below STARTED, so the list is not
        // updated when the screen is not started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.products.collect {
                productAdapter.submitList(it)

            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.weightEnabled.collect {
                // Setting data rebinds the header, which shows or hides the shared weight field.
                allProductAdapter.data = it
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.selectedUnit.collect {
                // Only the header shows the shared unit, so a unit change rebinds just its single
                // item, position 0.
                allProductAdapter.notifyItemChanged(0)
            }
        }

    }

    /**
     * Finds the row by product id in the current list and rebinds it. For example, a match at
     * index 3 calls notifyItemChanged(3). A product not in the list gives -1, and nothing happens.
     */
    fun notify(product: WeightRequiredProduct) {
        productAdapter.currentList.indexOfFirst { item -> item.id == product.id }.takeIf { it >= 0 }?.let(productAdapter::notifyItemChanged)
    }

    /** The toolbar's way up goes through the app's back handling: no NavHost holds this screen. */
    fun findNavController() = app.base.UpNavigator(this)
}
