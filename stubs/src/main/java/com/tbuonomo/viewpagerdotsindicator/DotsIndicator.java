// Stand-in for the dots page indicator view (com.tbuonomo:dotsindicator), which no registry here serves.
// It shows one dot (an 8dp square) per page of the attached ViewPager2 and marks the current page's dot as selected.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class DotsIndicator extends LinearLayout {

    public DotsIndicator(Context context) {
        this(context, null);
    }

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    private ViewPager2 pager;

    public void attachTo(ViewPager2 viewPager) {
        setViewPager2(viewPager);
    }

    // Redraws the dots for the attached pager's current page count
    public void refreshDots() {
        if (pager != null && pager.getAdapter() != null) {
            refresh(pager, pager.getAdapter().getItemCount());
        }
    }

    public void setViewPager2(final ViewPager2 viewPager) {
        pager = viewPager;
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        refresh(viewPager, adapter == null ? 0 : adapter.getItemCount());
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    refresh(viewPager, adapter.getItemCount());
                }
            });
        }
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void refresh(ViewPager2 viewPager, int count) {
        removeAllViews();
        int size = Math.round(8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(new View(getContext()), params);
        }
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            getChildAt(i).setBackgroundColor(i == position ? 0xFF1E64C8 : 0xFFBDBDBD);
        }
    }
}
