/*
 * Row view cache for CommonAdapter: get inflates a new row and stores the holder in its tag, or
 * returns the holder already in a recycled row's tag. getView finds each child id once and keeps
 * it in a SparseArray. The set methods build on getView and return the holder, so calls can be
 * chained.
 */
package com.normelor.yzy.frame.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Caches the views of one list row; it is kept in the row's tag so a recycled row
 * finds its views again without another findViewById.
 */
public class ViewHolder {

    private final SparseArray<View> mViews;
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.mViews = new SparseArray<View>();
        // attachToRoot is false, so the row takes its layout params from parent but is added by
        // the list, not by this code; an AdapterView rejects addView.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * 拿到一个ViewHolder对象: a new one for a new row, the cached one for a recycled row.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // Works only for rows made here, whose tag is always set to their holder.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 通过控件的Id获取控件，没有则加入views
     */
    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public ViewHolder setTextViewText(int viewId, String text) {
        // The id must name a TextView, or the cast throws ClassCastException.
        TextView view = (TextView) getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setTextViewTextColor(int viewId, int color) {
        TextView view = (TextView) getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public ViewHolder setViewVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    /**
     * 为SimpleDraweeView设置网络图片
     */
    public ViewHolder setImageByUrl(int viewId, String url) {
        // The view must be a SimpleDraweeView; the URL is parsed into a Uri and loaded by Fresco.
        SimpleDraweeView view = (SimpleDraweeView) getView(viewId);
        view.setImageURI(Uri.parse(url));
        return this;
    }

    public ViewHolder setOnClick(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public ViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }
}
