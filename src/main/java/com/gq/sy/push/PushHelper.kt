/*
 * Sets up the push, analytics and social-share SDKs and routes push events into the app's screens.
 * preInit only registers the app key and channel, while init configures the SDK, installs the
 * message and click handlers, registers the device and then the vendor push channels. A successful
 * registration sends the device token to the server through NetManager.umPid. The message and
 * click handlers are set on the object returned by PushAgent.getInstance, the same call that init
 * uses before registering.
 */
package com.gq.sy.push

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import com.common.frame.net.NetLaunchManager
import com.gq.sy.http.NetManager
import com.gq.sy.ui.main.MainActivity
import com.gq.sy.ui.web.WebActivity
import com.gq.sy.util.AppUtil
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.message.entity.UMessage
import com.umeng.socialize.PlatformConfig
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar

object PushHelper {

    /**
     * Shared log tag, so every callback in this object can be filtered under one name.
     */
    private const val TAG = "PushHelper"

    /**
     * 配置各个社交平台的appKey 和 secret
     */
    private fun initPlatformKeys() {
        //微信
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
        // WeChat and QQ are given the same file provider authority string, so sharing files to
        // either goes through one provider.
        PlatformConfig.setWXFileProvider("com.gq.sy.fileProvider")
        //qq
        PlatformConfig.setQQZone("", "")
        PlatformConfig.setQQFileProvider("com.gq.sy.fileProvider")
    }

    /**
     * 其他推送
     */
    private fun pushAdvancedFunction(context: Context) {
        // Badge numbers are turned off, and resource lookup is tied to this package name.
        val pushAgent = PushAgent.getInstance(context)
        //角标相关
        pushAgent.displayNotificationNumber = 0
        //资源文件，输入包名的时候务必不能写错，否则找不到资源文件会崩溃
        pushAgent.resourcePackageName = "com.gq.sy"

        //自定义消息和通知
        pushAgent.setMessageHandler(object : UmengMessageHandler() {
            // Custom messages get the default handling first and are then only logged; no app
            // screen is opened.
            override fun dealWithCustomMessage(context: Context, msg: UMessage) {
                super.dealWithCustomMessage(context, msg)
                Log.i(TAG, "custom receiver:${msg.raw}")
            }

            override fun dealWithNotificationMessage(context: Context, msg: UMessage) {
                super.dealWithNotificationMessage(context, msg)
                Log.i(TAG, "notification receiver:${msg.raw}")
            }
        })
        // 设置通知点击之后的处理(Activity)
        // msg.custom 为自定义动作的内容，这里作为网页地址打开
        pushAgent.notificationClickHandler = object : UmengNotificationClickHandler() {
            // A notification with a custom action treats msg.custom as a web address and opens it
            // in WebActivity, passing an empty string and false as the other two arguments.
            override fun dealWithCustomAction(ctx: Context, msg: UMessage) {
                super.dealWithCustomAction(ctx, msg)
                Log.i(TAG, "click custom: ${msg.raw}")
                WebActivity.startTo(context, msg.custom, "", false)
            }

            override fun dismissNotification(context: Context, msg: UMessage) {
                super.dismissNotification(context, msg)
                Log.i(TAG, "click dismissNotification: ${msg.raw}")
            }

            // launchApp and openActivity run the same steps: default handling, then MainActivity
            // opened with tabName set to "mine".
            override fun launchApp(context: Context, msg: UMessage) {
                //逻辑同openActivity
                super.launchApp(context, msg)
                val intent = Intent(context, MainActivity::class.java).apply {
                    putExtra("tabName", "mine")
                    // FLAG_ACTIVITY_NEW_TASK is needed because the handler's context may not be an
                    // Activity, and starting an activity from a non-Activity context without it
                    // throws.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
                Log.i(TAG, "click launchApp: ${msg.raw}")
            }

            override fun openActivity(context: Context, msg: UMessage) {
                super.openActivity(context, msg)
                Log.i(TAG, "click openActivity: ${msg.raw}")
                val intent = Intent(context, MainActivity::class.java).apply {
                    putExtra("tabName", "mine")
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }
    }

    /**
     * Registers each vendor channel in turn. The Huawei step casts applicationContext to
     * Application, so the context passed in must belong to a running app.
     */
    private fun registerDeviceChannel(context: Context) {
        //1.小米
        MiPushRegistar.register(
            context,
            "",
            ""
        )
        //2.华为
        HuaWeiRegister.register(context.applicationContext as Application)
        //3.oppo
        OppoRegister.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET")
        //4.VIVO
        VivoRegister.register(context)
    }

    /**
     * 初始化开发SDK
     * @param context 全局需要被引用的Application
     */
    fun init(context: Context) {
        // 初始化组件化基础库
        UMConfigure.init(
            context,
            "YOUR_UMENG_APP_KEY",
            AppUtil.channel,
            UMConfigure.DEVICE_TYPE_PHONE,
            "YOUR_UMENG_MESSAGE_SECRET"
        )
        //统计模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

        initPlatformKeys()

        // Package-install listening is switched off before the handlers are attached and
        // registration starts.
        val pushAgent = PushAgent.getInstance(context)

        //关闭安装包监听
        pushAgent.isPackageListenerEnable = false
        //其他推送
        pushAdvancedFunction(context)
        //注册推送通道回调
        pushAgent.register(object : UPushRegisterCallback {
            // A failed registration is only logged; nothing here retries it.
            override fun onFailure(errCode: String, errDesc: String) {
                Log.e(TAG, "register failure：--> code:$errCode,desc:$errDesc")
            }

            override fun onSuccess(deviceToken: String) {
                //注册成功会返回设备token，上报给服务端
                Log.i(TAG, "deviceToken --> $deviceToken")
                // The device token is reported through NetLaunchManager, so the network call runs
                // outside this callback.
                NetLaunchManager.launchRequest(
                        { NetManager.umPid(deviceToken) }
                )
            }
        })

        // Vendor channels are registered only after the main registration call has been issued.
        registerDeviceChannel(context)
    }

    /**
     * The context may be null and is passed unchanged to setup and preInit; this step does no
     * device registration and installs no handlers.
     */
    fun preInit(context: Context?) {
        /** 初始化 */
        PushAgent.setup(
            context,
            "YOUR_UMENG_APP_KEY",
            "YOUR_UMENG_MESSAGE_SECRET"
        )
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", AppUtil.channel)
    }

}
