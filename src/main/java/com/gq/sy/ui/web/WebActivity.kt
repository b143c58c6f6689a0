/*
 * Shows a web page in a WebView, loaded either from inline HTML or from a URL with an optional
 * Referer header, and launched through the companion's start helpers. Navigation to http/https
 * stays in the WebView, while the app's own return link, payment-app links and other schemes are
 * handed to Android intents. For the two H5 cashier titles, the page watches for the finish page,
 * whether it loads or fails, and for the return deep link. It then relaunches the app through the
 * return link, reports a purchase, broadcasts a close event and finishes. For the WeChat title
 * this return is gated by three flags, which are set in order by the link launch, onPause and
 * onResume and kept across recreation. Event-bus registration covers only onStart to onStop.
 */
package com.gq.sy.ui.web

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.common.frame.base.BaseActivity
import com.common.frame.base.BaseViewModel
import com.common.frame.bean.MessageEvent
import com.common.frame.utils.NetworkUtil
import com.gq.sy.R
import com.gq.sy.ad.BDConvertReportUtil
import com.gq.sy.bean.BannerItem
import com.gq.sy.databinding.ActivityWebBinding
import com.gq.sy.util.AndroidXunJS
import com.hjq.toast.ToastUtils
import com.zhpan.bannerview.BannerViewPager

import eventbus.EventBus

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.Locale

class WebActivity : BaseActivity<BaseViewModel, ActivityWebBinding>() {

    /**
     * Read from the "title" extra and compared with the TITLE_ constants to choose payment
     * behaviour; an empty title also switches the user agent and makes the back key post "fresh".
     */
    var title: String = ""
    lateinit var bannerList: List<BannerItem>
    lateinit var viewPager: BannerViewPager<BannerItem>

    /**
     * Set on every pause of the classic payment page; the next resume clears it and reports one
     * member purchase, so each pause/resume pair reports once.
     */
    private var classicPaySawPauseAfterWallet = false

    private var wmWxTrustedWalletInviteSent = false

    /**
     * Second step: set only by a pause that happens after the invite flag is true.
     */
    private var wmWxSawPauseAfterWalletInvite = false

    /**
     * Third step: set by a resume that follows that pause; together with the invite flag it opens
     * allowWmWxH5FinishToApp.
     */
    private var wmWxUserReturnedAfterWalletInvite = false

    /**
     * Makes triggerWmPayReturnSequence run at most once, even though page-finish and error
     * callbacks can both reach it.
     */
    private var wmPayReturnSequenceTriggered = false

    /** onStart 中注册事件总线后为 true，onStop 中注销后复位 */
    private var wmPayBusRegistered = false

    /**
     * Trimmed "httpReferer" extra, with empty turned into null; reused by the error-page retry so
     * a reload keeps the header.
     */
    private var httpReferer: String? = null

    /**
     * True only for the two H5 cashier titles; it decides event-bus registration and whether
     * finish pages are acted on.
     */
    private fun listensForWmPayReturn(): Boolean =
        title == TITLE_WM_PAY_ALI ||
            title == TITLE_WM_PAY_WX

    /**
     * Every non-WeChat title passes. For WeChat, an invite that was sent while the user never left
     * the page keeps the returned flag false, so this returns false.
     */
    private fun allowWmWxH5FinishToApp(): Boolean {
        if (title != TITLE_WM_PAY_WX) return true
        return wmWxTrustedWalletInviteSent && wmWxUserReturnedAfterWalletInvite
    }

    private fun markTrustedWxWalletInviteSent() {
        if (title == TITLE_WM_PAY_WX) {
            wmWxTrustedWalletInviteSent = true
        }
    }

    /**
     * Scheme of WM_PAY_RETURN_URI, which is "wyds"; an empty string if parsing throws, and then no
     * link counts as a return link.
     */
    private fun wmPayReturnScheme(): String =
        runCatching { Uri.parse(WM_PAY_RETURN_URI).scheme }.getOrNull().orEmpty()

