package com.zaltalix.app.ui.widget

import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.CellListAdapter
import unnamed.PageEventListener
import unnamed.WeakListenerRegistry

/** The payment lists' cell adapter: cells by data type, binding, clicks, messages and page events. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CellListAdapterTest {

    class TextCell(context: Context) : BaseRecyclerViewCell<Any>(context) {
        override fun onCreateView(context: Context, inflater: LayoutInflater): View = TextView(context)
    }

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun adapter() = object : CellListAdapter<Any>(context) {
        override fun initialize() {
            bindCellType(String::class.java, TextCell::class.java)
        }
    }

    private fun list() = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }

    /** An item gets the cell bound to its data type and is shown in it; a type with no cell gets the empty cell. */
    @Test
    fun itemsAreShownInTheCellOfTheirType() {
        val adapter = adapter()
        adapter.items.addAll(listOf("card", 5))
        assertEquals(0, adapter.getItemViewType(0))
        assertEquals(-1, adapter.getItemViewType(1))

        val holder = adapter.onCreateViewHolder(list(), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        val cell = holder.itemView as TextCell
        assertEquals("card", cell.getData())
        assertEquals(0, cell.getPosition())
        assertSame(adapter, cell.adapter)
        assertTrue(cell.getChildAt(0) is TextView)

        assertTrue(adapter.onCreateViewHolder(list(), -1).itemView is EmptyRecyclerViewCell<*>)
    }

    /** A click on a cell's view and a cell's message reach the adapter's listeners; a message with no listener fails. */
    @Test
    fun clicksAndMessagesReachTheAdapter() {
        val adapter = adapter()
        val cell = adapter.onCreateViewHolder(list(), 0).itemView as TextCell
        try {
            cell.sendOnListCellMessage(1, "x")
            throw AssertionError("no listener")
        } catch (expected: IllegalStateException) {
        }
        var clicked: BaseRecyclerViewCell<*>? = null
        var received: String? = null
        adapter.clickDelegate = object : CellListAdapter.OnListCellClickDelegate {
            override fun onClick(v: View, parent: BaseRecyclerViewCell<*>) { clicked = parent }
        }
        adapter.messageListener = object : CellListAdapter.OnListCellMessageListener {
            override fun onMessage(what: Int, message: Any?, parent: BaseRecyclerViewCell<*>) { received = "$what:$message" }
        }
        val button = View(context)
        cell.addOnListCellClickItem(button)
        button.performClick()
        assertSame(cell, clicked)
        cell.sendOnListCellMessage(7, "refresh")
        assertEquals("7:refresh", received)
    }

    /** Page events reach the listeners added to the adapter, until one is removed; with no registry adding fails. */
    @Test
    fun pageEventsReachAddedListeners() {
        val adapter = adapter()
        val seen = ArrayList<String>()
        val listener = object : PageEventListener {
            override fun onStart() { seen.add("start") }
            override fun onStop() { seen.add("stop") }
            override fun onResume() { seen.add("resume") }
            override fun onPause() { seen.add("pause") }
            override fun onDestroy() { seen.add("destroy") }
        }
        try {
            adapter.addPageListener(listener)
            throw AssertionError("no registry")
        } catch (expected: NullPointerException) {
        }
        val registry = WeakListenerRegistry()
        adapter.listenerRegistry = registry
        adapter.addPageListener(listener)
        registry.invokeMethod("onResume")
        registry.invokeMethod("onPause")
        adapter.removePageListener(listener)
        registry.invokeMethod("onDestroy")
        assertEquals(listOf("resume", "pause"), seen)
    }
}
