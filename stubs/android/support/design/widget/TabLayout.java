// Stand-in for the design support library's android.support.design.widget.TabLayout (not served
// here). A horizontal strip of text tabs with an underline under the selected one. Bound to a
// ViewPager by setupWithViewPager: one tab per page titled by the adapter's getPageTitle; tapping a
// tab shows its page and swiping the pager selects its tab.
package android.support.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library widget, which has selection listeners and animates its indicator sliding
 * between tabs, this one sends every selection (adding, tapping, paging, binding) through
 * selectTab, which recolours the tabs, moves the underline at once and sets a bound pager's page.
 */
public class TabLayout extends HorizontalScrollView {

    /** Tabs keep their own width and the strip scrolls. */
    public static final int MODE_SCROLLABLE = 0;
    /** Tabs share the width equally (the default). */
    private static final int MODE_FIXED = 1;

    private static final int NORMAL_TEXT_COLOR = Color.parseColor("#666666");

    private final TabStrip strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final int accentColor;
    private Tab selectedTab;
    private int mode = MODE_FIXED;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        // The attributes go only to the scroll view: no TabLayout attributes such as tabMode or
        // tabIndicatorColor are read, unlike the library, which takes mode, gravity and colours
        // from them. The indicator and selected text colour come from the theme's colorAccent
        // alone.
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        accentColor = themeColor(context, android.R.attr.colorAccent, Color.parseColor("#FF9900"));
        strip = new TabStrip(context);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab(this);
    }

    /** Appends the tab; setSelected selects it (the first tab added is selected anyway). */
    public void addTab(Tab tab, boolean setSelected) {
        if (tab.parent != this) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, tabLayoutParams());
        if (setSelected || selectedTab == null) {
            selectTab(tab);
        }
    }

    /** MODE_SCROLLABLE: tabs keep their text width and the strip scrolls. */
    public void setTabMode(int mode) {
        if (this.mode == mode) {
            return;
        }
        this.mode = mode;
        setFillViewport(mode != MODE_SCROLLABLE);
        for (Tab tab : tabs) {
            tab.view.setLayoutParams(tabLayoutParams());
        }
        requestLayout();
    }

    /**
     * Replaces the tabs with one per page of the pager's adapter, titled by getPageTitle, and
     * keeps tab and page in step both ways.
     */
    public void setupWithViewPager(final ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        if (this.viewPager != null && pageListener != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        // Unbound while the tabs are rebuilt, so selecting the first new tab does not move the pager.
        this.viewPager = null;
        removeAllTabs();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(newTab().setText(adapter.getPageTitle(i)), false);
        }
        this.viewPager = viewPager;

        pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position >= 0 && position < tabs.size()) {
                    selectTab(tabs.get(position));
                }
            }
        };
        viewPager.addOnPageChangeListener(pageListener);

        int current = viewPager.getCurrentItem();
        if (current >= 0 && current < tabs.size()) {
            selectTab(tabs.get(current));
        }
    }

    private void removeAllTabs() {
        strip.removeAllViews();
        tabs.clear();
        selectedTab = null;
    }

    /** Selects the tab and, when bound, shows its page. */
    private void selectTab(Tab tab) {
        if (selectedTab != tab) {
            selectedTab = tab;
            for (Tab t : tabs) {
                boolean on = t == tab;
                t.view.setSelected(on);
                t.view.setTextColor(on ? accentColor : NORMAL_TEXT_COLOR);
            }
            strip.invalidate();
            scrollToTab(tab);
        }
        if (viewPager != null && viewPager.getCurrentItem() != tab.position) {
            viewPager.setCurrentItem(tab.position);
        }
    }

    private void scrollToTab(final Tab tab) {
        if (mode != MODE_SCROLLABLE) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (tab.view.getParent() == strip) {
                    int x = tab.view.getLeft() - (getWidth() - tab.view.getWidth()) / 2;
                    smoothScrollTo(Math.max(0, x), 0);
                }
            }
        });
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        if (mode == MODE_SCROLLABLE) {
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private static int themeColor(Context context, int attr, int fallback) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, fallback);
        } finally {
            a.recycle();
        }
    }

    public static final class Tab {
        private final TabLayout parent;
        private final TextView view;
        private int position = -1;

        private Tab(final TabLayout parent) {
            this.parent = parent;
            Context context = parent.getContext();
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setTextColor(NORMAL_TEXT_COLOR);
            view.setMinHeight(parent.dp(48));
            view.setMinWidth(parent.dp(72));
            view.setPadding(parent.dp(12), 0, parent.dp(12), 0);
            view.setClickable(true);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (parent.tabs.contains(Tab.this)) {
                        parent.selectTab(Tab.this);
                    }
                }
            });
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }
    }

    /** The row of tab views; draws the underline under the selected one. */
    private final class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        private final int indicatorHeight;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            indicatorHeight = dp(2);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (selectedTab != null && selectedTab.view.getParent() == this) {
                paint.setColor(accentColor);
                View v = selectedTab.view;
                canvas.drawRect(v.getLeft(), getHeight() - indicatorHeight, v.getRight(), getHeight(), paint);
            }
        }
    }
}
