/*
 * Legacy home page: the user pastes share text, the first http(s) link is cut out of it, and the
 * link is parsed only after the free-parse gate in HomeViewModel lets it through. A successful
 * parse is stored locally through ParseManager, and RecordActivity is then opened with that
 * record. The page also shows a grid of four platform logos and a banner ad, and it plays a
 * tutorial video in a dialog.
 */
package com.gq.sy.ui.home

import android.app.Dialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.common.frame.base.BaseFragment
import com.common.frame.base.SimpleAdapter
import com.common.frame.extension.navigateTo
import com.common.frame.extension.setSingleClick
import com.gq.sy.BR
import com.gq.sy.R
import com.gq.sy.ad.AdManager
import com.gq.sy.constant.appInfo
import com.gq.sy.databinding.DialogVideoTeachBinding
import com.gq.sy.databinding.FragmentHomeBinding
import com.gq.sy.databinding.ItemLogoBinding
import com.gq.sy.db.ParseManager
import com.gq.sy.http.NetManager
import com.gq.sy.ui.record.RecordActivity
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.launch

/**
 * 旧版首页（uiMode legacy）：粘贴分享链接解析，结果存入本地记录并在记录详情中查看。
 */
class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>() {

    /**
     * A link ends at whitespace, quotes, angle brackets, or a Chinese comma or full stop, so text
     * such as "标题 <link>，打开" yields only the link.
     */
    private val linkRegex = Regex("https?://[^\\s\"'<>，。]+")

    override fun layoutId(): Int = R.layout.fragment_home

    override fun initView() {
        // Four columns, so the four logos below fit on one row.
        binding.rvLogo.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rvLogo.adapter = SimpleAdapter<Int, ItemLogoBinding>(
            BR.item, R.layout.item_logo,
            mutableListOf(R.drawable.ic_logo_douyin, R.drawable.ic_logo_kuaishou, R.drawable.ic_logo_xiaohongshu, R.drawable.ic_logo_weibo),
        )
        AdManager.loadBannerAd(activity, "YOUR_BANNER_AD_SLOT_ID", binding.banner)
    }

    override fun initData() {
    }

    override fun initListener() {
        binding.tvClear.setSingleClick { binding.etContent.setText("") }
        binding.tvParse.setSingleClick { parse() }
        binding.tvHelp.setSingleClick { showVideoTeach() }
        binding.tvDemoVideo.setSingleClick { showVideoTeach() }
    }

    /** 解析输入中的链接：免费解析次数门槛通过后请求解析，保存记录并打开详情。 */
    private fun parse() {
        val text = binding.etContent.text.toString().trim()
        if (text.isEmpty()) {
            ToastUtils.show("请先粘贴视频分享链接")
            return
        }
        // Only the first link found is parsed; any later links in the text are ignored.
        val url = linkRegex.find(text)?.value ?: run {
            ToastUtils.show("未识别到链接，请粘贴完整的分享链接")
            return
        }
        // false means the gate always applies here: members pass, and non-members spend a free
        // parse.
        viewModel.runLegacyParseGate(false) {
            viewModel.request(NetManager.parse(url)) { bean ->
                lifecycleScope.launch {
                    ParseManager.insert(bean)
                    navigateTo(RecordActivity::class.java, "data" to bean)
                }
            }
        }
    }

    /** 使用教程视频（地址来自 useHelp） */
    private fun showVideoTeach() {
        // Inflated with no parent because the dialog supplies the window.
        val teach = DataBindingUtil.inflate<DialogVideoTeachBinding>(layoutInflater, R.layout.dialog_video_teach, null, false)
        val dialog = Dialog(requireContext())
        dialog.setContentView(teach.root)
        // Releasing on dismiss stops playback, however the dialog is closed.
        dialog.setOnDismissListener { teach.videoPlayer.release() }
        teach.btnClose.setOnClickListener { dialog.dismiss() }
        teach.videoPlayer.setUp(appInfo.dataDictionary.useHelp, true, null, "")
        dialog.show()
        // Playback starts only after the dialog is shown, so the player view is attached to a
        // window.
        teach.videoPlayer.startPlayLogic()
    }
}
