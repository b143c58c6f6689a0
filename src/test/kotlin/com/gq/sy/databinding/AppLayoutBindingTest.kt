/*
 * Runs one test per layout tag in LayoutMap, in tag order. Each layout is inflated with the app
 * theme through DataBindingUtil. The binding's class name is then compared with a name built from
 * the layout file name. Finally the binding must execute its bindings and be found again from its
 * root view.
 */
package com.gq.sy.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import binding.LayoutMap
import com.gq.sy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Each app layout of the app mapper inflates through DataBindingUtil into its own binding, and binds. */
@RunWith(ParameterizedRobolectricTestRunner::class)
@Config(application = Application::class)
class AppLayoutBindingTest(private val tag: String) {
    companion object {
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun layouts(): List<Array<Any>> = LayoutMap.layoutNames.keys.map { arrayOf<Any>(it as String) }.sortedBy { it[0] as String }
    }

    @Test
    fun inflatesIntoItsBindingAndBinds() {
        // For example, "layout/dialog_subscribe_0" becomes "dialog_subscribe".
        val name = tag.removePrefix("layout/").removeSuffix("_0")
        // The app theme is applied so layouts that use theme attributes can inflate.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, LayoutMap.layoutNames[tag] as Int, null, false)
        // Each underscore-separated word is capitalised and the words are joined, e.g.
        // dialog_subscribe gives DialogSubscribeBindingImpl.
        val impl = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "BindingImpl"
        assertEquals(impl, binding.javaClass.simpleName)
        binding.executePendingBindings()
        // Inflating through DataBindingUtil ties the binding to its root, so looking it up from
        // the root returns the same instance.
        assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
    }
}
