package backend

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue

/**
 * [value]'s copy mark shows its word: beside the value only "Copy" shows, laid over the value's end, so
 * that a tap on the word lands on the value that copies.
 */
fun assertCopyWord(value: TextView) {
    reachable(value)
    assertEquals(listOf(value.text.toString(), "Copy"), shownTexts(value.parent as View))
    val word = reachable((value.parent as ViewGroup).children.last { it.isShown })
    val valueOnScreen = Rect().also { value.getGlobalVisibleRect(it) }
    val wordOnScreen = Rect().also { word.getGlobalVisibleRect(it) }
    assertTrue("Copy at $wordOnScreen lies outside its value at $valueOnScreen", valueOnScreen.contains(wordOnScreen))
}
