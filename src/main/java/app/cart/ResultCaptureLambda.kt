/*
 * Callback that stores each TableOrdering it receives into a shared Ref, replacing any earlier
 * value.
 */
package app.cart

import com.garmevia.dralarix.data.model.TableOrdering
import kotlin.jvm.internal.Ref

class ResultCaptureLambda(
    private val result: Ref.ObjectRef<TableOrdering>
) : Function1<TableOrdering, Unit> {
    override fun invoke(ordering: TableOrdering) {
        result.element = ordering
    }
}
