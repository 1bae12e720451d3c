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
import dimens.dp
import dw.q_2
import org.wordpress.aztec.AztecText
import org.wordpress.aztec.toolbar.AztecToolbar

/**
 * Passing the view's window token lets the keyboard close from whichever view is attached to the
 * focused window.
 */
fun View.hideKeyboard(){
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Passing attachToRoot false gives the view this parent's layout params without adding it, so the
 * caller must add it.
 */
fun ViewGroup.inflateView(@LayoutRes rootId:Int) =
    LayoutInflater
        .from(context)
        .inflate(rootId,this,false)

fun configureToolbar(editor:AztecText, aztecToolbar: AztecToolbar){
    aztecToolbar.f(editor)
    // The first button's parent is the button row; if it is not a LinearLayout, only the editor
    // gets attached.
    val toolbar = aztecToolbar.findViewById<View>(q_2.F.a).parent as? LinearLayout ?: return
    val params = RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    ).apply {
        toolbar.dividerDrawable = h3.a_2.a_3.b(toolbar.context, R.drawable.divider_20dp)
        toolbar.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        marginStart = 10.dp()
        marginEnd = 10.dp()
    }
    toolbar.layoutParams = params
    // Views are collected before the row is cleared, because findViewById cannot reach them
    // afterwards.
    val customToolbarOrder = listOf(
        q_2.F,
        q_2.G,
        q_2.L,
        q_2.H,
        q_2.C,
        q_2.N
    ).map {
        toolbar.findViewById<View>(it.a)
    }

    with(toolbar) {
        removeAllViewsInLayout()
        // Adding the views back in list order sets the order of the toolbar buttons.
        customToolbarOrder.forEach { addView(it) }
    }
}

fun EditText.showKeyboard() {
    // Focus comes first so the input method has a view to show the keyboard for.
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_FORCED)
}

fun TextView.setDrawables(@DrawableRes start:Int = 0,
          @DrawableRes end:Int = 0){
          setCompoundDrawablesWithIntrinsicBounds(start,0, end,0)
}
