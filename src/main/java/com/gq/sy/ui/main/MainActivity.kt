/*
 * Hosts the app's four main tabs. initView builds four fragments and four navigation items in the
 * same order, shows the fragments in a pager that cannot be swiped, and moves the bar selection
 * and the pager page together by the same index. A payment-return deep link, whether it arrives at
 * creation or through onNewIntent, reports the purchase, posts an event to close the web page and
 * jumps to the last tab. Bus events handle logout, hide ads for members and recreate the activity
 * when the startup watermark config changes.
 */
package com.gq.sy.ui.main

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.common.frame.adapter.NavigationAdapter
import com.common.frame.base.BaseActivity
import com.common.frame.base.BaseViewModel
import com.common.frame.base.CommonFragmentStateAdapter
import com.common.frame.bean.MessageEvent
import com.common.frame.bean.NavigationItem
import com.common.frame.lifecycle.ActivityManager
import com.common.frame.listener.BindEventListener
import com.gq.sy.R
import com.gq.sy.ad.AdManager
import com.gq.sy.ad.BDConvertReportUtil
import com.gq.sy.bean.resolvedUiMode
import com.gq.sy.constant.appInfo
import com.gq.sy.constant.logout
import com.gq.sy.databinding.ActivityMainBinding
import com.gq.sy.http.NetManager
import com.gq.sy.startup.pullStartUpWithRetries
import com.gq.sy.ui.home.HomeFragment
import com.gq.sy.ui.home.HomeWatermarkV2Fragment
import com.gq.sy.ui.mine.MineFragment
import com.gq.sy.ui.photo.PictureWatermarkFragment
import com.gq.sy.ui.record.RecordFragment
import com.gq.sy.util.AppUtil
import com.umeng.socialize.UMShareAPI
import eventbus.EventBus
import kotlinx.coroutines.launch

@BindEventListener
class MainActivity : BaseActivity<BaseViewModel, ActivityMainBinding>() {

    /**
     * Index-aligned with the navigation items. navigateToMineTab relies on the mine fragment being
     * added last.
     */
    lateinit var fragments: MutableList<Fragment>
    lateinit var navigationAdapter: NavigationAdapter

    override fun fitsSystemWindows(): Boolean = false

    override fun showTitleBar(): Boolean = false

    override fun layoutId(): Int {
        return R.layout.activity_main
    }

    override fun initData() {

    }

    override fun initView() {
        //初始化Fragment
        fragments = mutableListOf()
        val items = mutableListOf<NavigationItem>()
        // The home fragment is chosen only here, when the view is built. A mode change takes
        // effect only after recreate(), which the config-change events below trigger.
        val homeFragment = if (resolvedUiMode(appInfo.dataDictionary) == "legacy") {
            HomeFragment()
        } else {
            HomeWatermarkV2Fragment()
        }
        fragments.add(homeFragment).also {
            items.add(NavigationItem(R.drawable.ic_home_on, R.drawable.ic_home_un, "视频去水印"))
        }
        fragments.add(PictureWatermarkFragment()).also {
            items.add(NavigationItem(R.drawable.ic_photo_on, R.drawable.ic_photo_un, "图片去水印"))
        }
        fragments.add(RecordFragment()).also {
            items.add(NavigationItem(R.drawable.ic_record_on, R.drawable.ic_record_un, "记录"))
        }
        fragments.add(MineFragment()).also {
            items.add(NavigationItem(R.drawable.ic_mine_on, R.drawable.ic_mine_un, "我的"))
        }
        //初始化导航栏
        navigationAdapter = NavigationAdapter(items)
        binding.b.adapter = navigationAdapter
        // The span count equals the fragment count, so all four items fit in one row.
        binding.b.layoutManager = GridLayoutManager(this, fragments.size)
        navigationAdapter.setOnItemClickListener { adapter, v, position ->
            val item = navigationAdapter.getItem(position)
            NetManager.save("点击${item.text}")
            navigationAdapter.setSelect(position)
            // setSelect updates only the bar, so the pager is moved here as well, without
            // animation.
            binding.c.setCurrentItem(position, false)
            when (item.text) {
                "视频去水印" -> {

                }
                "记录" -> {

                }
            }
        }
        //初始化ViewPager
        val adapter = CommonFragmentStateAdapter(this, fragments)
        binding.c.adapter = adapter
        // With swiping off, the page changes only through code that also calls setSelect, so the
        // bar and the pager stay in step.
        binding.c.isUserInputEnabled = false
        // A limit equal to the fragment count keeps all four tab fragments alive.
        binding.c.offscreenPageLimit = fragments.size
        //特殊处理，首页为图片去水印页
        if (AppUtil.channel.contains("tb")) {
            navigationAdapter.setSelect(1)
            binding.c.setCurrentItem(1, false)
        }
        // Posting runs the check after the steps above, so the jump to the mine tab from a payment
        // return overrides the tb start tab.
        binding.root.post { handlePaymentReturnIntent(intent) }
    }

