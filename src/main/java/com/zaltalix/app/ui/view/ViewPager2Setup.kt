package com.zaltalix.app.ui.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** Lets the cards beside the current one show in the pager's padding (carousel style). */
fun ViewPager2.setup() {
    clipToPadding = false
    clipChildren = false
    (getChildAt(0) as? RecyclerView)?.apply {
        clipToPadding = false
        overScrollMode = View.OVER_SCROLL_NEVER
    }
}
