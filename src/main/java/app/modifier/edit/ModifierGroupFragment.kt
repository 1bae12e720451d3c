/*
 * Shows the edit screen for one modifier group and keeps its views in step with the view model's
 * state flows. User input such as title text, the active switch, the min and max pickers, drag
 * reordering, and adding, linking or deleting modifiers is written into view model state or sent
 * to view model methods. Collectors started with the view lifecycle push each flow back to the
 * toolbar, inputs, switch and modifier list. Saving asks for confirmation only when the group is
 * editable and differs from the stored one, and view model messages open a dialog whose confirm
 * action refreshes the data.
 */
package app.modifier.edit

import app.modifier.AddModifierDialog
import app.analytics.AnalyticsEvent
import app.analytics.Analytics
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.ItemTouchHelper
import app.base.BaseViewModelFragment
import app.base.formatPrice
import extensions.setOnClick
import app.base.ViewUtils
import app.core.parse.ColorResolver
import app.core.parse.InputLayoutUtils
import app.core.parse.adapter
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Currency
import com.garmevia.dralarix.data.model.Modifier
import com.garmevia.dralarix.databinding.FragmentModifierGroupBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.reorder.ItemMoveCallback
import viewbinding.ViewBindingDelegate

class ModifierGroupFragment : BaseViewModelFragment(R.layout.fragment_modifier_group) {

    /**
     * The view model receives the group, the is_new flag and the product name in this order; with
     * no arguments bundle all three are null.
     */
    override val viewModel by viewModel<ModifierGroupViewModel> {
        parametersOf(
            arguments?.get("group"),
            arguments?.getBoolean("is_new"),
            arguments?.getString("product_name")
        )
    }

    /**
     * Public alias of the view model, read by RefreshAction to call refresh.
     */
    val vm: ModifierGroupViewModel
        get() = viewModel

    /**
     * Suggestion clicks look up their position in this list, so it must hold the suggestions in
     * the order they are shown; a position past its end is ignored.
     */
    var allModifiers: List<Modifier> = emptyList()

    val binding by ViewBindingDelegate(FragmentModifierGroupBinding::class.java, this)

    private val storeSettings: Currency by inject()

    /**
     * Each row is bound with its ItemModifierBinding as receiver, so title, additionalPrice,
     * deleteButton and root are that row's own views.
     */
    val adapter by adapter(ItemModifierInflater) { item: Modifier ->
        title.text = item.title

        // A missing or non-numeric price counts as zero, so null or "abc" both become 0.0 and are
        // shown as "+ " followed by zero formatted in the injected currency.
        val price = item.additionalPrice?.toDoubleOrNull() ?: 0.0
        val priceText = "+ " + price.formatPrice(storeSettings)

        // Inactive modifiers keep the price text but add the dot separator and the disabled status
        // in red; active ones show only the price text.
        additionalPrice.text = if (!item.isActive) {
            buildSpannedString {
                append(priceText)
                append(" ${getString(R.string.dot)} ")
                color(ColorResolver.resolveColor(R.color.red, requireContext())) {
                    append(getString(R.string.status_disabled))
                }
            }
        } else {
            priceText
        }

        // Removal runs only from the positive button; cancelling leaves the list as it is.
        deleteButton.setOnClick {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.dialog_delete_modifier_title)
                .setMessage(R.string.dialog_delete_modifier_msg)
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .setPositiveButton(R.string.delete) { _, _ ->
                    viewModel.removeModifier(item)
                }.show()
        }

