/*
 * Binds each IndexSort entry to a cell that shows its merchant type name and loads its picture
 * from the URL the entry holds.
 */
package com.alsavo.user.sgg.adapter;

import android.content.Context;

import com.normelor.yzy.frame.adapter.CommonAdapter;
import com.normelor.yzy.frame.adapter.ViewHolder;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.domain.IndexSort;

import java.util.List;

/**
 * 首页分类 adapter
 */

public class IndexSortAdapter extends CommonAdapter<IndexSort> {

    public IndexSortAdapter(Context context, List<IndexSort> mList, int itemLayoutId) {
        super(context, mList, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, final IndexSort item, final int positon) {
        holder.setTextViewText( R.id.tv_sort, item.getMerchant_type_name());
        holder.setImageByUrl( R.id.iv_good, item.getMerchant_type_pic());
    }
}
