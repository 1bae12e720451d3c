package viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The binding of a fragment's view: `private val binding by ViewBindingDelegate(XBinding::class.java, this)`.
 * The fragment inflates its layout itself (layout id in its constructor or onCreateView); on first
 * use the delegate binds that view through the binding class's static bind(View), keeps the binding
 * while the view lives and drops it when the view is destroyed.
 */
class ViewBindingDelegate<T : ViewBinding>(
    bindingClass: Class<T>,
    private val fragment: Fragment
) : ReadOnlyProperty<Any?, T> {

    private val bindMethod = bindingClass.getMethod("bind", View::class.java)
    private var binding: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val view = fragment.requireView()
        binding?.let { if (it.root === view) return it }
        @Suppress("UNCHECKED_CAST")
        val bound = bindMethod.invoke(null, view) as T
        binding = bound
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (binding === bound) binding = null
            }
        })
        return bound
    }
}
