/*
 * Shows the restaurant's ordering tables in one list, with an "add table" button row above them,
 * and passes user actions and child dialog results on to TablesViewModel. onViewCreated registers
 * result handlers by request key; each one reads its Bundle and starts view model work in
 * viewModelScope. It then wires the toolbar, observes LiveData through handler objects that hold
 * this fragment, and collects flows only while the view is started. The canEdit field and
 * toggleListener are shared between the top auto-accept switch collector and each row's bind, so
 * autoAcceptOrder decides whether active tables can be switched off.
 */
package app.tableorder

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.asFlow
import androidx.recyclerview.widget.ConcatAdapter
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.base.BaseViewModelFragment
import app.base.BaseViewModelFragment.ObserverAdapter
import app.base.diffCallback
import app.base.setInputText
import extensions.setOnClick as setClickListener
import viewbinding.ViewBindingDelegate
import app.core.parse.adapter
import app.core.parse.oneItemAdapter
import app.core.parse.setChildFragmentResultHandler
import app.payment.PaymentProvider
import app.payment.methods.PaymentMethodsSheet
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.TableOrdering
import com.garmevia.dralarix.databinding.FragmentTableOrderingBinding
import com.garmevia.dralarix.databinding.ItemButtonAddBinding
import com.garmevia.dralarix.databinding.ItemTableBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class TableOrderingFragment :
    BaseViewModelFragment(R.layout.fragment_table_ordering) {

    override val viewModel: TablesViewModel by viewModel()
    /**
     * Starts true and is overwritten by every autoAcceptOrder emission. Row bind reads it, so rows
     * bound before the first emission treat editing as allowed.
     */
    var canEdit = true
    var isLoaded = false

    val binding: FragmentTableOrderingBinding by ViewBindingDelegate(FragmentTableOrderingBinding::class.java, this)

    private val addButtonAdapter = oneItemAdapter<ItemButtonAddBinding>(
        {
            addButton.apply {
                text = getString(R.string.add_table)
                setClickListener(CreateTableDialogReference(this@TableOrderingFragment))
            }
        },
        ItemButtonAddBinding::inflate
    )

    /**
     * The lambda passed to diffCallback compares two tables only by name.
     */
    val tableAdapter = adapter<ItemTableBinding, TableOrdering.Table>(
        inflate = ItemTableBinding::inflate,
        diffCallback = diffCallback<TableOrdering.Table> { it.first.name == it.second.name },
        bind = {
            tableName.text = it.name
            statusSwitch.run {
                // Recycled rows still carry the listener for their previous table. Clearing it
                // stops the programmatic isChecked change from firing that listener. The listener
                // for the current table is attached at the end of bind.
                setOnCheckedChangeListener(null)
                isChecked = it.isActive
                // An inactive table's switch is always enabled so it can be turned on. An active
                // table's switch is enabled only while canEdit is true.
                isEnabled = !it.isActive || canEdit
            }

            tvQrCode.setClickListener(ShowQrTypeDialogAction(it, this@TableOrderingFragment))
            root.setClickListener(OpenEditTableAction(it, this@TableOrderingFragment))
            statusSwitch.setOnCheckedChangeListener(TableCheckedChangeListener(it, this@TableOrderingFragment))
        }
    )

    /**
     * Adapter order fixes the layout: the add button comes first, then the tables.
     */
    private val concatAdapter = ConcatAdapter(addButtonAdapter.value, tableAdapter.value)

    val toggleListener = ActiveSwitchListener(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each key is checked on its own, so one bundle holding several keys starts several jobs.
        // They run in viewModelScope, so they outlive this view.
        setChildFragmentResultHandler("TableOrdering", { val bundle = this
            (bundle.get("delete") as? TableOrdering.Table)
                ?.let { table -> viewModel.viewModelScope.launch { DeleteTableCoroutine(viewModel, table).run() } }
            (bundle.get("add") as? TableOrdering.Table)
                ?.let { table -> viewModel.viewModelScope.launch { viewModel.addTable(table) } }
            (bundle.get("update") as? TableOrdering.Table)
                ?.let { table -> viewModel.viewModelScope.launch { updateTableStatus(viewModel, table) } }
        })

        setChildFragmentResultHandler("CreateTables", { val bundle = this
            // getInt returns 0 when "count" is absent.
            val count = bundle.getInt("count")
            viewModel.viewModelScope.launch { LoadTableListCoroutine(viewModel, count).run() }
        })

        setChildFragmentResultHandler("ShareQrCode", { val bundle = this
            (bundle.get("uri") as? Uri)?.let { uri ->
                val tableName = bundle.getString("table_name").orEmpty()
                // A single table is shared here, so is_all_tables is false and activity_type is
                // empty.
                Analytics.logEvent(AnalyticsEvent.TABLE_ORDERING_QR_ACCESSED, mapOf(
                    "table_name" to tableName,
                    "is_all_tables" to false,
                    "activity_type" to ""))
                startActivity(Intent.createChooser(Intent().apply {
                    action = Intent.ACTION_SEND
                    // If the extension is missing or is not pdf or png, type stays unset.
                    // return@let leaves only the let, so the intent still gets its stream and
                    // flag.
                    bundle.getString("extension")?.let { extension ->
                        type = when (extension) {
                            "pdf" -> "application/pdf"
                            "png" -> "image/png"
                            else -> return@let
                        }
                    }
                    putExtra(Intent.EXTRA_STREAM, uri)
                    // Lets the app chosen in the chooser read the content URI.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }, getString(R.string.share)))
            }
        })

        // Navigates to the destination stored under the user's store payment settings.
        setChildFragmentResultHandler("EnableDralarixPay", { viewModel.productRepository.navigateTo(viewModel.userRepository.store.payments.dralarixPay) })

        setChildFragmentResultHandler("PaymentMethods", { val bundle = this
            bundle.getParcelableArrayList<PaymentProvider>("selected")?.let { selected ->
                viewModel.selectedPaymentMethods.value = selected
                // Reloads using the current table count, or 0 if tables have not been loaded.
                val count = viewModel.tables.value?.size ?: 0
                viewModel.viewModelScope.launch { LoadTableListCoroutine(viewModel, count).run() }
            }
        })

        binding.toolbar.apply {
            setNavigationOnClickListener { activity?.onBackPressed() }
            setOnMenuItemClickListener(TableMenuListener(this@TableOrderingFragment))
        }
        binding
        viewModel.isTableOrderingActive.observe(viewLifecycleOwner, ObserverAdapter(SetAvailabilityLambda(this)))
        viewModel.hasTablesLiveData.observe(viewLifecycleOwner, ObserverAdapter(ToolbarMenuLambda(this)))
        viewModel.multipleTablesLiveData.observe(viewLifecycleOwner, ObserverAdapter(CannotRemoveDialogLambda(this)))
        viewModel.autoAcceptLiveData.observe(viewLifecycleOwner, ObserverAdapter(CreateTablesDialogLambda(this)))
        viewModel.canDeactivateTables.observe(viewLifecycleOwner, ObserverAdapter(RefreshAdapterLambda(this)))
        viewModel.filteredTables.observe(viewLifecycleOwner, ObserverAdapter(ShowTableListLambda(this)))
        viewModel.tableNameLiveData.observe(viewLifecycleOwner, ObserverAdapter(ShowQrCodeDialogLambda(this)))
        viewModel.tableLiveData.observe(viewLifecycleOwner, ObserverAdapter(OpenPdfLambda(this)))

        // launchWhenStarted pauses collection while the view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.selectedPaymentMethodsText.collect { value -> binding.paymentMethods.setInputText(value) }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The empty placeholder is shown exactly when hasTablesLiveData emits false.
            viewModel.hasTablesLiveData.asFlow().collect { visible ->
                binding.emptyContent.root.isVisible = !visible
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.autoAcceptOrder.collect { active ->
                binding.statusSwitch.apply {
                    // Update the switch without triggering the toggle listener
                    setOnCheckedChangeListener(null)
                    isChecked = active
                    setOnCheckedChangeListener(toggleListener)
                }
                // Set after the switch update. Rows bound after this point use the new value.
                canEdit = active
            }
        }

        binding.content.adapter = concatAdapter
        // This is the first attachment. The autoAcceptOrder collector detaches and reattaches it
        // on each emission.
        binding.statusSwitch.setOnCheckedChangeListener(toggleListener)
        binding.emptyContent.addTable.setClickListener {
            CreateTablesDialog().show(childFragmentManager, "create_tables_dialog")
        }

        // Every text change writes searchQuery directly.
        binding.searchView.setOnTextChange(viewModel.searchQuery::setValue)

        binding.advancedSettingsTitle.setOnClickListener(AdvancedSettingsClickListener(this, binding))

        binding.paymentMethods.editText?.apply {
            // Not focusable, so the field cannot be typed into. A click instead opens the sheet
            // preset with the current selection, and the choice comes back through the
            // "PaymentMethods" handler.
            isFocusable = false
            setClickListener { PaymentMethodsSheet.newInstance(viewModel.selectedPaymentMethods.value).show(childFragmentManager,"select_payment")
            }
        }
    }

}
