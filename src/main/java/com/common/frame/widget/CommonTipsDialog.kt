/*
 * Fluent builder for the tips dialog. The setters only store values in fields and return this same
 * instance. initView and initListener copy the values onto the binding, so a value set after they
 * run does not reach the views. The unsuffixed setters forward to the _2 ones. setSpanned is the
 * only setter that accepts a SpannedString, so only it can give clickable links.
 */
package com.common.frame.widget

import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.common.frame.R
import com.common.frame.base.BaseDialogFragment
import com.common.frame.databinding.DialogCommomTipsBinding

/** A two-button tips dialog: title, content (plain or clickable spans), left / right buttons that run their callback and close. */
class CommonTipsDialog : BaseDialogFragment<DialogCommomTipsBinding>() {
    private var title: String? = null
    private var content: CharSequence? = null
    private var leftText: String? = null
    private var rightText: String? = null
    private var showLeft = true
    private var leftCallback: (() -> Unit)? = null
    private var rightCallback: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.dialog_commom_tips

    /**
     * 40dp converted to pixels, e.g. 120 at density 3.
     */
    override fun getMargin(): Int = dp(40f).toInt()

    override fun initView() {
        binding.tvTitle.text = title
        // A null or empty title hides the title view instead of leaving a blank row.
        binding.tvTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvContent.text = content
        // Only a SpannedString gets LinkMovementMethod, which makes its ClickableSpans respond to
        // taps. A String from setContent_2 stays plain text.
        if (content is SpannedString) binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        // Null texts keep whatever the layout sets on the buttons.
        leftText?.let { binding.btnLeft.text = it }
        rightText?.let { binding.btnRight.text = it }
        binding.btnLeft.visibility = if (showLeft) View.VISIBLE else View.GONE
    }

    override fun initListener() {
        // dismiss is called before the callback, so the callback runs while this dialog is already
        // closing.
        binding.btnLeft.setOnClickListener { dismiss(); leftCallback?.invoke() }
        binding.btnRight.setOnClickListener { dismiss(); rightCallback?.invoke() }
    }

    fun setTitle_2(title: String) = apply { this.title = title }
    fun setContent_2(content: String) = apply { this.content = content }
    fun setLeftText_2(text: String) = apply { leftText = text }
    fun setRightText_2(text: String) = apply { rightText = text }
    fun setShowLeftBtn_2(show: Boolean) = apply { showLeft = show }
    fun setLeftCallback_2(callback: () -> Unit) = apply { leftCallback = callback }
    fun setRightCallback_2(callback: () -> Unit) = apply { rightCallback = callback }

    fun setSpanned(spanned: SpannedString?) = apply { content = spanned }
    fun setLeftText(text: String) = setLeftText_2(text)
    fun setRightText(text: String) = setRightText_2(text)
    fun setLeftCallback(callback: () -> Unit) = setLeftCallback_2(callback)
    fun setRightCallback(callback: () -> Unit) = setRightCallback_2(callback)

    /** Shows the dialog on an activity or a fragment. */
    fun show(owner: LifecycleOwner) {
        // Any other LifecycleOwner matches neither branch, and nothing is shown.
        when (owner) {
            is FragmentActivity -> show(owner.supportFragmentManager, TAG)
            is Fragment -> show(owner.childFragmentManager, TAG)
        }
    }

    /**
     * Reads resources, which throws if the fragment is not attached to a context.
     */
    private fun dp(value: Float) = value * resources.displayMetrics.density

    private companion object {
        const val TAG = "CommonTipsDialog"
    }
}
