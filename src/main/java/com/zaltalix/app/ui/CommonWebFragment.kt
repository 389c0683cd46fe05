/*
 * Hosts a WebView inside a fragment. The URL comes from the arguments in onCreate, the binding is
 * inflated in onCreateView, and onViewCreated applies settings and clients before loading that
 * URL. Lazily cached clients update the forward button, write cookies at each page start, clear
 * history once after a finished load, and drive an optional progress bar. Back navigation skips
 * entries whose URL equals a decoded marker text and jumps past runs of the same URL instead of
 * stepping one entry. Cookies from Config are written only for hosts inside the configured cookie
 * domain.
 */
package com.zaltalix.app.ui

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebBackForwardList
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar

import com.ebay.kr.mage.base.BaseFragment
import com.zaltalix.app.ui.widget.WebViewEx

import java.util.Locale

import unnamed.CommonWebViewClient
import unnamed.Config
import unnamed.DeviceInfo
import unnamed.StringDecoder
import unnamed.WebDialogChromeClient
import unnamed.WebViewFragmentBinding
import unnamed.loadUrlSafely

open class CommonWebFragment : BaseFragment() {
    private var progressBar: ProgressBar? = null
    private var webView: WebViewEx? = null
    private var btnBack: View? = null
    private var webViewBtnForward: View? = null
    private var _binding: WebViewFragmentBinding? = null
    private var url: String? = null
    /**
     * Set by clearHistory or setRequireClearHistory and reset by the client's onPageFinished, so
     * history is cleared once, after the next finished load, and the page just loaded remains.
     */
    private var requireClearHistory: Boolean = false

    fun getWebViewProgressBar(): ProgressBar? = progressBar

    fun setWebViewProgressBar(bar: ProgressBar?) {
        progressBar = bar
    }

    fun getWebView(): WebViewEx? = webView

    fun setWebView(ex: WebViewEx?) {
        webView = ex
    }

    fun getWebViewBtnForward(): View? = webViewBtnForward

    fun setWebViewBtnForward(view: View?) {
        webViewBtnForward = view
    }

    private var commonWebViewClient: CommonWebViewClient? = null

