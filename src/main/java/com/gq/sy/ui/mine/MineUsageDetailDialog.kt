/*
 * Shows a full-height, top-anchored dialog that lists usage charge records. initView pads the
 * toolbar below the status bar and puts a loading message in the empty-state text. It then fetches
 * logs off the main thread, filters them for display and sorts them newest first. A failed request
 * and a null response both become an empty list, so the empty message appears instead of an error.
 */
package com.gq.sy.ui.mine

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.common.frame.base.BaseDialogFragment
import com.common.frame.extension.dpToPx
import com.common.frame.utils.StatusBarUtil
import com.gq.sy.R
import com.gq.sy.adapter.MineUsageDetailAdapter
import com.gq.sy.bean.wm.WmChargeLogFilter
import com.gq.sy.databinding.DialogMineUsageDetailBinding
import com.gq.sy.http.NetManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MineUsageDetailDialog : BaseDialogFragment<DialogMineUsageDetailBinding>() {

    override fun getLayoutId(): Int = R.layout.dialog_mine_usage_detail

    override fun fitsSystemWindows(): Boolean = false

    override fun getGravity(): Int = Gravity.TOP

    override fun getMargin(): Int = 0

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    private val adapter = MineUsageDetailAdapter()

    /** 沉浸式下工具栏需自行避开状态栏 */
    private fun applyToolbarInsets() {
        val statusBar = StatusBarUtil.getStatusBarHeight(requireContext())
        // Top padding becomes the status bar height plus 12dp; the start, end and bottom padding
        // stay as the layout sets them.
        val extra = 12.dpToPx()
        val toolbar = binding.llUsageDetailToolbar
        toolbar.setPadding(toolbar.paddingStart, statusBar + extra, toolbar.paddingEnd, toolbar.paddingBottom)
    }

    override fun initView() {
        applyToolbarInsets()
        binding.tvUsageDetailTitle.setText(R.string.mine_usage_detail_title)
        binding.rvUsageDetail.adapter = adapter
        binding.rvUsageDetail.visibility = View.GONE
        binding.tvUsageDetailEmpty.visibility = View.VISIBLE
        binding.tvUsageDetailEmpty.text = getString(R.string.wm_link_parsing)
        // The coroutine is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed and does not touch the binding afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            val raw = withContext(Dispatchers.IO) {
                runCatching { NetManager.wmChargeLogsSuspend()?.items ?: emptyList() }
                    .getOrDefault(emptyList())
            }
            // 最新记录在前
            val items = WmChargeLogFilter.forUsageDetailDisplay(raw)
                .sortedByDescending { it.createdAt ?: "" }
            // Records with a null createdAt sort as empty text and so land last. An empty list
            // here can mean no records, a failed request, or every record removed by the filter.
            if (items.isEmpty()) {
                binding.rvUsageDetail.visibility = View.GONE
                binding.tvUsageDetailEmpty.visibility = View.VISIBLE
                binding.tvUsageDetailEmpty.text = getString(R.string.mine_usage_detail_empty)
            } else {
                binding.rvUsageDetail.visibility = View.VISIBLE
                binding.tvUsageDetailEmpty.visibility = View.GONE
                adapter.submit(items)
            }
        }
        binding.ivUsageDetailBack.apply {
            isClickable = true
            isFocusable = true
            // dismissAllowingStateLoss lets the dialog close even after the host has saved its
            // state.
            setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    companion object {
        fun show(host: Fragment) {
            MineUsageDetailDialog().show(host, "MineUsageDetailDialog")
        }
    }
}
