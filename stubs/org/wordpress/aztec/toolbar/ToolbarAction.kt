// Stand-in for the toolbar actions of the WordPress Aztec library (org.wordpress:aztec), which no
// registry serves: only the actions the app's toolbar setup names, each with a view id for its
// button in the AztecToolbar stand-in. Which six of Aztec's actions the app's setup orders is not
// visible in its code; these are six of Aztec's action names.
package org.wordpress.aztec.toolbar

import android.view.View

enum class ToolbarAction {
    BOLD, ITALIC, UNDERLINE, STRIKETHROUGH, UNORDERED_LIST, LINK;

    val buttonId: Int = View.generateViewId()
}
