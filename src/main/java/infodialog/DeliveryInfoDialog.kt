package infodialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.parse.adapter
import app.core.parse.FragmentUtils
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogDralarixDeliveryInfoBinding
import com.garmevia.dralarix.databinding.ItemAboutBulletBinding
import com.garmevia.dralarix.databinding.ItemAboutCheckboxBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate
import p3.c_2

/**
 * Bottom sheet built from create's arguments: a title, a description, a checkbox list and a bullet
 * list.
 */
class DeliveryInfoDialog : BottomSheetDialogFragment() {

    /**
     * A missing title or description reads as "", and missing lists read as empty lists.
     */
    private val title by lazy {
        requireArguments().getString("title") ?: ""
    }
    private val description by lazy {
        requireArguments().getString("description") ?: ""
    }
    private val checkboxItems by lazy {
        requireArguments().getStringArrayList("checkboxArray").orEmpty()
    }
    private val grayboxItems by lazy {
        requireArguments().getStringArrayList("grayboxArray").orEmpty()
    }

    private val bindingDelegate = ViewBindingDelegate(
        DialogDralarixDeliveryInfoBinding::class.java, this
    )
    private val binding by bindingDelegate

    /**
     * Inflates with attachToRoot false and adds the view itself only when attach is true. The
     * bullet row's generated inflate takes the same flag.
     */
    private val checkboxAdapter by adapter(
        inflate = { inf, parent, attach ->
            val view = inf.inflate(
                R.layout.item_about_checkbox, parent, false
            )
            if (attach) parent?.addView(view)
            ItemAboutCheckboxBinding.bind(view)
        },
        bind = { model: String -> text.text = model }
    )

    private val bulletAdapter by adapter(
        inflate = { inf, parent, attach ->
            ItemAboutBulletBinding.inflate(inf, parent, attach)
        },
        bind = { model: String -> text.text = model }
    )

    companion object Factory {

        fun create(
            title: String?,
            description: String?,
            checkboxArray: List<String>,
            grayboxArray: List<String>
        ): DeliveryInfoDialog {

            val dialog = DeliveryInfoDialog()
            // Lists are copied into ArrayList because they are read back with getStringArrayList.
            // A null title or description becomes "" when read.
            dialog.arguments = c_2.b(
                "title" to title,
                "description" to description,
                "checkboxArray" to ArrayList(checkboxArray),
                "grayboxArray" to ArrayList(grayboxArray)
            )
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_dralarix_delivery_info,
            container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setTitle(title)
        binding.toolbar.setNavigationOnClickListener(DismissClickListener(this))

        binding.checkboxList.adapter = checkboxAdapter
        binding.grayboxList.adapter = bulletAdapter

        binding.descriptionText.text = description

        // An empty list hides its view with GONE, so it takes up no space.
        binding.checkboxList.visibility =
            if (checkboxItems.isEmpty()) android.view.View.GONE
            else android.view.View.VISIBLE

        binding.grayboxList.visibility =
            if (grayboxItems.isEmpty()) android.view.View.GONE
            else android.view.View.VISIBLE

        checkboxAdapter.submitList(checkboxItems)
        bulletAdapter.submitList(grayboxItems)

        FragmentUtils.expandBottomSheet(this)
    }
}
