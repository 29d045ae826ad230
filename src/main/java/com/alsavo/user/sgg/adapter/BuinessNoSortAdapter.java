/*
 * Binds BusinessSortInfo rows without any section title, and only sets the divider; convert fills
 * no other field of the row.
 */
package com.alsavo.user.sgg.adapter;

import android.content.Context;
import android.view.View;

import com.normelor.yzy.frame.adapter.AdapterCallback;
import com.normelor.yzy.frame.adapter.CommonAdapter;
import com.normelor.yzy.frame.adapter.ViewHolder;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.domain.BusinessSortInfo;

import java.util.List;

/**
 * 商圈非分类的item
 */

public class BuinessNoSortAdapter extends CommonAdapter<BusinessSortInfo> {

    private AdapterCallback mAdapterCallback;

    public BuinessNoSortAdapter(Context context, List<BusinessSortInfo> mList, int itemLayoutId, AdapterCallback mAdapterCallback){
        super(context, mList, itemLayoutId);
        this.mAdapterCallback = mAdapterCallback;
    }


    @Override
    public void convert(ViewHolder holder, final BusinessSortInfo item, final int positon) {
        // The title view is hidden on every row, whatever the item holds.
        holder.setViewVisibility(R.id.title,View.GONE);
        // The last item keeps its divider's space but draws nothing (INVISIBLE, not GONE), so row
        // heights stay equal; both branches are needed because a recycled row keeps its old
        // visibility.
        if(item.isLast()){
            holder.setViewVisibility(R.id.v_divier,View.INVISIBLE);
        }else{
            holder.setViewVisibility(R.id.v_divier,View.VISIBLE);
        }
    }
}
