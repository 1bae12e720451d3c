package backend

import android.graphics.Rect
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertTrue

/**
 * Asserts that a user can reach [view]: it shows, has a size (once laid out), is enabled and, once its scrolling
 * parents have brought it on screen as a user scrolls to it, lies inside its window.
 */
fun reachable(view: View): View {
    // A view that has just been shown (a dialog's button) is laid out at the next frame, as the user waits to see it.
    repeat(20) { if (view.isShown && (view.width == 0 || view.height == 0)) settle(1) }
    assertTrue("not shown: $view", view.isShown)
    assertTrue("no size: $view", view.width > 0 && view.height > 0)
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    val onScreen = Rect()
    if (!view.getGlobalVisibleRect(onScreen)) {
        // As the user scrolls a collapsing app bar: back open for a view inside it, shut for the content under it;
        // and drags a bottom sheet fully open.
        val ancestors = generateSequence(view.parent) { it.parent }.toList()
        ancestors.filterIsInstance<View>().mapNotNull { (it.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*> }
            .forEach { it.state = BottomSheetBehavior.STATE_EXPANDED }
        ancestors.filterIsInstance<AppBarLayout>().firstOrNull()?.setExpanded(true, false)
            ?: ancestors.filterIsInstance<CoordinatorLayout>().firstOrNull()?.children?.filterIsInstance<AppBarLayout>()?.forEach { it.setExpanded(false, false) }
        settle(2)
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    }
    assertTrue("outside its window: $view", view.getGlobalVisibleRect(onScreen) && !onScreen.isEmpty)
    assertTrue("disabled: $view", view.isEnabled)
    return view
}

/** The user taps [view] (a button, a row, a radio button, a chip, a switch). */
fun tap(view: View): Boolean = reachable(view).performClick()

/** The user types [text] into [field] in place of what it held. */
fun type(field: TextView, text: CharSequence) {
    reachable(field).requestFocus()
    field.text = text
}

/**
 * The user types [text] into [field] in place of what it held, key by key as a keyboard does: the field is
 * cleared, then each character goes in at the cursor in turn, so the field's watchers see every key.
 */
fun typeKeys(field: TextView, text: CharSequence) {
    reachable(field).requestFocus()
    field.editableText.clear()
    text.forEach { key ->
        val cursor = field.selectionEnd.takeIf { it >= 0 } ?: field.length()
        field.editableText.insert(cursor, key.toString())
        settle(1)
    }
}

/** The user taps the row of [list] at [position], which shows. */
fun tapItem(list: AdapterView<*>, position: Int) {
    val row = list.getChildAt(position - list.firstVisiblePosition)
    list.performItemClick(reachable(row), position, list.getItemIdAtPosition(position))
}

/** The user taps the item [id] of [toolbar]'s menu: its action view, or the item in the opened overflow. */
fun tapMenu(toolbar: Toolbar, id: Int) {
    val item = toolbar.menu.findItem(id)
    assertTrue("menu item not shown: $item", item.isVisible && item.isEnabled)
    toolbar.findViewById<View>(id)?.let { tap(it); return }
    reachable(toolbar)
    toolbar.showOverflowMenu()
    toolbar.menu.performIdentifierAction(id, 0)
}

/**
 * The user presses [view] and holds it: a finger down on its middle, through its window as a screen's touch goes,
 * held past the long-press time, then lifted.
 */
fun longPress(view: View) {
    reachable(view)
    val at = IntArray(2).also(view::getLocationInWindow)
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val down = android.os.SystemClock.uptimeMillis()
    fun touch(action: Int) = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0)
        .also { view.rootView.dispatchTouchEvent(it); it.recycle() }
    touch(android.view.MotionEvent.ACTION_DOWN)
    settle(android.view.ViewConfiguration.getLongPressTimeout() / 100 + 2)
    touch(android.view.MotionEvent.ACTION_UP)
}
