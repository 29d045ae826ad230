/*
 * Shows each search entry as a single row whose only content is the entry's key text in tv_name.
 */
package com.alsavo.user.sgg.adapter;

import android.content.Context;

import com.normelor.yzy.frame.adapter.CommonAdapter;
import com.normelor.yzy.frame.adapter.ViewHolder;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.domain.SearchInfo;

import java.util.List;

public class SearchAdapter extends CommonAdapter<SearchInfo> {

    public SearchAdapter(Context context, List<SearchInfo> mList, int itemLayoutId) {
        super(context, mList, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, SearchInfo item, int positon) {
        holder.setTextViewText(R.id.tv_name,item.getKey());

    }
}
