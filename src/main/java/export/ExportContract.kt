/*
 * Builds the export bottom sheet and wires it to its view model. Each observed view-model field
 * drives one view through a small function wrapper. User input flows back through a text watcher,
 * a period picker and the export button, and a reload starts once the view exists. The view model
 * is made lazily from the fragment's own store, with the export type read from the arguments, so
 * the sheet must be created through newInstance before viewModel is touched.
 */
package export

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.core.parse.setupBottomSheet
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogOrderExportBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import viewbinding.ViewBindingDelegate
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.FunctionAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Adapts a plain function to Observer; equality and hash follow the wrapped function, so two
 * observers over the same function compare equal.
 */
internal class LambdaObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter
{
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: T) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}

/**
 * Returns the fragment itself as the owner whose view model store holds the view model.
 */
internal class FragmentProducer(private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any {
        return fragment
    }
}

internal class ViewModelLazyInit(
    private val fragment: Fragment,
    private val producer: FragmentProducer,
    private val l: TypeArgumentReader,
) : () -> Any
{
    // Looks up or creates ExportViewModel in the producer's store with the fragment's default
    // creation extras; the producer's result must be a ViewModelStoreOwner or the cast fails.
    override fun invoke(): Any {
        return yu.a_2.a(
            ExportViewModel::class,
            (producer.invoke() as ViewModelStoreOwner).viewModelStore,
            fragment.defaultViewModelCreationExtras,
            null,
            androidx.lifecycle.m0_2.a(fragment),
            l,
        )
    }
}

internal class TypeArgumentReader(private val fragment: ExportContract) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        // requireArguments throws if the fragment has no arguments, and the "type" key must match
        // the one newInstance writes.
        return parametersOf(fragment.requireArguments().get("type"))
    }
}

/**
 * The export dialog: sends the orders, receipts or customers of a chosen period to an e-mail
 * address. The list screens open it through [newInstance] with the [ExportType]; the type is read
 * back from the arguments ("type") when the view model is created.
 */
class ExportContract : BottomSheetDialogFragment() {

    enum class ExportType { ORDERS, RECEIPTS, CUSTOMERS }

    val viewModel: ExportViewModel by lazy {
        ViewModelLazyInit(this, FragmentProducer(this), TypeArgumentReader(this)).invoke() as ExportViewModel
    }

    private val binding by ViewBindingDelegate(DialogOrderExportBinding::class.java, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_order_export, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers use viewLifecycleOwner, so they stop with the view, and a recreated view
        // registers fresh ones without duplicates.
        viewModel.title.observe(viewLifecycleOwner, LambdaObserver(TextViewTextSetter(binding.tvTitle)::invoke))
        viewModel.description.observe(viewLifecycleOwner, LambdaObserver(TextViewTextSetterAlt(binding.tvDescription)::invoke))
        viewModel.dateLabel.observe(viewLifecycleOwner, LambdaObserver(InputLayoutTextSetter(binding.period)::invoke))
        viewModel.canExport.observe(viewLifecycleOwner, LambdaObserver(ButtonEnabledSetter(binding.export)::invoke))
        viewModel.downloadResultView.observe(viewLifecycleOwner, LambdaObserver(EmailSentHandler(this)))
        viewModel.errorMessage.observe(viewLifecycleOwner, LambdaObserver(ErrorMessageHandler(this)))
        // The watcher goes on first, so the stored address put in below is checked like a typed one.
        binding.email.editText?.addTextChangedListener(SearchTextWatcher(viewModel))
        InputLayoutTextSetterAlt(binding.email).invoke(viewModel.contactEmailView.value.orEmpty())
        binding.period.editText?.setOnClickListener { ShowItemsDialog(this).invoke() }
        binding.export.setOnClickListener { ExportFunction(viewModel).invoke() }
        setupBottomSheet()
        // ReloadJob runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { ReloadJob(viewModel).execute() }
    }

    /** Called once the "check your e-mail" dialog is up: the export is done, the sheet closes. */
    fun resetState() {
        dismiss()
    }

    companion object {
        /**
         * Stores the type under "type", which TypeArgumentReader reads back when the view model is
         * first built.
         */
        fun newInstance(type: ExportType): ExportContract = ExportContract().apply {
            arguments = bundleOf("type" to type)
        }
    }
}
