// Stand-in for the banner library's ConvenientBanner (com.anpei.bannerlibrary), written from the
// app's callers: a ViewPager of pages made by Holders from a data list, turning to the next page
// (wrapping to the first) every period, with a row of indicator dots at the bottom centre and taps
// on a page reported with its position.
package com.anpei.bannerlibrary;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.anpei.bannerlibrary.holder.CBViewHolderCreator;
import com.anpei.bannerlibrary.holder.Holder;
import com.anpei.bannerlibrary.listener.OnItemClickListener;

import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private List<T> datas;
    private int[] indicatorIds;
    private OnItemClickListener onItemClickListener;
    private long period;
    private boolean turning;

    private final Runnable turnRunnable = new Runnable() {
        @Override
        public void run() {
            int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
            if (count > 0) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, period);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        indicator.setPadding(0, 0, 0, pad);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public ConvenientBanner setPages(final CBViewHolderCreator<? extends Holder<T>> holderCreator, final List<T> datas) {
        this.datas = datas;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return datas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                Holder<T> holder = holderCreator.createHolder();
                View view = holder.createView(getContext());
                holder.UpdateUI(getContext(), position, datas.get(position));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        buildIndicator();
        return this;
    }

    // ids: the unselected dot, then the selected one
    public ConvenientBanner setPageIndicator(int[] ids) {
        indicatorIds = ids;
        buildIndicator();
        return this;
    }

    public ConvenientBanner startTurning(long period) {
        this.period = period;
        turning = true;
        removeCallbacks(turnRunnable);
        postDelayed(turnRunnable, period);
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        if (indicatorIds == null || datas == null) {
            return;
        }
        int pad = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(pad, 0, pad, 0);
            indicator.addView(dot);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        if (indicatorIds == null) {
            return;
        }
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(
                    indicatorIds[i == viewPager.getCurrentItem() ? 1 : 0]);
        }
    }

    // The turning stops while the banner is off the window and goes on when it is back.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            removeCallbacks(turnRunnable);
            postDelayed(turnRunnable, period);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnRunnable);
        super.onDetachedFromWindow();
    }
}
