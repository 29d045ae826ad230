package com.bigkoo.convenientbanner.viewpagerindicator;

/**
 * The icon indicator asks this for one icon per page, for indexes from 0 up to getCount() minus 1.
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    // From PagerAdapter
    int getCount();
}
