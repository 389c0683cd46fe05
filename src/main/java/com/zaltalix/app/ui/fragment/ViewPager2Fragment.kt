/*
 * A base Fragment that inflates a given layout and finds an optional ViewPager2, empty-state view
 * and loading indicator by ID. It switches their visibility as the ViewModel's fetch status
 * changes. onCreate creates the coroutine job and the instance ID, and onCreateView finds the
 * views and attaches the lazily built adapter. onViewCreated observes fetchStatus and, when
 * isAutoSubmit is set, listResult, and onResume calls refresh. All of this depends on getViewModel
 * returning a ListFetchViewModel; with any other ViewModel nothing is observed or refreshed. The
 * job is shared by every coroutine launched here: its children end with the view and the job
 * itself ends in onDestroy.
 */
package com.zaltalix.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewpager2.widget.ViewPager2
import com.ebay.kr.mage.arch.event.FetchStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import unnamed.ObservedValueHandler as FetchEventObserver
import unnamed.InstanceIdProvider
import unnamed.BaseListViewModel as ListFetchViewModel
import unnamed.DiffListAdapter as ListItemAdapter
import unnamed.STLbak
import java.util.UUID
import kotlin.coroutines.CoroutineContext

/**
 * Each nullable ID turns its feature off when null, so a subclass passes null for views its layout
 * lacks.
 */
