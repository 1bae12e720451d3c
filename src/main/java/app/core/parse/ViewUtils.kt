/*
 * Helpers for the soft keyboard, for inflating layouts, for TextView drawables and for the Aztec
 * rich-text toolbar. configureToolbar first binds the toolbar to the editor. It then finds the
 * button row through the bold button's parent and styles it with middle dividers and side margins.
 * Finally it rebuilds the row in a fixed six-button order.
 */
package app.core.parse

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.inputmethod.InputMethodManager
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.garmevia.dralarix.R
import androidx.core.content.ContextCompat
import app.base.dpToPx as dp
import org.wordpress.aztec.toolbar.ToolbarAction
import org.wordpress.aztec.AztecText
import org.wordpress.aztec.toolbar.AztecToolbar

fun View.hideKeyboard(){
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * attachToRoot is false, so the view gets layout params from this parent but the caller must add
 * it.
 */
fun ViewGroup.inflateView(@LayoutRes rootId:Int) =
    LayoutInflater
        .from(context)
        .inflate(rootId,this,false)

fun configureToolbar(editor:AztecText, aztecToolbar: AztecToolbar){
    aztecToolbar.setEditor(editor, null)
    // Returns early if the bold button's parent is not a LinearLayout.
    val toolbar = aztecToolbar.findViewById<View>(ToolbarAction.BOLD.buttonId).parent as? LinearLayout ?: return
    val params = RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    ).apply {
        toolbar.dividerDrawable = ContextCompat.getDrawable(toolbar.context, R.drawable.divider_20dp)
        toolbar.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        marginStart = 10.dp()
        marginEnd = 10.dp()
    }
    toolbar.layoutParams = params
    val customToolbarOrder = listOf(
        ToolbarAction.BOLD,
        ToolbarAction.ITALIC,
        ToolbarAction.UNDERLINE,
        ToolbarAction.STRIKETHROUGH,
        ToolbarAction.UNORDERED_LIST,
        ToolbarAction.LINK
    ).map {
        // The buttons are looked up before the row is cleared, because findViewById would not find
        // them afterwards.
        toolbar.findViewById<View>(it.buttonId)
    }

    with(toolbar) {
        // Any toolbar button not in the list is left out of the row.
        removeAllViewsInLayout()
        customToolbarOrder.forEach { addView(it) }
    }
}

fun EditText.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_FORCED)
}

fun TextView.setDrawables(@DrawableRes start:Int = 0,
          @DrawableRes end:Int = 0){
          // 0 means no drawable, so the top and bottom drawables are always cleared.
          setCompoundDrawablesWithIntrinsicBounds(start,0, end,0)
}
