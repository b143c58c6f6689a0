/*
 * Shows a parsed caption and offers copy (two buttons) and share. Every action first passes the
 * legacy free-parse gate with skip set to false, so members go straight through and non-members
 * spend a free parse.
 */
package com.gq.sy.ui.home

import com.common.frame.base.BaseFragment
import com.common.frame.extension.copy
import com.common.frame.extension.setSingleClick
import com.gq.sy.R
import com.gq.sy.databinding.FragmentTextBinding
import com.gq.sy.util.ShareUtil

/** 文案：展示、复制、分享 */
class TextFragment : BaseFragment<HomeViewModel, FragmentTextBinding>() {

    /**
     * A missing argument becomes an empty string, so the page and the copy action simply work with
     * empty text.
     */
    private val content by lazy { arguments?.getString("content").orEmpty() }

    override fun layoutId(): Int = R.layout.fragment_text

    override fun initData() {
    }

    override fun initView() {
        binding.tvContent.text = content
    }

    override fun initListener() {
        // Both save buttons copy the same content to the clipboard.
        binding.tvSave1.setSingleClick { viewModel.runLegacyParseGate(false) { copy(content) } }
        binding.tvSave2.setSingleClick { viewModel.runLegacyParseGate(false) { copy(content) } }
        binding.tvShare.setSingleClick { viewModel.runLegacyParseGate(false) { ShareUtil.shareText(content) } }
    }
}
