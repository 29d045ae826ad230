/*
 * Renders an adapter's rows as ordinary child views and registers an observer so that data changes
 * rebuild them. Setting a new adapter moves the observer from the old one to the new one and
 * rebuilds at once.
 */
package com.normelor.yzy.frame.view.linearlistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 不能滚动的列表: a LinearLayout that holds one view for every row of its adapter.
 * When the adapter's data changes, all rows are built again. Vertical unless the
 * layout sets android:orientation.
 */
public class LinearListView extends LinearLayout {

    private ListAdapter mAdapter;

    /**
     * This one observer instance is registered with the current adapter only, so it can be
     * unregistered again later.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            setupChildren();
        }

        @Override
        public void onInvalidated() {
            setupChildren();
        }
    };

    public LinearListView(Context context) {
        this(context, null);
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An orientation set in XML wins; without one, VERTICAL replaces LinearLayout's horizontal
        // default.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.orientation});
        if (!a.hasValue(0)) {
            setOrientation(VERTICAL);
        }
        a.recycle();
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering stops the old adapter's later changes from rebuilding this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // Rows are built straight away, and a null adapter leaves the view empty.
        setupChildren();
    }

    private void setupChildren() {
        // Every change removes and rebuilds all rows, so the cost grows with the number of rows.
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // A null convertView means no view is recycled; each row is inflated fresh.
            addView(mAdapter.getView(i, null, this));
        }
    }
}
