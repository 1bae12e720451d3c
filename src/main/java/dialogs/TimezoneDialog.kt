package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.parse.FragmentUtils
import app.core.parse.adapter
import com.garmevia.dralarix.data.model.TimeZone
import com.garmevia.dralarix.databinding.DialogTimezonesBinding
import com.garmevia.dralarix.databinding.ItemCountryBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate
import java.util.Locale

class TimezoneDialog : BottomSheetDialogFragment() {
    private val binding: DialogTimezonesBinding by ViewBindingDelegate(DialogTimezonesBinding::class.java, this)

    companion object

    private object TimezoneItemInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ItemCountryBinding> {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): ItemCountryBinding {
            return ItemCountryBinding.inflate(inflater, parent, attachToRoot)
        }
    }

    private object TimezoneItemBinder : Function2<ItemCountryBinding, TimeZone, Unit> {
        override fun invoke(binding: ItemCountryBinding, item: TimeZone) {
            with(binding) {
                val timeZone = item.timeZone

                // Underscores become spaces, so "America/New_York" shows as "America/New York".
                name.text = timeZone.replace("_", " ")
                code.text = item.offset
            }
        }
    }

    private val timezoneAdapter by adapter(
        inflate = TimezoneItemInflater,
        onCreate = { holder -> root.setOnClickListener(TimezoneClickListener(this@TimezoneDialog, holder)) },
        bind = TimezoneItemBinder
    )

    var timezones: List<TimeZone> = emptyList()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(com.garmevia.dralarix.R.layout.dialog_timezones, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // timezones must always match what the adapter shows, since clicks index it by adapter
        // position.
        timezones = requireArguments().getParcelableArrayList<TimeZone>("timezones") ?: emptyList()

        binding.recyclerView.adapter = timezoneAdapter
        binding.searchView.setOnTextChange { search ->
            val filtered = ArrayList<TimeZone>()
            filtered.addAll(
                (requireArguments().getParcelableArrayList<TimeZone>("timezones") ?: emptyList()).filter {
                    // Case-insensitive substring match on the displayed name. Locale.ROOT keeps
                    // case mapping independent of the device locale.
                    it.timeZone.replace("_", " ").lowercase(Locale.ROOT)
                        .contains(search.lowercase(Locale.ROOT), false)
                }
            )
            // Updated together with submitList so TimezoneClickListener reads the filtered item at
            // the clicked position.
            timezones = filtered
            timezoneAdapter.submitList(timezones)
        }
        timezoneAdapter.submitList(requireArguments().getParcelableArrayList<TimeZone>("timezones") ?: emptyList())

        FragmentUtils.expandBottomSheet(this)
    }
}
