package com.alsavo.user.sgg.view.pinnedheaderlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 带悬停标题的ListView: the header view set with setPinnedHeader is drawn over the top of
 * the list. The adapter (a PinnedHeaderAdapter) says for the first visible row whether the
 * header is hidden, shown, or pushed up by the next section, and fills it in.
 * The list's scroll listener calls controlPinnedHeader with the first visible row.
 */
public class PinnedHeaderListView extends ListView {

    /**
     * These values must match what the adapter's getPinnedHeaderState returns: 0, 1 or 2.
     */
    private static final int PINNED_HEADER_GONE = 0;
    private static final int PINNED_HEADER_VISIBLE = 1;
    private static final int PINNED_HEADER_PUSHED_UP = 2;

    private static final int MAX_ALPHA = 255;

    private PinnedHeaderAdapter mAdapter;
    private View mHeaderView;
    private boolean mHeaderViewVisible;
    private int mHeaderViewWidth;
    private int mHeaderViewHeight;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPinnedHeader(View view) {
        mHeaderView = view;
        // The header covers the top edge, so the fading edge would only blur it.
        if (mHeaderView != null) {
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter leaves mAdapter null, and controlPinnedHeader then does nothing.
        mAdapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            // The header is not a child row, so it is measured here by hand with the list's own
            // specs.
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderViewWidth = mHeaderView.getMeasuredWidth();
            mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView != null) {
            mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
            // Placed at the top first, then moved to suit the current first row after each layout.
            controlPinnedHeader(getFirstVisiblePosition());
        }
    }

    /**
     * 根据第一个可见的条目设置标题的状态和位置
     */
    public void controlPinnedHeader(int firstVisibleItem) {
        if (mHeaderView == null || mAdapter == null) {
            return;
        }
        int state = mAdapter.getPinnedHeaderState(firstVisibleItem);
        switch (state) {
            case PINNED_HEADER_GONE:
                mHeaderViewVisible = false;
                break;

            case PINNED_HEADER_VISIBLE:
                mAdapter.configurePinnedHeader(mHeaderView, firstVisibleItem, MAX_ALPHA);
                // Lays the header out again only when it has moved, so most scroll frames skip the
                // layout.
                if (mHeaderView.getTop() != 0) {
                    mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
                }
                mHeaderViewVisible = true;
                break;

            case PINNED_HEADER_PUSHED_UP:
                // The last row of a section is on top: once its bottom is higher than the
                // header, the header moves up with it and fades.
                View firstView = getChildAt(0);
                int y = 0;
                int alpha = MAX_ALPHA;
                // With no rows on screen, the header stays at the top at full alpha.
                if (firstView != null) {
                    int bottom = firstView.getBottom();
                    int headerHeight = mHeaderView.getHeight();
                    if (bottom < headerHeight) {
                        // Example: header 60 px and row bottom 45 give y = -15, and alpha = 255 *
                        // 45 / 60 = 191.
                        y = bottom - headerHeight;
                        alpha = MAX_ALPHA * (headerHeight + y) / headerHeight;
                    }
                }
                mAdapter.configurePinnedHeader(mHeaderView, firstVisibleItem, alpha);
                if (mHeaderView.getTop() != y) {
                    mHeaderView.layout(0, y, mHeaderViewWidth, mHeaderViewHeight + y);
                }
                mHeaderViewVisible = true;
                break;
        }
        // Redraw so that dispatchDraw paints the header in its new state and position.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderViewVisible) {
            // Drawn after the rows so that it sits on top of them.
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    public interface PinnedHeaderAdapter {
        /**
         * @return 0 隐藏, 1 显示, 2 被推上
         */
        int getPinnedHeaderState(int position);

        void configurePinnedHeader(View header, int position, int alpha);
    }
}