    private fun handlePaymentReturnIntent(intent: Intent?) {
        val paymentUri = intent?.data ?: return
        // If parsing the constant gives no scheme, the method returns and nothing is handled.
        val expectedScheme = runCatching { Uri.parse("wyds://wm/payDone").scheme }.getOrNull()
            ?: return
        if (!expectedScheme.equals(paymentUri.scheme, ignoreCase = true)) return
        if (!"wm".equals(paymentUri.host, ignoreCase = true)) return
        val path = paymentUri.path ?: return
        if (!"/payDone".equals(path, ignoreCase = true)) return

        BDConvertReportUtil.reportPurchaseIfQualified(
            typeCode = "wm_billing",
            typeName = "会员支付回跳",
            paymentChannel = "h5"
        )
        EventBus.instance().post(MessageEvent("wmPayCloseWeb", null))
        navigateToMineTab()
    }

    private fun navigateToMineTab() {
        // Four fragments give index 3, the last one.
        val mineIndex = fragments.size - 1
        navigationAdapter.setSelect(mineIndex)
        binding.c.setCurrentItem(mineIndex, false)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val intent = Intent(Intent.ACTION_MAIN)
            // This launches the home screen instead of finishing, so the activity stays in its
            // task and is not destroyed by Back.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addCategory(Intent.CATEGORY_HOME)
            startActivity(intent)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to UMShareAPI so that its share and login flows receive their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityManager.removeObserver(this)
    }

    override fun onReceiveEvent(event: MessageEvent) {
        when (event.code) {
            "logout" -> {
                logout()
            }
            "showMemberDialog" -> {
                val activity = ActivityManager.getCurrentActivity()
                if (activity is FragmentActivity) {
                }
            }
            "memberStatusChange" -> {
                // The event data is expected to be a Boolean. Only true hides the ad view, and
                // false changes nothing here.
                val isVip = event.data as Boolean
                if (isVip) {
                    AdManager.onHideAdView()
                }
            }
            "memberDue" -> {
                // Because the coroutine runs in lifecycleScope, it is cancelled if the activity is
                // destroyed first. The activity is recreated only when the refreshed startup data
                // reports a watermark config change.
                lifecycleScope.launch {
                    val startUpUpdate = pullStartUpWithRetries(notifyChange = false)
                    if (startUpUpdate.wmConfigChanged) {
                        recreate()
                    }
                }
            }
            "startupWmConfigChanged" -> {
                recreate()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent makes getIntent, and any later recreate(), use it rather than the
        // launch intent.
        setIntent(intent)
        handlePaymentReturnIntent(intent)
        when (intent.getStringExtra("tabName")) {
            "record" -> {
                // The record tab is found by its text, not by a fixed index, so it follows the
                // order built in initView.
                val jlItem = navigationAdapter.data.indexOfFirst { "记录" == it.text }
                navigationAdapter.setSelect(jlItem)
                binding.c.setCurrentItem(jlItem, false)
            }

            "mine" -> {
                navigateToMineTab()
            }
        }
    }

}
