/*
 * Binding callback that ignores both arguments and does nothing.
 */
package app.core.parse

import androidx.viewbinding.ViewBinding

val NoOpBindingAction: (ViewBinding, Any?) -> Unit = { _, _ -> Unit }
