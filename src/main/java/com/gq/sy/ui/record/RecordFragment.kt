/*
 * Records tab: it lists ParseBean records from RecordViewModel and routes row taps, the save and
 * re-erase buttons, and re-erase results through RecordFragmentCallbacks into the static handlers.
 * The list reloads on every resume, on an "updateRecord" event, and when a re-erase task finishes.
 * RecordViewModel answers through handleEvent actions, which either fill the adapter or open
 * RecordActivity.
 */
package com.gq.sy.ui.record

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.frame.base.BaseFragment
import com.common.frame.bean.MessageEvent
import com.common.frame.extension.navigateTo
import com.common.frame.extension.setSingleClick
import com.common.frame.listener.BindEventListener
import com.gq.sy.R
import com.gq.sy.adapter.RecordAdapter
import com.gq.sy.bean.ParseBean
import com.gq.sy.bean.resolvedUiMode
import com.gq.sy.bean.wm.WmRecordReeraseFlow
import com.gq.sy.bean.wm.WmRecordReeraseGate
import com.gq.sy.constant.appInfo
import com.gq.sy.databinding.FragmentRecordBinding

/**
 * @Description: 记录（第三个 Tab）
 */
@BindEventListener
class RecordFragment : BaseFragment<RecordViewModel, FragmentRecordBinding>() {

    companion object {
        /** 列表项点击与子控件（保存 / 修改补擦）点击 */
        @JvmStatic
        fun handleItemClick(fragment: RecordFragment, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // A row whose item is not a ParseBean is ignored.
            val bean = adapter.getItem(position) as? ParseBean ?: return
            when (view.id) {
                R.id.btnRecordSave -> fragment.viewModel.saveRecordItem(bean)
                // The re-erase button does nothing unless WmRecordReeraseGate allows it for this
                // record. When allowed, its result comes back through handleActivityResult.
                R.id.btnRecordReerase -> if (WmRecordReeraseGate.canShowReerase(bean)) {
                    fragment.reeraseLauncher.launch(WmRecordReeraseFlow.buildReeraseIntent(fragment.requireActivity(), bean))
                }
                else -> fragment.viewModel.requestOpenRecord(bean)
            }
        }

        /** 补擦选区页返回：带任务号时轮询任务，结束后刷新列表 */
        @JvmStatic
        fun handleActivityResult(fragment: RecordFragment, result: ActivityResult) {
            if (result.resultCode != Activity.RESULT_OK) return
            // Both a cancelled page and a result without a task number leave the list untouched.
            val taskNo = result.data?.getStringExtra("reeraseTaskNo")?.trim().orEmpty()
            if (taskNo.isEmpty()) return
            WmRecordReeraseFlow.pollReeraseTask(fragment.requireActivity(), taskNo) {
                fragment.viewModel.loadRecordList()
            }
        }
    }

    private val callbacks = RecordFragmentCallbacks(this)
    @Suppress("UNCHECKED_CAST")
    private val reeraseLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        callbacks as ActivityResultCallback<ActivityResult>,
    )
    private val adapter = RecordAdapter()

    override fun layoutId(): Int = R.layout.fragment_record

    override fun initData() {
    }

    override fun initView() {
        binding.recyclerView.adapter = adapter
        // BaseQuickAdapter only reports child clicks for ids listed here, so both buttons must be
        // registered for handleItemClick to see them.
        adapter.addChildClickViewIds(R.id.btnRecordSave, R.id.btnRecordReerase)
    }

    override fun initListener() {
        adapter.setOnItemClickListener(callbacks)
        adapter.setOnItemChildClickListener(callbacks)
        binding.tvClear.setSingleClick {
            AlertDialog.Builder(context)
                .setMessage("确定要清空记录吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("清空") { _, _ -> viewModel.clearRecord() }
                .show()
        }
    }

    /**
     * Reloading on every resume picks up records changed on other screens.
     */
    override fun onResume() {
        super.onResume()
        // 清空只作用于本地记录（legacy）
        binding.tvClear.isVisible = resolvedUiMode(appInfo.dataDictionary) == "legacy"
        viewModel.loadRecordList()
    }

    override fun onReceiveEvent(event: MessageEvent) {
        if (event.code == "updateRecord") viewModel.loadRecordList()
    }

    @Suppress("UNCHECKED_CAST")
    override fun handleEvent(action: String, result: Any) {
        when (action) {
            "loadRecordList" -> adapter.setList(result as MutableList<ParseBean>)
            "openRecord" -> (result as ParseBean).let {
                // The record's processing status is passed along with it.
                navigateTo(RecordActivity::class.java, "data" to it, RecordActivity.EXTRA_WM_PROCESS_STATUS to it.wmProcessStatus)
            }
            "saveRecord" -> navigateTo(RecordActivity::class.java, "data" to result, RecordActivity.EXTRA_AUTO_SAVE to true)
        }
    }
}
