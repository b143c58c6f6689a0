/*
 * Builds the "mine" screen: a fixed list of menu entries is shown in a RecyclerView, and further
 * entries from the view model are added at runtime. Clicks are routed by each entry's label to
 * another screen, a web page or a dialog, and each click is then logged through NetManager. The
 * view model reports back through handleEvent: "myInfo" swaps the runtime entries, and "vipStatus"
 * restyles the VIP card. The list must be filled before the adapter is built, and the adapter must
 * exist before listeners attach.
 */
package com.gq.sy.ui.mine

import android.app.AlertDialog
import android.os.Bundle
import com.common.frame.base.BaseFragment
import com.common.frame.extension.navigateTo
import com.common.frame.extension.setSingleClick
import com.gq.sy.R
import com.gq.sy.adapter.MineAdapter
import com.gq.sy.bean.MineBean
import com.gq.sy.databinding.FragmentMineBinding
import com.gq.sy.http.NetManager
import com.gq.sy.manager.DialogManager
import com.gq.sy.manager.RouteManager
import com.gq.sy.ui.feedback.FeedbackActivity
import com.gq.sy.ui.main.MainActivity
import com.gq.sy.ui.privacy.PrivacySettingActivity
import com.gq.sy.ui.vip.VipActivity
import com.gq.sy.ui.web.WebActivity

class MineFragment : BaseFragment<MineViewModel, FragmentMineBinding>() {

    /**
     * Assigned in initView; initListener and handleEvent read it, so reading it before initView
     * throws.
     */
    lateinit var adapter: MineAdapter

    /**
     * Holds the fixed entries; the adapter is built from this list, so initData must run before
     * initView.
     */
    lateinit var mineList: MutableList<MineBean>

    override fun layoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun initData() {
        mineList = mutableListOf()
        mineList.add(MineBean(R.drawable.ic_mine_wtfk, "问题反馈"))
        mineList.add(MineBean(R.drawable.ic_mine_yhxkxy, "用户许可协议"))
        mineList.add(MineBean(R.drawable.ic_mine_yhys, "用户隐私"))
        mineList.add(MineBean(R.drawable.ic_mine_fx, "分享"))
        mineList.add(MineBean(R.drawable.ic_mine_lsjl, "历史记录"))
    }

    override fun initListener() {
        binding.run {
            loginPanel.setSingleClick { RouteManager.login(this@MineFragment) }
            loginButton.setSingleClick { RouteManager.login(this@MineFragment) }
            // getItem resolves the position against the adapter's live data, so entries added
            // later by handleEvent are resolved too.
            adapter.setOnItemClickListener { _, _, position -> onMineItemClick(position) }
            vipButton.setSingleClick { navigateTo(VipActivity::class.java) }
            vipCard.setSingleClick { navigateTo(VipActivity::class.java) }
            usageDetail.setSingleClick {
                MineUsageDetailDialog.show(this@MineFragment)
            }
            cancelAccountButton.setSingleClick {
                // Account cancellation runs only from the positive button; the null negative
                // listener just closes the dialog.
                AlertDialog.Builder(context)
                    .setMessage("确定要注销吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("注销") { _, _ ->
                        viewModel.userCancel()
                    }.show()
            }
            logoutButton.setSingleClick {
                AlertDialog.Builder(context)
                    .setMessage("确定要退出登录吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("退出") { _, _ ->
                        viewModel.logout()
                    }.show()
            }
        }
    }

    override fun initView() {
        adapter = MineAdapter(mineList)
        binding.recyclerView.adapter = adapter
    }

    /**
     * The branch is chosen by the visible label text, so renaming an entry in initData also needs
     * the matching branch here and in save.
     */
    private fun onMineItemClick(position: Int) {
        val item = adapter.getItem(position)
        when (item.useWord) {
            "用户隐私" -> navigateTo(PrivacySettingActivity::class.java)
            "分享" -> DialogManager.shareToFriend()
            "问题反馈" -> {
                navigateTo(FeedbackActivity::class.java)
            }

            "历史记录" -> {
                navigateTo(MainActivity::class.java, "tabName" to "record")
            }

            "用户许可协议" -> {
                val bundle = Bundle().apply {
                    putString("title", "用户协议")
                    putString("url", "https://agreement.example/agreement/userAgreement.html")
                }
                navigateTo(WebActivity::class.java, bundle)
            }

            else -> {
                // Only entries with a non-blank wordUrl open a page; null or blank does nothing,
                // but the click is still logged below.
                if (item.wordUrl?.isNotBlank() == true) {
                    WebActivity.startTo(context, item.wordUrl, item.useWord)
                }
            }
        }
        // Logging runs after every branch, including entries that opened nothing.
        save(item)
    }

    /**
     * Labels without a special case are logged with a prefix, e.g. "用户隐私" becomes "点击我的-用户隐私".
     */
    private fun save(
        item: MineBean,
    ) {
        when (item.useWord) {
            "在线客服" -> {
                NetManager.save("点击客服")
            }

            "历史记录" -> {
                NetManager.save("点击记录")
            }

            "分享" -> {
                NetManager.save("分享app")
            }

            else -> {
                NetManager.save("点击我的-${item.useWord}")
            }
        }
    }

    override fun handleEvent(action: String, result: Any) {
        if (action == "myInfo") {
            // A result that is not a list becomes empty, which still clears the earlier runtime
            // entries.
            val list = result as? MutableList<MineBean> ?: mutableListOf()

            // Replace the previously inserted dynamic entries right after the first item
            adapter.data.removeAll(viewModel.dynamicList)
            // Index 1 keeps the first fixed entry on top: with five fixed entries and two new
            // ones, the new ones sit at positions 1 and 2, giving seven in all.
            adapter.data.addAll(1, list)
            adapter.notifyDataSetChanged()

            // Recording exactly what was inserted lets the next event remove these entries without
            // duplicating them.
            viewModel.dynamicList.clear()
            viewModel.dynamicList.addAll(list)
        } else if (action == "vipStatus") {
            // A null value counts as not a member.
            if (viewModel.isMember.get() == true) {
                binding.vipCard.setBackgroundResource(R.drawable.mine_vip_card_bg_member)
                binding.vipButton.text = "续费"
            } else {
                binding.vipCard.setBackgroundResource(R.drawable.mine_vip_card_bg_promo)
                binding.vipButton.text = getString(R.string.mine_upgrade_member)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so member status and runtime entries are reloaded each time the
        // screen returns.
        viewModel.updateInfo()
        viewModel.myInfo()
    }
}
