/*
 * Provides an abstract bottom sheet dialog that ties a list view model to a layout with an
 * optional RecyclerView, empty view and loading indicator. onCreateView inflates the layout and
 * finds those views by the ids given to the constructor. onViewCreated then observes the view
 * model's fetch status, which drives the loading, success and failure hooks that subclasses can
 * override. A per-instance token is made in onCreate, kept through saved state and returned by
 * token(). viewModel must be assigned before onViewCreated and onResume, because both read it.
 */
package com.ebay.kr.mage.arch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ebay.kr.mage.arch.event.FetchStatus
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.BaseListViewModel
import unnamed.DiffListAdapter
import unnamed.ObservedValueHandler
import unnamed.STLbak
import unnamed.TokenSource
import java.util.UUID

/**
 * A null id skips the lookup for that view, and the matching field stays null.
 */
abstract class MageBottomSheetDialogFragment<VM : BaseListViewModel<*, *>>(
    val layout: Int,
    val recyclerId: Int?,
    val emptyItemId : Int?,
    val loadingIndicatorId: Int?,
    val columnCount: Int,
    val isAutoSubmit : Boolean,
) : BottomSheetDialogFragment(), TokenSource {

    companion object {
        @JvmField
        val KEY_TOKEN: String = STLbak.STLbbe(byteArrayOf(), 977049118, -1528358, -453500647, 895752812, false)
    }

    var recyclerView: RecyclerView? = null
    var emptyItemLayout: View? = null
    var loadingIndicator: View? = null
    var loadingProgressBar: ProgressBar? = null

    abstract fun createAdapter(): DiffListAdapter

    /**
     * createAdapter runs once, on first access, which is usually while the RecyclerView is set up
     * in onCreateView.
     */
    val adapter: DiffListAdapter by lazy { createAdapter() }

    open lateinit var viewModel: VM

    /**
     * onCreate overwrites this with a new UUID or with the saved value.
     */
    private var stateToken: String = STLbak.STLbbi(-252238932, 518744442, -7431288, 1537787876, ByteArray(0), false)
    override fun token(): String = stateToken

    open fun observeViewModel() {
        // On SUCCESS and FAILED, the finish hook runs first so loading views are hidden before the
        // result is shown. FAILED passes pairValue on as the message, and any other status is
        // ignored.
        viewModel.fetchStatus.observe(viewLifecycleOwner, ObservedValueHandler(this) { status: FetchStatus, pairValue: String? ->
            when(status) {
                FetchStatus.LOADING -> onDateFetchStart()
                FetchStatus.SUCCESS -> {
                    onDataFetchFinish()
                    onDataFetchSuccess()
                }
                FetchStatus.FAILED -> {
                    onDataFetchFinish()
                    onDataFetchFail(pairValue)
                }
                else -> {}
            }
        })
        // When this is false, listResult is not observed here, so no items reach the adapter from
        // this class.
        if(isAutoSubmit) {
            viewModel.listResult.observe(viewLifecycleOwner) { list ->
                adapter.submitItems(list)
            }
        }
    }

    private fun initLoadingIndicatorInternal(view: View) {
        val id = loadingIndicatorId ?: return
        val loadingIndicatorLayout: View? = view.findViewById(id)
        // A ProgressBar is kept apart so onDateFetchStart only shows it. Any other view type
        // becomes loadingIndicator, and a missing view leaves loadingIndicator null.
        if (loadingIndicatorLayout is ProgressBar) {
            loadingProgressBar = loadingIndicatorLayout
        } else {
            loadingIndicator = loadingIndicatorLayout
        }
    }

    private fun initRecyclerViewInternal(view: View){
        recyclerId?.let {
            recyclerView = view.findViewById<RecyclerView>(it)?.apply {
                adapter = this@MageBottomSheetDialogFragment.adapter
                initRecyclerView(this)
            }
        }
    }

    open fun initRecyclerView(recyclerView: RecyclerView) {
        // For example, columnCount 1 or 0 gives a vertical list, and 3 gives a three-column grid.
        recyclerView.layoutManager = if (columnCount <= 1) LinearLayoutManager(context) else GridLayoutManager(context, columnCount)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh instance gets a random UUID. A recreated one reads back the value written in
        // onSaveInstanceState, so the token stays the same across recreation.
        stateToken = if(savedInstanceState == null) {
            UUID.randomUUID().toString()
        } else {
            savedInstanceState.getString(
                KEY_TOKEN,
                STLbak.STLbbi(-252238932, 518744442, -7431288, 1537787876, ByteArray(0), false)
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_TOKEN, token())
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // A nextAnim of 0 means no animation resource, so null is returned and the default
        // transition applies.
        return nextAnim.takeIf { it != 0 }?.let {
            AnimationUtils.loadAnimation(context, it).also {
                // Lifts the view while the transition runs and restores it shortly after the end.
                it.setAnimationListener(object : Animation.AnimationListener {
                    private var animationStartTranslationZ = 0f

                    override fun onAnimationStart(animation: Animation) {
                        view?.also {
                            animationStartTranslationZ = ViewCompat.getTranslationZ(it)
                            ViewCompat.setTranslationZ(it, 1f)
                        }
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        view?.also {
                            // The original Z is restored 100 ms after the end, not right away.
                            it.postDelayed({
                                ViewCompat.setTranslationZ(it, animationStartTranslationZ)
                            }, 100)
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }
                })
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(layout, container, false).apply {
            emptyItemId?.let {
                emptyItemLayout = this.findViewById<View>(it)
            }
        }.apply {
            initRecyclerViewInternal(this)
            initLoadingIndicatorInternal(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    /**
     * The list is refreshed on every resume, not only the first one.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is only cleared once the RecyclerView actually detaches from the window,
        // which unbinds it from the adapter held by this fragment. If the view attaches again
        // first, the listener just removes itself.
        recyclerView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener{
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                (v as? RecyclerView)?.adapter = null
            }
        })
        // These views belong to the destroyed hierarchy, so the references are dropped, and the
        // next onCreateView sets them again.
        recyclerView = null
        emptyItemLayout = null
        loadingIndicator = null
        loadingProgressBar = null
    }

    open fun onDataFetchFail(message: String?) {
        emptyItemLayout?.visibility = View.VISIBLE
        // If an empty layout exists, the list is hidden behind it. Without one, the list stays
        // visible so the sheet is not blank.
        recyclerView?.visibility = emptyItemLayout?.let { View.GONE } ?: View.VISIBLE
    }

    open fun onDataFetchSuccess() {
        emptyItemLayout?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
    }

    open fun onDataFetchFinish() {
        loadingProgressBar?.visibility = View.GONE
        loadingIndicator?.visibility = View.GONE
    }

    open fun onDateFetchStart() {
        // The ProgressBar takes priority. With only a generic indicator, the list is emptied and
        // made INVISIBLE (keeping its space) while the indicator shows. With neither, nothing
        // changes.
        if(loadingProgressBar != null) {
            loadingProgressBar?.visibility = View.VISIBLE
        } else if(loadingIndicator != null) {
            adapter.submitItems(emptyList())
            recyclerView?.visibility = View.INVISIBLE
            loadingIndicator?.visibility = View.VISIBLE
        }
    }

}
