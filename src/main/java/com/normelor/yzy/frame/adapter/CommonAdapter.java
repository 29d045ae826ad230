/*
 * Base list adapter: getView asks ViewHolder for a new or recycled row of the item layout, lets
 * the subclass's convert fill it for that item, and returns the row. The add, clear and remove
 * helpers change the shared list and then notify the list view to redraw.
 */
package com.normelor.yzy.frame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用的Adapter: a subclass only fills one row in convert. The list given to the
 * constructor is kept by reference, so a caller that changes it and then calls
 * notifyDataSetChanged sees the change.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected AdapterCallback adapterCallback;
    protected LayoutInflater mInflater;
    protected final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = mDatas;
        this.mItemLayoutId = itemLayoutId;
    }

    public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId, AdapterCallback adapterCallback) {
        this(context, mDatas, itemLayoutId);
        this.adapterCallback = adapterCallback;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and the helpers below still need a real list.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across inserts or removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
        convert(viewHolder, getItem(position), position);
        return viewHolder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    //添加数据
    public void addAll(List<T> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    //清空数据
    public void removeAll() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    //查询所有数据
    public List<T> findAll() {
        return mDatas;
    }

    //移除一条数据
    public void removeInfo(T info) {
        // Removes the first element that equals info; nothing changes when none matches, though
        // the list still redraws.
        mDatas.remove(info);
        notifyDataSetChanged();
    }

    //替换数据源
    public void setDatas(List<T> list) {
        // Swaps the list reference; later edits to the old list no longer reach the adapter.
        mDatas = list;
        notifyDataSetChanged();
    }
}