        root.setOnClick {
            // The edited modifier is saved on the server (or deleted there) and then replaces the
            // existing entry instead of adding a duplicate.
            AddModifierDialogOpener(item, this@ModifierGroupFragment).invoke()
        }
    }

    /**
     * Lazy, so the activity and adapter are first touched when onViewCreated attaches it to the
     * list.
     */
    private val itemTouchHelper by lazy {
        ItemTouchHelper(
            ItemMoveCallback(requireActivity(), adapter) { start, end ->
                val modifiers = viewModel.modifiersState.value.toMutableList()
                // Moves the dragged item by removing and reinserting it: for [A, B, C] with start
                // 0 and end 2, removal gives [B, C] and insertion at 2 gives [B, C, A]. Assigning
                // a new list emits through modifiersState, whose collector below resubmits it to
                // the adapter.
                modifiers.add(end, modifiers.removeAt(start))
                viewModel.modifiersState.value = modifiers
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding

        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_help -> {
                    // A group without an id opens the help page for creating a group; any other
                    // group opens the details page.
                    val helpUrl = if (viewModel.groupId == null) {
                        R.string.help_center_create_modifier_group
                    } else {
                        R.string.help_center_modifier_group_details
                    }
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(getString(helpUrl))
                        )
                    )
                    true
                }
                R.id.action_delete -> {
                    // Launched in the view model's scope, so the deletion is not cancelled when
                    // this fragment's view is destroyed.
                    viewModel.viewModelScope.launch { DeleteModifierGroupJob(viewModel).run() }
                    true
                }
                else -> false
            }
        }

        binding.save.setOnClick {
            // Read-only groups skip the comparison and go straight to save.
            if (!viewModel.readOnly) {
                val group = viewModel.group
                // the confirmation is only needed when the group differs from the stored one
                val hasChanges = group.isActive != viewModel.activeState.value ||
                    group.maxToSelect != viewModel.maxSelectedState.value ||
                    group.minToSelect != viewModel.minSelectedState.value ||
                    group.title != viewModel.titleState.value ||
                    group.modifiers?.joinToString { it.title } !=
                    viewModel.modifiersState.value.joinToString { it.title }
                // Modifiers are compared by their joined titles, so reordering counts as a change
                // while a new price on a same-titled modifier does not; a stored null list never
                // equals the joined string, so it always counts as a change.
                if (hasChanges) {
                    ViewUtils.showConfirmDialog(
                        context = requireContext(),
                        title = getString(R.string.dialog_update_modifier_group_title),
                        message = getString(R.string.dialog_update_modifier_group_message),
                        confirmText = getString(R.string.dialog_update_modifier_group_btn),
                        confirmColor = R.color.colorPrimary
                    ) {
                        viewModel.save()
                    }
                    // Leaving here keeps the save below from running; for a changed group, save
                    // runs only from the dialog's confirm.
                    return@setOnClick
                }
            }
            // Reached for read-only groups and for editable groups with no changes.
            viewModel.save()
        }

        binding.switchStatus.setOnCheckedChangeListener(ActiveToggleListener(this))

        val adapter = adapter
        binding.rvModifiers.adapter = adapter

        // Attached after the adapter is set, so drag gestures act on the list that is shown.
        itemTouchHelper.attachToRecyclerView(binding.rvModifiers)

        // Typed text is matched by exact title against both the suggestions and the group's own
        // modifiers. A match shows a dialog whose action clears the field; otherwise the create
        // dialog opens with the text and the field is cleared at once.
        binding.addModifier.setOnAddClickListener { text ->
            val exists: Modifier? =
                (viewModel.candidatesState.value + viewModel.modifiersState.value)
                    .firstOrNull { it.title == text }

            if (exists != null) {
                ViewUtils.showDialog(
                    requireContext(),
                    title = getString(R.string.modifier_already_exist_title),
                    message = getString(R.string.modifier_already_exist_msg)
                ) {
                    binding.addModifier.text = ""
                }
            } else {
                AddModifierDialog.create(text, onSave = ModifierToggleHandler(this@ModifierGroupFragment))
                    .show(childFragmentManager, "add_modifier")
                binding.addModifier.text = ""
            }
        }

        binding.addModifier.setFilterEnabled(false)
        binding.addModifier.setOnItemClick { index ->
            val selected: Modifier? = allModifiers.getOrNull(index)
            // Positions outside allModifiers do nothing; a modifier with no price is logged with
            // price 0 before it is added or replaces an entry.
            if (selected != null) {
                val logParams = mapOf(
                    "modifier_title" to selected.title,
                    "price" to (selected.additionalPrice ?: 0)
                )
                Analytics.logEvent(AnalyticsEvent.EXISTING_MODIFIER_LINKED, logParams)
                viewModel.addOrReplaceModifier(selected)
                binding.addModifier.text = ""
            }
        }

        binding.tilMin.editText?.run {
            // Not focusable, so a tap opens the picker instead of the keyboard.
            isFocusable = false
            setOnClick {
                AlertDialog.Builder(requireContext()).apply {
                    val minOptions = arrayListOf(viewModel.resourceProvider.getString(R.string.none))
                    val size = viewModel.modifiersState.value.size
                    // Min options are None followed by 1 through the modifier count: with 3
                    // modifiers the list is None, 1, 2, 3.
                    repeat(size) { range -> minOptions.add((range + 1).toString()) }
                    setItems(minOptions.toTypedArray(), ModifierDialogClickListener(this@ModifierGroupFragment, 0))
                }.show()
            }
        }

        binding.tilMax.editText?.run {
            isFocusable = false
            setOnClick {
                AlertDialog.Builder(requireContext()).apply {
                    val maxOptions = arrayListOf(viewModel.resourceProvider.getString(R.string.none))
                    val size = viewModel.modifiersState.value.size
                    // Max options stop one below the modifier count: with 3 modifiers the list is
                    // None, 1, 2, and with 0 or 1 modifier only None is offered.
                    if (size > 1) {
                        maxOptions.addAll(List(size - 1) { range -> (range + 1).toString() })
                    }
                    // The position is the stored value, so None stores 0 (no limit).
                    setItems(maxOptions.toTypedArray(), ModifierPriorityClickListener(this@ModifierGroupFragment))
                }.show()
            }
        }

        // Every edit of the title field is copied into titleState, which the collector below also
        // feeds back to the field.
        binding.tilTitle.editText?.doAfterTextChanged { text ->
            viewModel.titleState.value = text.toString()
        }

        binding.addModifier.setOnTextChangedListener { query ->
            viewModel.searchQueryState.value = query
        }

        // Title, max and min are marked as required in their hints.
        InputLayoutUtils.markRequiredHint(binding.tilTitle)
        InputLayoutUtils.markRequiredHint(binding.tilMax)
        InputLayoutUtils.markRequiredHint(binding.tilMin)

        // launchWhenStarted pauses each collector while the view is below STARTED and cancels it
        // with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.expandedState.collect {
                binding.toolbar.menu
                    .findItem(R.id.action_help)
                    .isVisible = it
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.titleState.collect {
                val titleInput = binding.tilTitle.editText
                // The field is rewritten only when its text differs, since setText would reset the
                // cursor and fire the text listener again for a value the state already holds.
                if (titleInput != null && titleInput.text.toString() != it) {
                    titleInput.setText(it)
                }
                // An empty title falls back to groupKey in the toolbar when a key is set;
                // otherwise the title is shown as it is, even when empty.
                binding.toolbar.title = if (it.isEmpty() && viewModel.groupKey != null) {
                    viewModel.groupKey
                } else {
                    it
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.activeState.collect {
                // Detach the listener so the programmatic update is not sent back to the view model.
                binding.switchStatus.setOnCheckedChangeListener(null)
                binding.switchStatus.isChecked = it
                binding.switchStatus.setOnCheckedChangeListener(ActiveToggleListener(this@ModifierGroupFragment))
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { StatusCollector(viewModel.activeState, this@ModifierGroupFragment).collect() }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.minMaxTextFlow.collect { value ->
                binding.tilMin.editText?.setText(value?.first)
                binding.tilMax.editText?.setText(value?.second)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.summaryTextFlow.collect {
                binding.toolbar.subtitle = it
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.modifiersState.collect {
                // Each new modifier list, including one reordered by dragging, is handed to the
                // adapter to diff against the rows shown.
                adapter.submitList(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.isActiveFlow.collect { isActive ->
                binding.run {
                    switchStatus.isEnabled = isActive
                    // Detach the listener so the programmatic update is not sent back to the view model
                    // (only a user's switch runs its check); the state then takes the value shown.
                    switchStatus.setOnCheckedChangeListener(null)
                    // When the flow reports inactive, the switch is disabled and forced off; when
                    // active, it shows the stored group's flag rather than an earlier edit.
                    switchStatus.isChecked = if (isActive) {
                        viewModel.group.isActive
                    } else {
                        false
                    }
                    switchStatus.setOnCheckedChangeListener(ActiveToggleListener(this@ModifierGroupFragment))
                    // Writing the shown value back keeps activeState equal to the switch, so an
                    // inactive period also stores false in the state.
                    viewModel.activeState.value = switchStatus.isChecked

                    // Rows are dimmed to 0.4 opacity while inactive and restored to full opacity
                    // when active.
                    rvModifiers.alpha = if (isActive) 1.0f else 0.4f
                    tilMin.isEnabled = isActive
                    tilMax.isEnabled = isActive
                    addModifier.isEnabled = isActive
                    // Rebinds every row even though the list items themselves have not changed.
                    adapter.notifyDataSetChanged()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { EnabledCollector(viewModel.isActiveFlow, this@ModifierGroupFragment).collect() }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted { SuggestionsCollector(viewModel.candidatesState, this@ModifierGroupFragment).collect() }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // A blank title or message shows no dialog; confirming a shown dialog refreshes the
            // data through RefreshAction.
            viewModel.messageState.collect { event ->
                event.getContentIfNotHandled()?.let { (title, message) ->
                    if (title.isBlank() || message.isBlank()) return@let
                    ViewUtils.showDialog(
                        requireContext(),
                        title = title,
                        message = message,
                        onConfirm = RefreshAction(this@ModifierGroupFragment)
                    )
                }
            }
        }
    }

    companion object
}
