/*
 * Lists privacy options in a RecyclerView where the personalization row's label also acts as its
 * state. A click compares the row's text with known labels. For the personalization row it toggles
 * the persisted flag and swaps the label. Any other row opens the system app-details settings page
 * for this app.
 */
package com.gq.sy.ui.privacy

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.frame.base.BaseActivity
import com.common.frame.base.BaseViewModel
import com.common.frame.base.SimpleAdapter
import com.gq.sy.R
import com.gq.sy.constant.isCloseIndividuation
import com.gq.sy.constant.setCloseIndividuation
import com.gq.sy.databinding.ActivityPrivacySettingBinding
import com.gq.sy.databinding.ItemPrivacySetBinding

class PrivacySettingActivity : BaseActivity<BaseViewModel, ActivityPrivacySettingBinding>() {

    /**
     * The adapter is lateinit, so initView must assign it before initListener registers the click
     * handler.
     */
    lateinit var adapter: SimpleAdapter<String, ItemPrivacySetBinding>

    /**
     * Turning personalization off needs confirmation in a dialog, but turning it back on happens
     * at once. Any label not matched here, such as "管理系统存储授权", opens the settings page.
     */
    private fun onAdapterItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = this.adapter.getItem(position) as String
        if (item == "关闭个性化推荐") {
            AlertDialog.Builder(this)
                .setTitle("关闭个性化推荐")
                .setMessage("关闭后你将无法收到个性化推荐服务")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定"){ _, _ ->
                    setCloseIndividuation(true)
                    // Changing the label in place sends the next click on this row into the
                    // else-if branch. notifyItemChanged redraws only this row.
                    this.adapter.data[position] = "个性化推荐已关闭，点击可打开"
                    this.adapter.notifyItemChanged(position)
                }.show()

        }else if (item == "个性化推荐已关闭，点击可打开") {
            setCloseIndividuation(false)
            this.adapter.data[position] = "关闭个性化推荐"
            this.adapter.notifyItemChanged(position)
        }else{
            // 跳转到应用设置
            val packageName = this.packageName

            val intent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The "package:" URI names this app, so the details screen opens for this app.
                data = Uri.parse("package:$packageName")
            }
            startActivity(intent)
        }
    }

    override fun initListener() {
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onAdapterItemClick(adapter, view, position)
        }
    }

    override fun initData() {

    }

    override fun layoutId(): Int = R.layout.activity_privacy_setting

    override fun initView() {
        setToolbarTitle("隐私设置")
        adapter = SimpleAdapter(4,R.layout.item_privacy_set,
            arrayListOf<String>(
                "管理系统存储授权",
                if (isCloseIndividuation()) "个性化推荐已关闭，点击可打开" else "关闭个性化推荐"
            )
        )
        binding.recyclerView.adapter =  adapter
    }
}
