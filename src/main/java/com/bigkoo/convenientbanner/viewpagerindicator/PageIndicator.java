package com.bigkoo.convenientbanner.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * Because it extends OnPageChangeListener, an indicator also receives the pager's page events
 * itself.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    /**
     * Bind the indicator to a ViewPager.
     */
    void setViewPager(ViewPager view);

    /**
     * Bind the indicator to a ViewPager.
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     * <p>
     * Set the current page of both the ViewPager and indicator.
     * </p>
     * <p>
     * This <strong>must</strong> be used if you need to set the page before the views are drawn on screen (e.g., default start page).
     * </p>
     */
    void setCurrentItem(int item);

    /**
     * <p>
     * Set a page change listener which will receive forwarded events.
     * </p>
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * <p>
     * Notify the indicator that the fragment list has changed.
     * </p>
     * <br>type(数据更改时用)
     */
    void notifyDataSetChanged();
}
