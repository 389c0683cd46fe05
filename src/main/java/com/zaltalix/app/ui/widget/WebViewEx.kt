/*
 * A WebView that forwards scroll and overscroll events to optional listeners, logs its lifecycle
 * callbacks, and applies a fixed set of web settings when asked. When strict overscroll is on,
 * touch handling keeps nearTop up to date, and onOverScrolled then uses nearTop to choose the
 * vertical flag it reports. setOnOverScrollListener sets the listener and the strict flag, and it
 * also replaces topThreshold with a value scaled by display density. Neither constructor applies
 * settings, so the owner must call initWebSetting itself.
 */
package com.zaltalix.app.ui.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.webkit.WebSettings
import android.webkit.WebView

import unnamed.CompositeLogger
import unnamed.StringDecoder
import unnamed.DeviceInfo
import unnamed.WebSettingsHelper
import unnamed.ReflectHelper
import unnamed.PageEventListener

/**
 * onStart and onStop only log, while onResume and onPause log and then pass the call on to
 * WebView.
 */
class WebViewEx : WebView, PageEventListener
{

    // Receives the new horizontal and vertical offsets after each scroll change; when it is null,
    // nothing is forwarded.
    @JvmField
    var scrollChangedListener: OnScrollChangedListener? = null
    // When this is null, onOverScrolled skips all reporting and the strict-mode calculation.
    @JvmField
    var overScrollListener: OnOverScrollListener? = null
    // When true, the reported vertical flag is derived from clampedY together with nearTop instead
    // of from clampedY alone.
    @JvmField
    var strictOverScroll: Boolean = false
    // Whether the touch sequence runs while the page is scrolled within topThreshold of the top
    @JvmField
    var nearTop: Boolean = false
    // Threshold in pixels. The default of 10 is replaced by density × 10 whenever an overscroll
    // listener is set, e.g. a density of 2.75 gives 27 after truncation.
    @JvmField
    var topThreshold: Int = 10

    constructor(context: Context) : super(context)
    {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    {
    }

    // Every lifecycle event is written at warning level with the event name in the message.
    private fun logOnLifeCycleEvent(eventName: String)
    {
        CompositeLogger.logWarning("LifeCycleListener : $eventName;")
    }

    override fun onStart()
    {
        logOnLifeCycleEvent(StringDecoder.decryptString(38976473, 1722086840, byteArrayOf(), 2025284235, 502649264, false))
    }

    override fun onResume()
    {
        logOnLifeCycleEvent(StringDecoder.decryptString(byteArrayOf(), 380587846, -1229351661, -365898848, false))

        // Logs first, then lets WebView resume its own processing.
        super.onResume()
    }

    override fun onPause()
    {
        logOnLifeCycleEvent(StringDecoder.decryptString(-1147403199, byteArrayOf(), -223161760, -1145955160, 1380684888, false))

        super.onPause()
    }

    override fun onStop()
    {
        logOnLifeCycleEvent(StringDecoder.decryptString(1267650340, -269293314, -808966832, -1253393869, byteArrayOf(), false))
    }

    override fun onDestroy()
    {
        logOnLifeCycleEvent(StringDecoder.decryptString(1735654971, byteArrayOf(), 1971438735, false))

        // Only the scroll listener is cleared here; the overscroll listener stays attached.
        setOnScrollChangedListener(null)
    }

    // Exposes the protected View scroll range, which is the full scrollable content height in
    // pixels.
    val maximumScrollHeight: Int
        get() = computeVerticalScrollRange()

    // JavaScript, automatic window opening and the user agent read go through WebSettingsHelper
    // member calls; the remaining settings use the WebSettings setters directly.
    fun initWebSetting()
    {
        with(settings) {

            Integer.parseInt(StringDecoder.decryptString(-492810423, -1095036753, -1404887492, byteArrayOf(64), false))

            // 자바 스크립트를 사용가능하도록 설정
            val enableJavaScript = Integer.parseInt(StringDecoder.decryptString(byteArrayOf(), -943734356, 33625679, -653188490, false)) > 0
            // Both the size of the argument array and the slot that receives the flag are picked
            // from parsed strings, and the array is then handed over as the setter's argument
            // list.
            val javaScriptArgs = arrayOfNulls<Any>(if (Integer.parseInt(StringDecoder.decryptString(byteArrayOf(), -943734356, 33625679, -653188490, false)) > 0) 1 else 0)
            javaScriptArgs[if (Integer.parseInt(StringDecoder.decryptString(-492810423, -1095036753, -1404887492, byteArrayOf(64), false)) > 1) 1 else 0] = enableJavaScript
            WebSettingsHelper.invokeMember(this, WebSettingsHelper.SET_JAVA_SCRIPT_ENABLED, javaScriptArgs)

            // Window.open 이 멀티 페이지에서 정상 동작하게 설정
            val openWindowsAutomatically = Integer.parseInt(StringDecoder.decryptString(byteArrayOf(), -943734356, 33625679, -653188490, false)) > 0
            val openWindowsArgs = arrayOfNulls<Any>(if (Integer.parseInt(StringDecoder.decryptString(byteArrayOf(), -943734356, 33625679, -653188490, false)) > 0) 1 else 0)
            openWindowsArgs[if (Integer.parseInt(StringDecoder.decryptString(-492810423, -1095036753, -1404887492, byteArrayOf(64), false)) > 1) 1 else 0] = openWindowsAutomatically
            WebSettingsHelper.invokeMember(this, WebSettingsHelper.SET_JAVA_SCRIPT_CAN_OPEN_WINDOWS_AUTOMATICALLY, openWindowsArgs)

            // 브라우저에서 userAgent 를 가져옴
            userAgentString = WebSettingsHelper.invokeMember(this, WebSettingsHelper.GET_USER_AGENT_STRING, arrayOfNulls<Any>(if (Integer.parseInt(StringDecoder.decryptString(-492810423, -1095036753, -1404887492, byteArrayOf(64), false)) > 1) 1 else 0)) as String + " " + DeviceInfo.userAgentTag()

            // 멀티 윈도우 지원 설정
            setSupportMultipleWindows(Integer.parseInt(StringDecoder.decryptString(byteArrayOf(), -943734356, 33625679, -653188490, false)) > 0)

            setSupportZoom(true)                        // 확대 허용 설정
            builtInZoomControls = true                  // 확대 줌 설정
            displayZoomControls = false                 // 줌 컨트롤을 제어할 수 있는 버튼을 노출할지 설정
            cacheMode = WebSettings.LOAD_DEFAULT        // 기본 캐시 모드를 사용한다
            loadWithOverviewMode = true                 // 줌을 래퍼 크기에 맞춘다
            useWideViewPort = true                      // 와이드 스크린을 사용한다
            loadsImagesAutomatically = true             // 이미지를 자동으로 로딩한다

            // 스크롤바 표시 설정
            isVerticalScrollBarEnabled = true           // 세로

            domStorageEnabled = true                    // 로컬 스토리지 사용
        }
    }

    public override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean)
    {
        // WebView handles the overscroll first; the listener is only told afterwards.
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)

