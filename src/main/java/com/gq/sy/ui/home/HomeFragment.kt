package com.gq.sy.ui.home

import com.common.frame.base.BaseFragment
import com.common.frame.base.BaseViewModel
import com.gq.sy.R
import com.gq.sy.databinding.FragmentHomeBinding

/**
 * Placeholder for the legacy home tab (uiMode "legacy") until its own issue lands: it shows
 * fragment_home and does nothing yet.
 */
class HomeFragment : BaseFragment<BaseViewModel, FragmentHomeBinding>() {
    override fun layoutId(): Int = R.layout.fragment_home

    override fun initView() {
    }

    override fun initData() {
    }
}
