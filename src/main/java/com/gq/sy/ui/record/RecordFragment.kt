package com.gq.sy.ui.record

import com.common.frame.base.BaseFragment
import com.common.frame.base.BaseViewModel
import com.gq.sy.R
import com.gq.sy.databinding.FragmentRecordBinding

/**
 * Placeholder for the records tab until its own issue lands: it shows fragment_record with an
 * empty list.
 */
class RecordFragment : BaseFragment<BaseViewModel, FragmentRecordBinding>() {
    override fun layoutId(): Int = R.layout.fragment_record

    override fun initView() {
    }

    override fun initData() {
    }
}
