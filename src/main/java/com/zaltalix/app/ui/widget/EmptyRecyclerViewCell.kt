package com.zaltalix.app.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View

class EmptyRecyclerViewCell<T> : BaseRecyclerViewCell<T>
{
    // An empty cell has no view of its own
    override fun onCreateView(context: Context, inflater: LayoutInflater): View?
    {
        return null
    }

    constructor(context: Context) :
            super(context)
    {
    }
}