abstract class ViewPager2Fragment<VM : ViewModel>(
    val layout: Int,
    val swipeRefreshId: Int?,
    val emptyItemId: Int?,
    val loadingIndicatorId: Int?,
    val isAutoSubmit: Boolean,
    val viewPager2Id: Int?
) : Fragment(), CoroutineScope, InstanceIdProvider {

    companion object {
        @JvmField
        val savedStateInstanceId: String = STLbak.STLbbf(614963546, byteArrayOf(), -977365310, -937108553, 841726379, false)
    }

    /** 當前 Fragment 實例 ID */
    final override var instanceId: String = STLbak.STLbbe(ByteArray(0), -405698030, -1224158013, 439334696, 1664375186, false)
        private set

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Assigned in onCreate, so launching a coroutine before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var job: Job

    abstract fun getViewModel(): VM
    abstract fun setViewModel(viewModel: VM)

    /** 未取得資料或取得資料失敗時顯示的佈局 */
    var emptyItemLayout: View? = null

    /** 用來顯示取得資料的 loading 指示器（非 ProgressBar 時） */
    var loadingIndicator: View? = null
    /**
     * Only one of loadingIndicator and loadingProgressBar is set from the indicator ID, chosen by
     * whether the found view is a ProgressBar.
     */
    var loadingProgressBar: ProgressBar? = null

    /** ViewPager2 的實例，且需要[viewPager2Id]提供 ID */
    var viewPager2: ViewPager2? = null

    /** ViewPager2 的 Adapter */
    val viewPager2Adapter: ListItemAdapter by lazy { createAdapter() }

    /**
     * 切換頁面時的動畫效果
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // A nextAnim of 0 means no animation resource was given, so null leaves the transition to
        // the default handling.
        return if (nextAnim != 0) {
            AnimationUtils.loadAnimation(context, nextAnim).apply {
                setAnimationListener(object : Animation.AnimationListener {
                    var startZ = 0F
                    override fun onAnimationEnd(animation: Animation) {
                        val fragmentView = view ?: return
                        // 延遲後回復動畫前的 Z 軸高度
                        fragmentView.postDelayed({
                            ViewCompat.setZ(fragmentView, startZ)
                        }, 100)
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }

                    override fun onAnimationStart(animation: Animation) {
                        view?.let { fragmentView ->
                            startZ = ViewCompat.getZ(fragmentView)
                            // Z is raised to 1 while the animation runs so this fragment draws
                            // above its siblings; startZ keeps the earlier value for
                            // onAnimationEnd.
                            ViewCompat.setZ(fragmentView, 1F)
                        }
                    }
                })
            }
        } else {
            null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        val view = inflater.inflate(layout, container, false)
        // 設置 目標未取得資料時之畫面
        emptyItemId?.let { itemId ->
            emptyItemLayout = view.findViewById(itemId)
        }
        // 嘗試 初始化 ViewPager2
        initViewPager2ViewInternal(view)
        // 嘗試 初始化 Loading 指示器
        initLoadingIndicatorInternal(view)
        return view
    }

    /**
     * 顯示載入時指示器
     */
    open fun onDateFetchStart() {
        // The ProgressBar case wins and only shows the bar, leaving the pager content in place.
        // With a custom indicator the adapter is emptied and the pager made INVISIBLE, which keeps
        // its layout space while the indicator shows.
        when {
            loadingProgressBar != null -> {
                loadingProgressBar?.visibility = View.VISIBLE
            }
            loadingIndicator != null -> {
                viewPager2Adapter.submitItems(emptyList())
                viewPager2?.visibility = View.INVISIBLE
                loadingIndicator?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 結束載入時指示器
     */
    open fun onDataFetchFinish() {
        // Runs before onDataFetchSuccess or onDataFetchFail, so the indicator is hidden whatever
        // the result.
        loadingProgressBar?.let {
            it.visibility = View.GONE
        }
        loadingIndicator?.let {
            it.visibility = View.GONE
        }
    }

    /**
     * 成功取得資料的回報
     */
    open fun onDataFetchSuccess() {
        emptyItemLayout?.visibility = View.GONE
        viewPager2?.visibility = View.VISIBLE
    }

    /**
     * 取得資料失敗的回報
     */
    open fun onDataFetchFail(message: String?) {
        emptyItemLayout?.visibility = View.VISIBLE
        // Without an empty layout the pager stays visible, so a failure never leaves a blank
        // screen.
        viewPager2?.visibility = if (emptyItemLayout != null) View.GONE else View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh job for each fragment creation; onDestroy cancels it.
        job = Job(null)
        // 首次建立時生成新的實例 ID，重建時沿用保存的實例 ID
        instanceId = if (savedInstanceState == null) {
            UUID.randomUUID().toString()
        } else {
            // Falls back to the same default as the field if the saved bundle has no ID under the
            // key.
            savedInstanceState.getString(
                savedStateInstanceId,
                STLbak.STLbbe(ByteArray(0), -405698030, -1224158013, 439334696, 1664375186, false)
            )!!
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // cancelChildren in onDestroyView keeps the job usable for the next view, but this cancel
        // ends the scope for good.
        job.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        job.cancelChildren()
        // ViewPager2 從視窗移除後清除 Adapter
        viewPager2?.let { pager ->
            pager.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    (v as? ViewPager2)?.adapter = null
                }
            })
        }
        // References are dropped so the destroyed view is not kept alive; onCreateView looks them
        // up again.
        viewPager2 = null
        emptyItemLayout = null
        loadingIndicator = null
        loadingProgressBar = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use viewLifecycleOwner, so they stop with the view and are added anew with
        // each new view.
        observeViewModel()
    }

    /**
     * 建立該畫面 ViewPager2 的 Adapter ，且 ViewModel 為 [ListFetchViewModel] 的子類別，[ListFetchViewModel.toViewPager2Lists] 需對應 Adapter 的類別
     */
    abstract fun createAdapter(): ListItemAdapter

    /**
     * (LiveData Observer) 觀察 ViewModel
     */
    open fun observeViewModel() {

        // 1. 觀察 畫面狀態
        getMageViewModel()?.fetchStatus?.observe(viewLifecycleOwner, FetchEventObserver(this) { status, message ->
            when (status) {
                FetchStatus.LOADING -> onDateFetchStart()
                // On SUCCESS and FAILED the finish callback runs first, then the result-specific
                // callback.
                FetchStatus.SUCCESS -> {
                    onDataFetchFinish()
                    onDataFetchSuccess()
                }
                FetchStatus.FAILED -> {
                    onDataFetchFinish()
                    onDataFetchFail(message)
                }
                else -> Unit
            }
        })

        // 2. 觀察 ViewModel 轉換之 List 給 adapter 來轉換 View，並顯示
        if (isAutoSubmit) {
            // When isAutoSubmit is false, the subclass must submit lists to the adapter itself.
            getMageViewModel()?.listResult?.observe(viewLifecycleOwner) {
                viewPager2Adapter.submitItems(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after creation.
        getMageViewModel()?.refresh()
    }

    /**
     * 保存 Fragment 實例 ID
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate so a recreated fragment keeps the same ID.
        outState.putString(savedStateInstanceId, instanceId)
    }

    /**
     * 取得 [ListFetchViewModel] 的子類別 ViewModel 的實例
     */
    fun getMageViewModel(): ListFetchViewModel<*, *>? {
        // The safe cast yields null for other ViewModel types, which turns off observing and
        // refreshing.
        return getViewModel() as? ListFetchViewModel<*, *>
    }

    /**
     * 初始化 ViewPager2 並設置 Adapter
     * (需設置 viewPager2Id)
     */
    private fun initViewPager2ViewInternal(view: View) {
        if (viewPager2Id == null) return
        // A missing ID in the layout leaves viewPager2 null. Reading viewPager2Adapter here is
        // what first calls createAdapter.
        viewPager2 = view.findViewById<ViewPager2>(viewPager2Id)?.apply {

            /** 設定基本 ViewPager2 的參數 */
            adapter = viewPager2Adapter
            // The hook runs after the adapter is set, so overrides can rely on it.
            initViewPager2View(this)
        }
    }

    /**
     * 子類別可覆寫以設定 ViewPager2
     */
    open fun initViewPager2View(viewPager2: ViewPager2) {
    }


    /**
     * 嘗試初始化 loadingProgressBar、loadingIndicator
     * (需設置 loadingIndicatorId)
     */
    private fun initLoadingIndicatorInternal(view: View) {
        if (loadingIndicatorId == null) return
        // The !! throws if loadingIndicatorId is not in the inflated layout.
        val indicator: View = view.findViewById(loadingIndicatorId)!!
        if (indicator is ProgressBar) {
            loadingProgressBar = indicator
        } else {
            loadingIndicator = indicator
        }
    }
}
