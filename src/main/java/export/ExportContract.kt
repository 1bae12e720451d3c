package export

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.FunctionAdapter

/**
 * Equality and hash follow the wrapped function, so two wrappers of the same lambda count as one
 * observer.
 */
internal class LambdaObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter
{
    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(t: T) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        // Only an observer that also exposes a delegate can be equal; a plain Observer never is.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}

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
    // The producer's result must be a ViewModelStoreOwner, or the cast throws.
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

internal class TypeArgumentReader(private val fragment: ExportContract) : () -> Any? {
    override fun invoke(): Any? {
        // requireArguments throws when the fragment has no arguments bundle.
        return g1.h_2.c(fragment.requireArguments().get("type"))
    }
}
