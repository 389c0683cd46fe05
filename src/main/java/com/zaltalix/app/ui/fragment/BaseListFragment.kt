package com.zaltalix.app.ui.fragment

// The list screens' base fragment: a ViewPager2 screen of the view model's list (model, item, request and holder
// types name what the screen shows).
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias BaseListFragment<M, D, P, VH, VM> = ViewPager2Fragment<VM>
