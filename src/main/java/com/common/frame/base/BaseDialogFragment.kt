/*
 * Shows a dialog fragment whose content is a data-bound layout and whose window is reshaped when
 * it starts. onCreateView inflates and binds the layout. onViewCreated applies cancelability and
 * then runs initView and initListener. onStart, once the dialog window exists, clears the window's
 * frame and sizes and places it from the overridable getters.
 */
package com.common.frame.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** A dialog on getLayoutId(), sized from getMargin() (px each side), getGravity() and getHeight(). */
abstract class BaseDialogFragment<VB : ViewDataBinding> : DialogFragment() {
    lateinit var binding: VB

    /** The fragment's arguments, created on first use. */
    val dialogArgument: Bundle get() = arguments ?: Bundle().also { arguments = it }

    abstract fun getLayoutId(): Int
    abstract fun initView()
    open fun initListener() {}
    open fun cancelable(): Boolean = true
    open fun getMargin(): Int = 0
    open fun getGravity(): Int = Gravity.CENTER
    open fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /** false: the window is laid out under the status bar. */
    open fun fitsSystemWindows(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = cancelable()
        initView()
        initListener()
    }

    override fun onStart() {
        super.onStart()
        // A fragment shown without a dialog has no window, so the sizing is skipped.
        val window = dialog?.window ?: return
        // A transparent window background and zero decor padding let the layout's own background
        // and edges show instead of the default dialog frame and insets.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.decorView.setPadding(0, 0, 0, 0)
        if (!fitsSystemWindows()) {
            window.statusBarColor = Color.TRANSPARENT
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        // Width is the screen width less the margin on both sides, e.g. 1080 px with getMargin()
        // 40 gives 1000 px; height comes from getHeight().
        window.setLayout(resources.displayMetrics.widthPixels - 2 * getMargin(), getHeight())
        window.setGravity(getGravity())
    }

    /**
     * The tag defaults to the subclass's simple name.
     */
    fun show(activity: FragmentActivity, tag: String = javaClass.simpleName) = show(activity.supportFragmentManager, tag)

    fun show(fragment: Fragment, tag: String) = show(fragment.childFragmentManager, tag)
}
