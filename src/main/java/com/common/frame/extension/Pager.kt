/*
 * Wires a ViewPager2 to a fragment list and can fit the pager's height to the page shown.
 * setViewPager hands a copy of the list to a CommonFragmentStateAdapter. updatePagerHeightForChild
 * measures the current page now and after each page selection.
 */
package com.common.frame.extension

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.common.frame.base.CommonFragmentStateAdapter

fun ViewPager2.setViewPager(activity: FragmentActivity, fragments: List<Fragment>, isUserInputEnabled: Boolean) {
    adapter = CommonFragmentStateAdapter(activity, fragments.toMutableList())
    this.isUserInputEnabled = isUserInputEnabled
}

/** Makes the pager as tall as the current page's content, now and on every page change. */
fun ViewPager2.updatePagerHeightForChild(fragments: List<Fragment>) {
    fun fit() {
        // A page whose view is not yet created is skipped.
        val view = fragments.getOrNull(currentItem)?.view ?: return
        // Posted so measuring happens after the page is laid out. Exact width and unbounded height
        // return the content's natural height.
        view.post {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // Layout params are reassigned only on a change, avoiding a needless relayout.
            if (layoutParams.height != view.measuredHeight) {
                layoutParams = layoutParams.also { it.height = view.measuredHeight }
            }
        }
    }
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = fit()
    })
    fit()
}
