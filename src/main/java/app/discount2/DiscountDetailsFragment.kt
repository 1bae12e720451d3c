/*
 * Shows one discount's details. The view model is built from the "discount" argument, and its
 * flows are collected while the view is started to fill the toolbar, text fields, status switch,
 * delete menu item and info list. Toolbar navigation, toolbar menu and switch changes are routed
 * to separate listener classes that call back into this fragment. The share button shares the view
 * model's share text.
 */
package app.discount2

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.core.parse.adapter as adapterOf
import app.base.BaseViewModelFragment
import extensions.setOnClick as onClick
import app.base.share
import viewbinding.ViewBindingDelegate as FragmentViewBindingDelegate
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentDiscountDetailsBinding
import com.garmevia.dralarix.databinding.ItemDiscountInfoBinding
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DiscountDetailsFragment : BaseViewModelFragment(R.layout.fragment_discount_details) {

    /**
     * Koin passes the raw "discount" argument value to the view model; requireArguments throws if
     * the fragment has no arguments.
     */
    override val viewModel: DiscountDetailViewModel by viewModel {
        parametersOf(requireArguments().get("discount"))
    }

    val binding: FragmentDiscountDetailsBinding by FragmentViewBindingDelegate(FragmentDiscountDetailsBinding::class.java, this)

    /**
     * Each item is a title/value pair, destructured into the two text views of one row.
     */
    val infoAdapter = adapterOf<ItemDiscountInfoBinding, Pair<String, String>>({ inflater, _, _ -> ItemDiscountInfoBinding.inflate(inflater) }, bind = { (title, value) -> tvTitle.text = title; tvValue.text = value })



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this))
        binding.toolbar.setOnMenuItemClickListener(ToolbarMenuListener(this))
        binding.rvDiscountInfo.adapter = infoAdapter.value
        binding.btnShare.onClick {
            share(viewModel.shareText)
        }
        // launchWhenStarted pauses collection while the view is below STARTED, and the scope ends
        // with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.titleFlow.collectLatest {
                binding.toolbar.title = it
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.createdAtFlow.collectLatest {
                binding.tvCreatedDate.text = it
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.statusFlow.collectLatest {
                binding.status.text = it
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.isActiveFlow.collectLatest {
                // The listener is removed while isChecked is set, so a value pushed from the view
                // model does not reach StatusCheckedChangeListener as a user change.
                binding.statusSwitch.setOnCheckedChangeListener(null)
                binding.statusSwitch.isChecked  = it
                binding.statusSwitch.setOnCheckedChangeListener(StatusCheckedChangeListener(this@DiscountDetailsFragment))
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.isNotExpiredFlow.collectLatest {
                // Delete is shown and enabled only when isNotExpiredFlow emits false; the safe
                // call skips a menu without that item.
                binding.toolbar.menu.findItem(R.id.delete)?.isEnabled = it.not()
                binding.toolbar.menu.findItem(R.id.delete)?.isVisible = it.not()
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.salesFlow.collectLatest { sales ->
                binding.tvSales.text = sales
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.usesFlow.collectLatest {
                binding.tvTimeUsedValue.text = it
            }
        }


        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.detailsFlow.collectLatest { list ->
                infoAdapter.value.submitList(list)
            }
        }

    }

    companion object

}
