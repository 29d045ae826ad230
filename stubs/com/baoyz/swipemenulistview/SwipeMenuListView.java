// Stand-in for the SwipeMenuListView library's com.baoyz.swipemenulistview.SwipeMenuListView (not
// served here). A ListView whose rows each carry a menu (filled by the SwipeMenuCreator): dragging a
// row left reveals its menu buttons; tapping one calls onMenuItemClick(position, menu, index), and
// the menu closes unless that returns true. Touching elsewhere while a menu is open closes it.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private static final int TOUCH_NONE = 0;
    /** The gesture drags a row's menu. */
    private static final int TOUCH_SWIPE = 1;
    /** The gesture is the list's own (scroll, tap). */
    private static final int TOUCH_LIST = 2;
    /** The gesture closed an open menu and is used up. */
    private static final int TOUCH_CLOSING = 3;

    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private SwipeMenuAdapter wrapper;
    private SwipeMenuLayout openRow;
    private SwipeMenuLayout touchRow;
    private int touchState = TOUCH_NONE;
    private long handledDownTime = -1;
    private float downX;
    private float downY;
    private int startScroll;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    /** Each row of the adapter is shown inside a row that also holds its menu. */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (wrapper != null) {
            wrapper.release();
        }
        openRow = null;
        wrapper = adapter == null ? null : new SwipeMenuAdapter(adapter);
        super.setAdapter(wrapper);
    }

    void onMenuItemClicked(SwipeMenuLayout row, int index) {
        boolean keepOpen = false;
        if (onMenuItemClickListener != null) {
            keepOpen = onMenuItemClickListener.onMenuItemClick(row.position, row.menu, index);
        }
        if (!keepOpen) {
            row.smoothClose();
            if (openRow == row) {
                openRow = null;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (touchDown(ev)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == TOUCH_NONE && detectSwipe(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (touchDown(ev)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == TOUCH_CLOSING) {
                    return true;
                }
                if (touchState == TOUCH_NONE && detectSwipe(ev)) {
                    // The list's own press / click / scroll of this gesture is called off.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (touchState == TOUCH_SWIPE) {
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    touchRow.scrollMenuTo(startScroll - (int) (ev.getX() - downX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchState == TOUCH_CLOSING) {
                    touchState = TOUCH_NONE;
                    return true;
                }
                if (touchState == TOUCH_SWIPE) {
                    touchState = TOUCH_NONE;
                    settle(touchRow);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Starts a gesture (once per gesture, from whichever of intercept / touch sees it first).
     * Returns true when the gesture only closes an open menu and is used up by that.
     */
    private boolean touchDown(MotionEvent ev) {
        if (ev.getDownTime() == handledDownTime) {
            return touchState == TOUCH_CLOSING;
        }
        handledDownTime = ev.getDownTime();
        downX = ev.getX();
        downY = ev.getY();
        touchState = TOUCH_NONE;
        touchRow = rowAt((int) downX, (int) downY);
        if (openRow != null) {
            boolean onOpenMenu = touchRow == openRow && downX >= openRow.getRight() - openRow.getScrollX();
            if (!onOpenMenu) {
                openRow.smoothClose();
                openRow = null;
                touchState = TOUCH_CLOSING;
                return true;
            }
        }
        startScroll = touchRow == null ? 0 : touchRow.getScrollX();
        return false;
    }

    /** Decides the gesture once it moved past the touch slop: a mostly horizontal drag on a row with a menu swipes it. */
    private boolean detectSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        if (touchRow != null && touchRow.hasMenu() && dx > touchSlop && dx > dy) {
            touchState = TOUCH_SWIPE;
            return true;
        }
        if (dx > touchSlop || dy > touchSlop) {
            touchState = TOUCH_LIST;
        }
        return false;
    }

    /** After a drag the menu snaps open if more than half shown, else closed. */
    private void settle(SwipeMenuLayout row) {
        if (row.getScrollX() > row.getMenuWidth() / 2) {
            if (openRow != null && openRow != row) {
                openRow.smoothClose();
            }
            row.smoothOpen();
            openRow = row;
        } else {
            row.smoothClose();
            if (openRow == row) {
                openRow = null;
            }
        }
    }

    private SwipeMenuLayout rowAt(int x, int y) {
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }

    private void closeOpenRowNow() {
        if (openRow != null) {
            openRow.closeNow();
            openRow = null;
        }
    }

    /** Wraps each row of the app's adapter in a SwipeMenuLayout; everything else is the app's adapter's. */
    private class SwipeMenuAdapter implements WrapperListAdapter {

        private final ListAdapter adapter;
        /** A change of the data closes the open menu, which may now belong to another item. */
        private final DataSetObserver closer = new DataSetObserver() {
            @Override
            public void onChanged() {
                closeOpenRowNow();
            }

            @Override
            public void onInvalidated() {
                closeOpenRowNow();
            }
        };

        SwipeMenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(closer);
        }

        void release() {
            adapter.unregisterDataSetObserver(closer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout row = convertView instanceof SwipeMenuLayout ? (SwipeMenuLayout) convertView : null;
            View content = adapter.getView(position, row == null ? null : row.getContentView(), parent);
            if (row == null) {
                SwipeMenu menu = new SwipeMenu(getContext());
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new SwipeMenuLayout(getContext(), content, menu, SwipeMenuListView.this);
            } else {
                row.setContentView(content);
                if (row == openRow && row.position != position) {
                    openRow = null;
                }
                if (row != openRow) {
                    row.closeNow();
                }
            }
            row.position = position;
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }
    }
}
