/*
 * Keeps a row of equal-width text tabs on the same index as a ViewPager2. setViewPager rebuilds
 * one TextView per title and registers pageCallback. A tap goes through setCurrentTab, which moves
 * the pager and restyles the tabs. A swipe reaches select through onPageSelected. select alone
 * styles the tabs: the chosen one gets the theme color at 16sp, the others gray at 14sp.
 */
package com.common.frame.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.common.frame.R

/** A row of text tabs kept in step with a ViewPager2: a tap selects the page, a page change selects the tab. */
class SlidingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {
    @JvmField
    val tabsContainer = LinearLayout(context)
    private var viewPager: ViewPager2? = null
    private var current = 0
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = select(position)
    }

    init {
        isHorizontalScrollBarEnabled = false
        isFillViewport = true
        addView(tabsContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Sets the pager and one tab per title. */
    fun setViewPager(viewPager: ViewPager2, titles: MutableList<String>) {
        // Unregistering first stops a previous pager from still driving these tabs.
        this.viewPager?.unregisterOnPageChangeCallback(pageCallback)
        this.viewPager = viewPager
        tabsContainer.removeAllViews()
        titles.forEach { title ->
            tabsContainer.addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setPadding(dp(14f).toInt(), 0, dp(14f).toInt(), 0)
                // The index is looked up at tap time from the tab's position in the container.
                setOnClickListener { setCurrentTab(tabsContainer.indexOfChild(it)) }
            }, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        viewPager.registerOnPageChangeCallback(pageCallback)
        // Styles the tabs for the pager's current item, e.g. 0 for a new pager.
        select(viewPager.currentItem)
    }

    fun setCurrentTab(index: Int) {
        viewPager?.currentItem = index
        // When the page actually changes, setting currentItem also fires onPageSelected, so select
        // may run twice for one tap; it restyles the same tab both times.
        select(index)
    }

    private fun select(index: Int) {
        current = index
        for (i in 0 until tabsContainer.childCount) {
            (tabsContainer.getChildAt(i) as TextView).apply {
                isSelected = i == index
                setTextColor(if (i == index) ContextCompat.getColor(context, R.color.theme) else Color.GRAY)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, if (i == index) 16f else 14f)
            }
        }
    }
}
