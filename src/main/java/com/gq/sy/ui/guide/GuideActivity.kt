/*
 * Shows four guide images in a BannerViewPager that does not loop, autoplay or show an indicator.
 * Tapping a page or pressing next moves ahead one page. Doing either on the last page, or pressing
 * skip, opens MainActivity and closes this screen. The last-page check uses the banner's data
 * list, which create fills from guidePages, so the last index is 3.
 */
package com.gq.sy.ui.guide

import android.view.View
import com.common.frame.base.BaseActivity
import com.common.frame.base.BaseViewModel
import com.common.frame.extension.navigateTo
import com.gq.sy.R
import com.gq.sy.adapter.GuideAdapter
import com.gq.sy.databinding.ActivityGuideBinding
import com.gq.sy.ui.main.MainActivity
import com.zhpan.bannerview.BannerViewPager

class GuideActivity : BaseActivity<BaseViewModel, ActivityGuideBinding>() {

    /**
     * Assigned in initView, and onNextClick reads it, so next clicks must not be handled before
     * initView has run.
     */
    lateinit var viewPager: BannerViewPager<Int>

    override fun layoutId(): Int {
        return R.layout.activity_guide
    }

    /**
     * The order of this list is the order the pages are shown in.
     */
    private val guidePages = listOf(
        R.drawable.ic_guide_1,
        R.drawable.ic_guide_2,
        R.drawable.ic_guide_3,
        R.drawable.ic_guide_4
    )

    override fun initView() {
        hideToolbar()
        viewPager = binding.bannerGuide as BannerViewPager<Int>
        // Tapping a page moves on to the next one; the last page ends the guide
        viewPager.setOnPageClickListener { _, position ->
            if (position == binding.bannerGuide.data.size - 1) {
                finishGuide()
            } else {
                viewPager.setCurrentItem(position + 1, true)
            }
        }
            .setAdapter(GuideAdapter())
            .setCanLoop(false)
            .setAutoPlay(false)
            .setIndicatorVisibility(View.GONE)
            .create(guidePages)
    }

    override fun initListener() {
        binding.btnSkip.setOnClickListener {
            finishGuide()
        }
        binding.btnNext.setOnClickListener {
            onNextClick()
        }
    }

    override fun initData() {
    }

    private fun onNextClick() {
        // With four pages, currentItem 3 equals size - 1 and ends the guide, while 0 to 2 scroll
        // to the following page with animation.
        val currentItem = viewPager.currentItem
        if (currentItem == binding.bannerGuide.data.size - 1) {
            finishGuide()
        } else {
            viewPager.setCurrentItem(currentItem + 1, true)
        }
    }

    private fun finishGuide() {
        // Calling finish after navigating removes the guide from the back stack, so Back from
        // MainActivity does not return here.
        navigateTo(MainActivity::class.java)
        finish()
    }
}