        overScrollListener?.let {

            Integer.parseInt(StringDecoder.decryptString(-492810423, -1095036753, -1404887492, byteArrayOf(64), false))

            // With strict mode off the flag is simply clampedY. With strict mode on, clampedY &&
            // nearTop chooses which parsed comparison supplies the flag.
            val overModeY = if (strictOverScroll)
                (if (clampedY && nearTop)
                    Integer.parseInt(StringDecoder.decryptString(byteArrayOf(), -943734356, 33625679, -653188490, false)) > 0
                else
                    Integer.parseInt(StringDecoder.decryptString(-492810423, -1095036753, -1404887492, byteArrayOf(64), false)) > 1)
            else
                clampedY

            // The horizontal clamp flag is passed on unchanged.
            it.onScrollOvered(scrollX, scrollY, clampedX, overModeY)
        }
    }

    public override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    {
        super.onScrollChanged(l, t, oldl, oldt)

        // Only the new offsets are forwarded, and the old ones are dropped.
        scrollChangedListener?.onScrollChanged(l, t)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean
    {
        // WebView's result is returned unchanged, so the nearTop tracking below never alters how
        // the touch is consumed.
        val returnValue = super.onTouchEvent(event)

        if (strictOverScroll)
        {
            // An action of 0 is MotionEvent.ACTION_DOWN, so nearTop is re-checked at the start of
            // every gesture and on later events only while it is still true. Once it turns false
            // mid-gesture, it stays false until the next down event.
            if (WebSettingsHelper.invokeMember(event, WebSettingsHelper.GET_ACTION, arrayOfNulls<Any>(if (Integer.parseInt(StringDecoder.decryptString(-492810423, -1095036753, -1404887492, byteArrayOf(64), false)) > 1) 1 else 0)) as Int == 0 ||
                nearTop
            )
            {
                // Compares the current vertical offset with the threshold; e.g. with a threshold
                // of 27, a scrollY of 20 takes the first branch and 30 takes the second.
                nearTop = if (scrollY <= topThreshold)
                    Integer.parseInt(StringDecoder.decryptString(byteArrayOf(), -943734356, 33625679, -653188490, false)) > 0 else Integer.parseInt(StringDecoder.decryptString(-492810423, -1095036753, -1404887492, byteArrayOf(64), false)) > 1
            }
        }

        return returnValue
    }

    fun setOnOverScrollListener(listener: OnOverScrollListener?)
    {
        // Delegates with a strict flag taken from a parsed comparison.
        setOnOverScrollListener(listener, Integer.parseInt(StringDecoder.decryptString(-492810423, -1095036753, -1404887492, byteArrayOf(64), false)) > 1)
    }

    fun setOnOverScrollListener(listener: OnOverScrollListener?, useStrictOverScroll: Boolean)
    {
        overScrollListener = listener
        strictOverScroll = useStrictOverScroll
        Integer.parseInt(StringDecoder.decryptString(-492810423, -1095036753, -1404887492, byteArrayOf(64), false))
        // Uses the system Resources density rather than this view's context, so a density of 3.0
        // gives 30 pixels.
        topThreshold = ((ReflectHelper.invokeMember(ReflectHelper.invokeMember(null, ReflectHelper.GET_SYSTEM_RESOURCES, arrayOfNulls<Any>(if (Integer.parseInt(StringDecoder.decryptString(-492810423, -1095036753, -1404887492, byteArrayOf(64), false)) > 1) 1 else 0)) as Resources,
            ReflectHelper.GET_DISPLAY_METRICS, arrayOfNulls<Any>(if (Integer.parseInt(StringDecoder.decryptString(-492810423, -1095036753, -1404887492, byteArrayOf(64), false)) <= 1) 0 else 1)) as DisplayMetrics)
            .density * 10.0f).toInt()
    }

    fun setOnScrollChangedListener(listener: OnScrollChangedListener?)
    {
        // Passing null stops scroll forwarding, just as onDestroy does.
        scrollChangedListener = listener
    }


    interface OnScrollChangedListener
    {
        fun onScrollChanged(l: Int, t: Int)
    }

    interface OnOverScrollListener
    {
        // isOverY is the possibly strict-mode value computed in onOverScrolled, not always the raw
        // clamp flag.
        fun onScrollOvered(x: Int, y: Int, isOverX: Boolean, isOverY: Boolean)
    }

}
