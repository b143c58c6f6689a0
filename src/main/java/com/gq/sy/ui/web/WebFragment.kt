/*
 * Hosts a WebView that loads the URL stored in the fragment arguments, with JavaScript, DOM
 * storage, zoom and cache-first loading turned on and an "App" JavaScript bridge. The
 * WebViewClient keeps a per-load failure flag: each page start clears it and each error sets it.
 * At page finish the flag and the connection state decide whether the error layout or the web view
 * is shown. Non-http links and downloads go to other apps through ACTION_VIEW intents, and a
 * progress bar follows loading until it reaches 100.
 */
package com.gq.sy.ui.web

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.common.frame.base.BaseFragment
import com.common.frame.base.BaseViewModel
import com.common.frame.utils.NetworkUtil
import com.gq.sy.R
import com.gq.sy.databinding.FragmentWebBinding
import com.gq.sy.util.AndroidXunJS

class WebFragment() : BaseFragment<BaseViewModel, FragmentWebBinding>() {

    /**
     * Keeping the URL in arguments under "url" lets it survive the system recreating the fragment
     * through the no-arg constructor; initData reads it back under the same key.
     */
    constructor(url: String) : this() {
        val bundle = Bundle()
        bundle.putString("url", url)
        arguments = bundle
    }

    var webClient: WebViewClient = object : WebViewClient() {
        // Only this client's callbacks read or write this flag, so it always describes the current
        // load.
        private var loadFailed = false

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Clearing the flag here stops an earlier failure from forcing the error page onto a
            // fresh load.
            loadFailed = false
        }

        override fun onPageFinished(view: WebView, url: String) {
            // Either an error during this load or no connection at finish shows the error page.
            if (loadFailed || !NetworkUtil.isConnected()) {
                ShowErrorPage()
                return
            }
            // Undoes ShowErrorPage, which hid the web view, once a load ends cleanly.
            binding.errorLayout.visibility = View.GONE
            binding.webView.visibility = View.VISIBLE
        }

        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            // This keeps a later onPageFinished for the same load on the error page instead of
            // showing the web view again.
            loadFailed = true
            ShowErrorPage()
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // The "http" prefix also matches "https", so only other schemes such as "tel:123"
            // leave the WebView.
            val url = request.url.toString()
            // Non-http schemes are handed to an external app
            if (!url.startsWith("http")) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                    return true
                } catch (e: Exception) {
                    // When no app can take the URL, the exception is logged and the code falls
                    // through to the default handling.
                    e.printStackTrace()
                }
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun layoutId(): Int = R.layout.fragment_web

    override fun initData() {
        val url = arguments?.getString("url")
        // A missing "url" argument loads an empty string.
        binding.webView.loadUrl(url ?: "")
    }

    override fun initView() {
        setUpView()
        binding.btnBack.setOnClickListener {
            // On the first page there is no history, so the button does nothing.
            if (binding.webView.canGoBack()) binding.webView.goBack()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpView() {
        // The bridge is visible to page scripts as window.App only because JavaScript is enabled
        // below.
        binding.webView.addJavascriptInterface(AndroidXunJS(), "App")
        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        // Cached resources are used whenever present, even if stale; the network is used only on a
        // cache miss.
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        binding.webView.webViewClient = webClient
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress == 100) {
                    binding.progressBar.visibility = View.GONE
                } else {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressBar.progress = newProgress
                }
            }
        }
        // A null download URL would throw here.
        binding.webView.setDownloadListener(DownloadListener { url, _, _, _, _ ->
            downloadByBrowser(url!!)
        })
    }

    private fun downloadByBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        // The BROWSABLE category restricts the intent to apps that accept links from a browser;
        // with none, the download is only logged.
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.data = Uri.parse(url)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    fun ShowErrorPage() {
        binding.webView.visibility = View.GONE
        binding.errorLayout.visibility = View.VISIBLE
        // Each call replaces the click listener, so a tap always triggers exactly one reload.
        binding.errorLayout.setOnClickListener {
            binding.webView.reload()
        }
    }

    fun goBack() {
        if (binding.webView.canGoBack()) binding.webView.goBack()
    }

    companion object {
        /** WebClickListener's back action. */
        @JvmStatic
        fun onBackClick(fragment: WebFragment, view: View) = fragment.goBack()

        /** WebClickListener's retry action. */
        @JvmStatic
        fun onRetryClick(fragment: WebFragment, view: View) = fragment.binding.webView.reload()
    }

}
