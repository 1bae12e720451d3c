/*
 * Finds every generated view-binding class of this package in the compiled class folder, inflates
 * each one by reflection under AppTheme, and checks that every public instance field of the
 * binding holds a non-null value of its declared type. Failures are collected per class instead of
 * thrown, so one run reports every broken layout at once.
 */
package com.garmevia.dralarix.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.garmevia.dralarix.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.Method
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
// A plain Application hosts the views; the app's own start is AppStartTest's.
@Config(application = Application::class)
class BindingInflateTest {

    /**
     * Layouts that refer to theme attributes resolve them from AppTheme. The plain Application has
     * no such theme.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    /** Every compiled *Binding class of this package. */
    private fun bindingClasses(): List<Class<*>> {
        val pkg = BindingInflateTest::class.java.`package`!!.name
        // The package path can exist in more than one class root. The first folder holding a
        // *Binding.class file is taken, and File(toURI) requires that folder to be on disk, not in
        // a jar.
        val dir = javaClass.classLoader!!.getResources(pkg.replace('.', '/')).toList()
            .map { File(it.toURI()) }
            .first { dir -> dir.listFiles().orEmpty().any { it.name.endsWith("Binding.class") } }
        return dir.listFiles().orEmpty()
            .map { it.name }
            .filter { it.endsWith("Binding.class") && '$' !in it }
            .sorted()
            .map { Class.forName(pkg + "." + it.removeSuffix(".class"), true, javaClass.classLoader) }
    }

    private fun layoutName(cls: Class<*>): String =
        cls.simpleName.removeSuffix("Binding").replace(Regex("(?<!^)([A-Z])"), "_$1").lowercase()

    /** Inflates through the widest static inflate, with a parent where it takes one; else binds a merge layout. */
    private fun inflate(cls: Class<*>): Any {
        // The overload with the most parameters comes first, so a method taking a parent is
        // preferred over inflate(LayoutInflater).
        val inflates: List<Method> = cls.methods
            .filter { it.name == "inflate" && Modifier.isStatic(it.modifiers) }
            .sortedByDescending { it.parameterCount }
        val parent = FrameLayout(context)
        val method = inflates.firstOrNull()
        if (method == null) {
            val layout = R.layout::class.java.getField(layoutName(cls)).getInt(null)
            inflater.inflate(layout, parent, true)
            // With no static inflate, the layout is inflated straight into parent and bind
            // receives the parent, which holds the layout's views.
            return cls.getMethod("bind", View::class.java).invoke(null, parent)!!
        }
        val args = method.parameterTypes.map { type ->
            when (type) {
                LayoutInflater::class.java -> inflater
                ViewGroup::class.java -> parent
                // attachToParent is false, so the binding's root stays separate from the
                // FrameLayout.
                java.lang.Boolean.TYPE -> false
                else -> error("unexpected inflate parameter $type")
            }
        }
        return method.invoke(null, *args.toTypedArray())!!
    }

    @Test
    fun everyBindingInflatesAndBindsEachView() {
        val classes = bindingClasses()
        // The count guards against finding the wrong folder, which would leave the check below
        // running over almost nothing.
        assertTrue("found only ${classes.size} binding classes", classes.size > 250)
        val broken = mutableListOf<String>()
        for (cls in classes) {
            try {
                val binding = inflate(cls)
                for (field in cls.fields) {
                    // Static fields are skipped; every remaining public field must hold a view.
                    if (Modifier.isStatic(field.modifiers)) continue
                    val value = field.get(binding)
                    when {
                        value == null -> broken += "${cls.simpleName}.${field.name}: null"
                        !field.type.isInstance(value) ->
                            broken += "${cls.simpleName}.${field.name}: ${value.javaClass.name}, not ${field.type.name}"
                    }
                }
            } catch (e: Throwable) {
                // The innermost cause is reported, because reflection and inflation wrap the real
                // error in outer exceptions.
                val cause = generateSequence(e) { it.cause }.last()
                broken += "${cls.simpleName}: ${cause.javaClass.simpleName}: ${cause.message}"
            }
        }
        assertTrue(
            "${broken.size} problems in ${classes.size} binding classes:\n" + broken.joinToString("\n"),
            broken.isEmpty(),
        )
    }
}