    private fun tryRedirectWmPayReturnDeepLink(raw: String): Boolean {
        val u = raw.trim()
        val scheme = wmPayReturnScheme()
        if (scheme.isEmpty() || !u.startsWith("$scheme:")) return false
        val parsed = Uri.parse(u)
        if (!"wm".equals(parsed.host, ignoreCase = true)) return false
        if (!"/payDone".equals(parsed.path, ignoreCase = true)) return false
        if (!allowWmWxH5FinishToApp()) return true
        try {
            startActivity(Intent(Intent.ACTION_VIEW, parsed).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            })
        } catch (_: Exception) {
        }
        return true
    }

    /**
     * A URL counts as the finish page if it contains "wmPayFinish" in any case. Otherwise its host
     * and its lowercased path must equal those of the fixed finish-page URL, and the query string
     * is not compared.
     */
    private fun matchesWmPayFinishNavigation(urlStr: String?): Boolean {
        if (urlStr.isNullOrBlank()) return false
        val u = urlStr.trim()
        if (u.contains("wmPayFinish", ignoreCase = true)) return true
        val uri = runCatching { Uri.parse(u) }.getOrNull() ?: return false
        val finish = runCatching { Uri.parse("https://api.example/dkqsy/dist/wmPayFinishwyds.html") }.getOrNull() ?: return false
        val host = uri.host?.lowercase(Locale.ROOT).orEmpty()
        val finishHost = finish.host?.lowercase(Locale.ROOT).orEmpty()
        if (host.isEmpty() || finishHost.isEmpty() || host != finishHost) return false
        val path = uri.path.orEmpty().trimEnd(*charArrayOf()).lowercase(Locale.ROOT)
        val finishPath = finish.path.orEmpty().trimEnd(*charArrayOf()).lowercase(Locale.ROOT)
        return path == finishPath
    }

    /**
     * The once-flag is set before any side effect, so a second callback returns early. The return
     * link is launched with failures swallowed, and the purchase is reported with the channel
     * taken from the title. The close event finishes every registered WebActivity, then this one
     * finishes.
     */
    private fun triggerWmPayReturnSequence() {
        if (!listensForWmPayReturn()) return
        if (wmPayReturnSequenceTriggered) return
        if (!allowWmWxH5FinishToApp()) return
        wmPayReturnSequenceTriggered = true
        dismissLoading()
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(WM_PAY_RETURN_URI)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            })
        } catch (_: Exception) {
        }
        val src = if (title.isBlank()) "" else title
        BDConvertReportUtil.reportPurchaseIfQualified(
            typeCode = "wm_billing",
            typeName = src,
            paymentChannel = if (title == TITLE_WM_PAY_ALI) "alipay" else if (title == TITLE_WM_PAY_WX) "wxpay" else "",
        )
        EventBus.instance().post(MessageEvent("wmPayCloseWeb", null))
        finish()
    }

    /**
     * Returns true only when it started the return sequence, and callers then skip their own error
     * display. It is called from onPageFinished as well as from the error callbacks.
     */
    private fun maybeHandleWmPayReturnFailure(raw: String?): Boolean {
        if (!listensForWmPayReturn()) return false
        if (!allowWmWxH5FinishToApp()) return false
        if (!matchesWmPayFinishNavigation(raw)) return false
        triggerWmPayReturnSequence()
        return true
    }

    /**
     * Installs the clients and the "App" script bridge, so it must run before initView loads
     * content. An empty title gets a desktop user agent. Caching is off, so each load goes to the
     * network.
     */
    private fun setWebSettings() {
        binding.webView.addJavascriptInterface(AndroidXunJS(), "App")
        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        if ("" == title) {
            webSettings.userAgentString =
                "Mozilla/5.0 (Windows; U; Windows NT 5.2; en-US) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/57.0.2987.108 Safari/537.36 UCBrowser/12.0.4.984"
        }
        webSettings.displayZoomControls = false
        webSettings.loadWithOverviewMode = true
        //缩放操作
        webSettings.builtInZoomControls = true //设置内置的缩放控件。若为false，则该WebView不可缩放

        webSettings.javaScriptCanOpenWindowsAutomatically = true

        webSettings.setGeolocationEnabled(true)

        webSettings.databaseEnabled = true

        /*扩大比例的缩放*/
        webSettings.useWideViewPort = true
        /*设置可以允许访问文件*/
        webSettings.allowFileAccess = true

        webSettings.setSupportZoom(true)

        //支持插件
        webSettings.pluginState = WebSettings.PluginState.ON

        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        binding.webView.webViewClient = webClient

        // Shows the bar with the current percentage and hides it only at 100.
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                if (newProgress == 100) {
                    binding.progressBar.visibility = View.GONE
                } else {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressBar.progress = newProgress
                }
            }
        }

        // Downloads are opened in an external browsable activity and not queued in the app.
        binding.webView.setDownloadListener { url, _, _, _, _ ->
            downloadByBrowser(url)
        }
    }

    /**
     * 外链跳转（支付宝、微信网联等），含 alipays / alipay / weixin
     * @param rawUrl 原始链接
     * @return 是否已处理（true 表示勿交给 WebView 处理）
     */
    private fun tryOpenExternalSchemeUrl(rawUrl: String): Boolean {
        val url = rawUrl.trim()
        if (url.isEmpty()) return false
        // Checked first because the return link's scheme is not http, and without this check it
        // would reach the generic intent below.
        if (tryRedirectWmPayReturnDeepLink(url)) return true
        if (url.startsWith("http://") || url.startsWith("https://")) return false

        val isWeixin = url.startsWith("weixin://")
        val isAlipay = url.startsWith("alipays://") || url.startsWith("alipay://")
        if (isWeixin || isAlipay) {
            startPaymentDeepLink(url, isWeixin)
            return true
        }
        // Any other scheme opens through a generic view intent; false when no activity takes it,
        // so the WebView then handles it itself.
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            true
        } catch (_: Exception) {
            false
        }
    }

    /**
     * 启动支付 / 微信网联等 Deep Link；对微信记录是否已「拉起」邀请付
     */
    private fun startPaymentDeepLink(url: String, isWeixin: Boolean) {
        // A direct start comes first, and the invite is marked only on success. The fallback
        // queries matching activities: one match gets an explicit component and still marks the
        // invite, while several matches get a chooser that does not mark it, so the WeChat gate
        // stays closed on that route.
        val uri = Uri.parse(url.trim())
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(intent)
            if (isWeixin) {
                markTrustedWxWalletInviteSent()
            }
            return
        } catch (_: Exception) {
            // 部分环境下 startActivity 抛错，回退到组件查询 + 选择器
        }

        val query = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pm = packageManager
        val resolveInfos = pm.queryIntentActivities(query, PackageManager.MATCH_DEFAULT_ONLY)
        if (resolveInfos.isEmpty()) {
            ToastUtils.show(
                if (isWeixin) "无法打开微信，请确认已安装微信" else "无法打开支付宝",
            )
            return
        }
        try {
            if (resolveInfos.size == 1) {
                val ri = resolveInfos[0]
                val ai = ri.activityInfo
                val open = Intent(Intent.ACTION_VIEW, uri).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    setClassName(ai.packageName, ai.name)
                }
                startActivity(open)
                if (isWeixin) {
                    markTrustedWxWalletInviteSent()
                }
            } else {
                val chooser = Intent.createChooser(
                    query,
                    if (isWeixin) "选择微信完成支付" else "",
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(chooser)
            }
        } catch (_: Exception) {
            try {
                startActivity(Intent.createChooser(query, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (_: Exception) {
                ToastUtils.show(
                    if (isWeixin) "无法打开微信，请确认已安装微信" else "无法打开支付宝",
                )
            }
        }
    }

    override fun initData() {}

    override fun initView() {
        // A non-blank "htmlBody" takes precedence over "url" and is loaded with an empty base URL,
        // so no Referer is applied.
        val htmlBody = intent.getStringExtra("htmlBody")
        title = intent.getStringExtra("title") ?: ""
        setToolbarTitle(title)
        setWebSettings()
        if (!htmlBody.isNullOrBlank()) {
            binding.webView.loadDataWithBaseURL(
                "",
                htmlBody,
                "text/html",
                "UTF-8",
                null,
            )
        } else {
            val url = intent.getStringExtra("url") ?: ""
            httpReferer = intent.getStringExtra("httpReferer")?.trim()?.takeIf { it.isNotEmpty() }
            val refer = httpReferer
            if (!refer.isNullOrEmpty()) {
                binding.webView.loadUrl(url, mapOf("Referer" to refer))
            } else {
                binding.webView.loadUrl(url)
            }
        }
        // Hidden until onPageFinished succeeds, so a failed load shows only the error layout.
        binding.webView.visibility = View.INVISIBLE
        intent.getStringExtra("")
    }

    override fun layoutId(): Int {
        return R.layout.activity_web
    }

    /**
     * The classic flag is set on any pause, but the WeChat flag is set only once an invite has
     * gone out, so earlier pauses do not count.
     */
    override fun onPause() {
        if (title == TITLE_CLASSIC_PAY) {
            classicPaySawPauseAfterWallet = true
        }
        super.onPause()
        if (title == TITLE_WM_PAY_WX && wmWxTrustedWalletInviteSent) {
            wmWxSawPauseAfterWalletInvite = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (title == TITLE_WM_PAY_WX &&
            wmWxTrustedWalletInviteSent &&
            wmWxSawPauseAfterWalletInvite
        ) {
            wmWxUserReturnedAfterWalletInvite = true
        }
        // A classic-page report needs a pause first, so the first resume after creation reports
        // nothing.
        if (title == TITLE_CLASSIC_PAY && classicPaySawPauseAfterWallet) {
            classicPaySawPauseAfterWallet = false
            BDConvertReportUtil.reportPurchaseIfQualified(
                typeCode = "member",
                typeName = "",
                paymentChannel = "",
            )
        }
    }

    /**
     * Saved only for the WeChat title, because only its gate must survive recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (title == TITLE_WM_PAY_WX) {
            outState.putBoolean(STATE_WX_TRUSTED_INVITE, wmWxTrustedWalletInviteSent)
            outState.putBoolean(STATE_WX_SAW_PAUSE, wmWxSawPauseAfterWalletInvite)
            outState.putBoolean(STATE_WX_RETURNED_FROM_WX, wmWxUserReturnedAfterWalletInvite)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        if (title == TITLE_WM_PAY_WX) {
            restoreWxGateFromState(savedInstanceState)
        }
    }

    /**
     * Each stored value defaults to the current field, so a missing key leaves that flag
     * unchanged.
     */
    private fun restoreWxGateFromState(savedInstanceState: Bundle) {
        wmWxTrustedWalletInviteSent = savedInstanceState.getBoolean(
            STATE_WX_TRUSTED_INVITE,
            wmWxTrustedWalletInviteSent,
        )
        wmWxSawPauseAfterWalletInvite = savedInstanceState.getBoolean(
            STATE_WX_SAW_PAUSE,
            wmWxSawPauseAfterWalletInvite,
        )
        wmWxUserReturnedAfterWalletInvite = savedInstanceState.getBoolean(
            STATE_WX_RETURNED_FROM_WX,
            wmWxUserReturnedAfterWalletInvite,
        )
    }

    override fun onStart() {
        super.onStart()
        // The flag records the registration so onStop unregisters only when this instance
        // registered.
        if (listensForWmPayReturn()) {
            EventBus.instance().register(this)
            wmPayBusRegistered = true
        }
    }

    override fun onStop() {
        if (wmPayBusRegistered) {
            EventBus.instance().unregister(this)
            wmPayBusRegistered = false
        }
        super.onStop()
    }

    /**
     * Finishes on any "wmPayCloseWeb" event, whether this instance or another one posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWmPayH5Done(ev: MessageEvent) {
        if (ev.code == "wmPayCloseWeb") finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoading()
    }

    /**
     * Back walks the WebView history first; at the first page an empty title posts "fresh" before
     * finishing.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
                return true
            } else {
                if (title == "") {
                    EventBus.instance().post("fresh")
                }
                finish()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    var webClient: WebViewClient = object : WebViewClient() {
        // Cleared at each page start and set by main-frame errors, so onPageFinished shows the
        // error page instead of the content.
        private var loadFailed = false

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            loadFailed = false
        }

        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse?,
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            // Only main-frame responses with status 400 or higher go on; a null response counts as
            // 0 and is ignored.
            if (!request.isForMainFrame) return
            if ((errorResponse?.statusCode ?: 0) < 400) return
            if (maybeHandleWmPayReturnFailure(request.url?.toString())) return
        }

        override fun onPageFinished(view: WebView, url: String) {
            // The error page is also shown when the network is down, even if the load itself
            // reported no error.
            if (loadFailed || !NetworkUtil.isConnected()) {
                showErrorPage()
                return
            }
            // The extra under the empty key holds a script URL, put there by the four-argument
            // startTo, and is injected as a script tag's src.
            val js = intent.getStringExtra("")
            if (!TextUtils.isEmpty(js)) {
                view.loadUrl(
                    "javascript:" + "(function() {\n                 var temp = document.createElement('script');\n                        temp.setAttribute('type', 'text/javascript');\n                         temp.src = '" +
                        js +
                        "'; (document.head || document.documentElement).appendChild(temp)\n                            })()",
                )
            }
            binding.errorLayout.visibility = View.GONE
            binding.webView.visibility = View.VISIBLE
            // Runs after the page is revealed, so reaching the finish page ends payment and closes
            // the page.
            maybeHandleWmPayReturnFailure(url)
        }

        /**
         *  webViewClient可加载网页、也可为WebView加载本地网页或处理其它请求
         *  shouldOverrideUrlLoading返回true表示已自行处理、WebView不再加载，返回false则由WebView继续加载
         */
        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            // Both overloads send the URL through the same external-link routing; a blank URL goes
            // straight to the default.
            if (!url.isNullOrBlank() && tryOpenExternalSchemeUrl(url)) return true
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val u = request.url?.toString().orEmpty()
            if (tryOpenExternalSchemeUrl(u)) return true
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            // Subresource errors are ignored, while a null request is treated as a main-frame
            // error.
            if (request != null && !request.isForMainFrame) return
            if (maybeHandleWmPayReturnFailure(request?.url?.toString())) return
            dismissLoading()
            loadFailed = true
            showErrorPage()
        }

        @Suppress("DEPRECATION")
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String,
            failingUrl: String,
        ) {
            if (maybeHandleWmPayReturnFailure(failingUrl)) return
            dismissLoading()
            loadFailed = true
            showErrorPage()
        }
    }

    /**
     * The click listener is set again on each call. A retry reloads the current URL with the
     * Referer header when both are known, and falls back to reload() otherwise.
     */
    private fun showErrorPage() {
        binding.webView.visibility = View.GONE
        binding.errorLayout.visibility = View.VISIBLE
        binding.errorLayout.setOnClickListener {
            val currentUrl = binding.webView.url
            if (!currentUrl.isNullOrBlank()) {
                val refer = httpReferer
                if (!refer.isNullOrEmpty()) {
                    binding.webView.loadUrl(currentUrl, mapOf("Referer" to refer))
                    return@setOnClickListener
                }
            }
            binding.webView.reload()
        }
    }

    /**
     * Queues a Wi-Fi-only download into the public Downloads folder, with the file name guessed
     * from the URL, the content disposition and the MIME type.
     */
    private fun downloadBySystem(
        url: String,
        contentDisposition: String?,
        mimeType: String?,
    ) {
        val request = DownloadManager.Request(Uri.parse(url))
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setAllowedOverMetered(false)
        request.setVisibleInDownloadsUi(false)
        request.setAllowedOverRoaming(true)
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI)
        val guessFileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, guessFileName)
        val downloadManager: DownloadManager =
            getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)
    }

    private fun downloadByBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.data = Uri.parse(url)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Bundle keys for the three WeChat gate flags.
         */
        private const val STATE_WX_TRUSTED_INVITE = "web_wm_wx_trusted_invite"
        private const val STATE_WX_SAW_PAUSE = "web_wm_wx_saw_pause"
        private const val STATE_WX_RETURNED_FROM_WX = "web_wm_wx_returned_from_wx"

        /** The deep link MainActivity takes as the end of an H5 payment. */
        private const val WM_PAY_RETURN_URI = "wyds://wm/payDone"

        /** Title of the classic member payment page (VipActivity). */
        private const val TITLE_CLASSIC_PAY = "支付"

        /** Titles of the H5 cashier pages (Alipay / WeChat Pay) whose return this page watches for. */
        const val TITLE_WM_PAY_ALI = "支付宝支付"
        const val TITLE_WM_PAY_WX = "微信支付"

        /**
         * Also stores "isUnlock", which nothing in this class reads; a null context makes this a
         * no-op.
         */
        fun startTo(context: Context?, url: String?, toTitle: String?, isUnlock: Boolean = false) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", toTitle)
            intent.putExtra("isUnlock", isUnlock)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(intent)
        }

        /**
         * 仅传 [html]，内部用 loadDataWithBaseURL 空 base 加载（与 [startTo] 的 loadUrl 分流）。
         */
        fun startWithHtml(context: Context?, html: String?, toTitle: String?) {
            // A null context or a null or blank html string returns without starting anything.
            val ctx = context ?: return
            val h = html ?: return
            if (h.isBlank()) return
            val intent = Intent(ctx, WebActivity::class.java)
            intent.putExtra("htmlBody", h)
            intent.putExtra("title", toTitle)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
        }

        /**
         * 启动WebActivity
         *
         * @param url     跳转的网址
         * @param js      网页交互的js
         */
        fun startTo(context: Context, url: String?, toTitle: String?, js: String?) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", toTitle)
            // The script URL goes under the empty-string key, which onPageFinished reads back.
            intent.putExtra("", js)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
