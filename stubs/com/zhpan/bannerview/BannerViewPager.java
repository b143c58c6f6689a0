package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Stand-in for the zhpan BannerViewPager library's BannerViewPager (library not served): a
 * ViewPager2 that pages through the items handed to create(), with page clicks, optional auto
 * play and looping back to the first page.
 */
public class BannerViewPager<T> extends FrameLayout {
    private static final long AUTO_PLAY_MS = 3000L;

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 pager;
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;
    private boolean canLoop = true;
    private boolean autoPlay = true;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count < 2) return;
            int item = pager.getCurrentItem() + 1;
            // Looping here jumps straight back to page 0 without a smooth scroll. The library
            // instead keeps scrolling forward through a larger virtual page count.
            if (item >= count) {
                if (!canLoop) return;
                item = 0;
            }
            pager.setCurrentItem(item, item != 0);
            postDelayed(this, AUTO_PLAY_MS);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        if (adapter != null) adapter.pageClickListener = listener;
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> bannerAdapter) {
        adapter = bannerAdapter;
        adapter.pageClickListener = pageClickListener;
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean loop) {
        canLoop = loop;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean play) {
        autoPlay = play;
        return this;
    }

    /** The stand-in draws no page indicator. */
    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        return this;
    }

    public void create(List<T> items) {
        adapter.data.clear();
        if (items != null) adapter.data.addAll(items);
        pager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        removeCallbacks(next);
        if (autoPlay) postDelayed(next, AUTO_PLAY_MS);
    }

    public List<T> getData() {
        return adapter == null ? java.util.Collections.emptyList() : adapter.data;
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        pager.setCurrentItem(item, smoothScroll);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