    private var commonWebChromeClient: WebDialogChromeClient? = null

    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * IllegalArgumentException, which affects initializeWebView and getBackIndex.
     */
    private val binding: WebViewFragmentBinding
        get() = _binding ?: throw IllegalArgumentException(
            StringDecoder.decodeString(52318766, ByteArray(0), -388072246, 1102381035, 2142593417, false)
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, url stays null until loadUrl is given a non-null value.
        arguments?.also { bundle ->
            url = bundle.getString(ARG_URL)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = WebViewFragmentBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = _binding?.webView
        // Settings and clients are installed before the first load, so that load already gets
        // cookies from onPageStarted and reports progress.
        initializeWebView()
        loadUrl(url)
        webView?.apply {
            // Registers the WebView as a listener with the base fragment's lifeCycleManager when
            // that manager is present.
            this@CommonWebFragment.lifeCycleManager?.addListener(this)
        }
    }

    /**
     * Built on the first call and cached, so later calls return the same client instance.
     */
    fun getWebViewClient(): CommonWebViewClient {
        return commonWebViewClient ?: object : CommonWebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                webViewBtnForward?.apply {
                    // The forward button is activated only when forward history exists at page
                    // start; a null webView counts as false.
                    this.isActivated = webView?.canGoForward() ?: false
                }

                // Cookies are written on every page start, including navigations started inside
                // the page, not only loads made through loadUrl.
                setCookie(url)
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                if (requireClearHistory) {
                    requireClearHistory = false
                    view?.clearHistory()
                }

                super.onPageFinished(view, url)
            }
        }.also {
            commonWebViewClient = it
        }
    }

    open fun getWebChromeClient(): WebDialogChromeClient? {
        return commonWebChromeClient ?: object : WebDialogChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progressBar?.also {
                    // Re-shows a bar that was hidden at 100. For example, after a load reaches 100
                    // the bar is gone, and the next load's first value of 10 makes it visible
                    // again.
                    if (newProgress < 100 && (View.GONE == it.visibility)) {
                        it.visibility = View.VISIBLE
                    }
                    it.progress = newProgress
                    if (100 == newProgress) {
                        it.visibility = View.GONE
                    }
                }
            }
        }.also {
            commonWebChromeClient = it
        }
    }

    fun initializeWebView() {
        val webSettings = binding.webView.settings
        //noinspection SetJavaScriptEnabled
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // Appends a space and the signature to the WebView's default agent string.
        webSettings.userAgentString =
            webSettings.userAgentString + " " + DeviceInfo.getWhiteLabelSignature()
        // Together with automatic window opening, window.open requests go to the chrome client's
        // onCreateWindow instead of replacing the current page.
        webSettings.setSupportMultipleWindows(true)
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        // Enable responsive layout
        webSettings.loadWithOverviewMode = true
        // Zoom out if the content width is greater than the width of the viewport
        webSettings.useWideViewPort = true
        webSettings.loadsImagesAutomatically = true
        // Allow usage of Local Storage
        webSettings.domStorageEnabled = true
        // 텍스트 사이즈 강제로 고정시키기
        binding.webView.settings.textZoom = 100

        // enable Media Auto Play
        binding.webView.settings.mediaPlaybackRequiresUserGesture = false
        // enable scrollbar
        binding.webView.isVerticalScrollBarEnabled = true
        binding.webView.setVerticalScrollbarOverlay(true)
        binding.webView.webChromeClient = getWebChromeClient()
        binding.webView.webViewClient = getWebViewClient()
    }

    /**
     * A null argument keeps the stored url but is still passed on. While the fragment is not
     * added, only the url is stored, and onViewCreated loads it later.
     */
    fun loadUrl(url: String?) {
        if (url != null) {
            this.url = url
        }
        if (isAdded) {
            setCookie(url)
            webView?.loadUrlSafely(url)
        }
    }

    fun getUrl(): String? {
        return webView?.url
    }

    fun refresh() {
        webView?.reload()
    }

    fun setUserAgent(userAgent: String?) {
        webView?.settings?.userAgentString = userAgent;
    }

    fun setNavigationButton(btnBack: View?, btnForward: View?) {
        this.btnBack = btnBack
        this.webViewBtnForward = btnForward
    }

    /**
     * Returns false without navigating when getBackIndex finds no target. If a WebView exists, it
     * also stops loading first, so the caller can handle back itself. Index 0 jumps by
     * -currentIndex; otherwise the jump is -(currentIndex - index). With currentIndex 5 and index
     * 2, that is -3, landing on entry 2.
     */
    fun goBack(): Boolean {
        val index = getBackIndex()
        var bHandled = false
        this.webView?.also { wv ->
            val backForwadList = wv.copyBackForwardList()
            if (0 > index) {
                wv.stopLoading()
                return false
            } else {
                val step = if (0 == index) {
                    0
                } else {
                    backForwadList.currentIndex - index
                }
                wv.goBackOrForward(-(if (0 == step) backForwadList.currentIndex else step))
                bHandled = true
            }
        }
        return bHandled
    }

    /**
     * Picks the last entry before the current one whose url differs from the decoded marker text,
     * or returns -1 if none exists.
     */
    private fun getBackIndex(): Int {
        val backForwardList = binding.webView.copyBackForwardList()
        var backIndex = -1
        val currentIndex = backForwardList.currentIndex

        val locale = Locale.getDefault()
        // 현재 이전 히스토리 중 빈 페이지가 아닌 마지막 인덱스를 구한다.
        for (i in 0 until currentIndex) {
            val item = backForwardList.getItemAtIndex(i)
            if (item.url != null &&
                !StringDecoder.decodeText(1944051721, -771966966, ByteArray(0), 567537666, false).equals(item.url)
            ) {
                backIndex = i
            }
        }
        if (-1 == backIndex) {
            return backIndex
        }
        val currentItem = getItemUrl(backForwardList, locale, currentIndex)
        val backItem = getItemUrl(backForwardList, locale, backIndex)
        // 뒤로 갈 후보와 같은 URL 이 연속된 구간의 시작 인덱스를 구한다.
        for (index in backIndex downTo 0) {
            val item = backForwardList.getItemAtIndex(index).originalUrl
            if (!(item.equals(backItem, ignoreCase = true))) {
                backIndex = 1 + index
                break
            }
        }
        // 동일한 URL 일 경우 하나 전 인덱스로 이동한다.
        if (currentItem.equals(backItem, ignoreCase = true)) {
            // With history [A, B, B] and current entry 2, the result drops from 1 to 0, so goBack
            // lands on A. With history [B, B] and current entry 1, it drops to -1, and goBack
            // returns false.
            backIndex = backIndex - 1
        }
        return backIndex
    }

    /**
     * WebHistoryItem 의 원본 URL 을 locale 기준 소문자로 구해온다
     */
    private fun getItemUrl(list: WebBackForwardList, locale: Locale, index: Int): String {
        // Compares originalUrl, the URL first requested for the entry, rather than url, which can
        // hold the post-redirect address.
        val item = list.getItemAtIndex(index)
        val originalUrl = item.originalUrl
        return originalUrl.lowercase(locale)
    }

    fun goForward(): Boolean {
        // Steps exactly one entry forward, unlike goBack, and does not apply the duplicate-URL
        // logic.
        if (null != webView && webView!!.canGoForward()) {
            webView!!.goForward()
            return true
        }
        return false
    }

    fun setCookie(url: String?) {
        if (isCookieDomainUrl(url)) {
            // Each pair is written as "key=value" against the page URL. flush then persists
            // cookies to storage, and it runs even when the map is empty.
            val map = Config.getCookies()

            // 쿠키 저장
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)

            if (map.isNotEmpty()) {
                for ((key, value) in map) {
                    cookieManager.setCookie(url, "$key=$value")
                }
            }
            CookieManager.getInstance().flush()
        }
    }

    private fun isCookieDomainUrl(url: String?): Boolean {
        // A null url or a URL without a host yields false. For example, the domain ".example.com"
        // is trimmed to example.com. The host m.example.com matches through the ".example.com"
        // suffix, but badexample.com does not match because the suffix needs the dot.
        val host = url?.let { Uri.parse(it).host }?.lowercase(Locale.ROOT) ?: return false
        val domain = Config.getCookieDomain().trimStart('.').lowercase(Locale.ROOT)
        if (domain.isEmpty()) {
            return false
        }
        return host == domain || host.endsWith(".$domain")
    }

    fun setProgressBar(progressBar: ProgressBar?) {
        // Shares its field with setWebViewProgressBar, so progress goes to whichever bar was set
        // last.
        this.progressBar = progressBar
    }

    companion object {
        /**
         * Bundle key read in onCreate; JvmField exposes it to Java as a static field.
         */
        @JvmField
        val ARG_URL: String =
            StringDecoder.decodeString(-854741374, ByteArray(0), 67975362, -222346522, 1577449578, false)
    }

    fun setCommonWebChromeClient(commonWebChromeClient: WebDialogChromeClient?) {
        // Must be called before initializeWebView to take effect. getWebChromeClient then returns
        // this client in place of the default progress client, and nothing reinstalls a client set
        // later.
        this.commonWebChromeClient = commonWebChromeClient
    }

    fun getCommonWebChromeClient(): WebDialogChromeClient? {
        return commonWebChromeClient
    }

    fun isRequireClearHistory(): Boolean {
        return requireClearHistory
    }

    fun setRequireClearHistory(requireClearHistory: Boolean) {
        this.requireClearHistory = requireClearHistory
    }

    fun clearHistory() {
        // Defers the clear until the next onPageFinished rather than clearing now.
        this.requireClearHistory = true
    }
}
