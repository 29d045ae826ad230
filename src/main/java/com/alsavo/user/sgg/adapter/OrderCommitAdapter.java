/*
 * Lists the goods of an order being submitted, one row per BusinessSortInfo with name, an
 * x-prefixed quantity and a ￥-prefixed price.
 */
package com.alsavo.user.sgg.adapter;

import android.content.Context;
import android.view.View;

import com.normelor.yzy.frame.adapter.CommonAdapter;
import com.normelor.yzy.frame.adapter.ViewHolder;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.domain.BusinessSortInfo;

import java.util.List;

/**
 * 订单提交
 *
 */
public class OrderCommitAdapter extends CommonAdapter<BusinessSortInfo> {

    public OrderCommitAdapter(Context context, List<BusinessSortInfo> mList, int itemLayoutId) {
        super(context, mList, itemLayoutId);
    }


    @Override
    public void convert(ViewHolder holder, BusinessSortInfo item, int positon) {
        holder.setTextViewText(R.id.tv_name, item.getGoods_name())
                .setTextViewText(R.id.tv_number,"x"+ item.getNumber())
                .setTextViewText(R.id.tv_price,"￥"+ item.getGoods_price());

        // Only the last row's divider is made INVISIBLE, so it stops drawing but keeps its space;
        // every other row is set VISIBLE again explicitly in case its view was last shown as a
        // final row.
        if (positon==getCount()-1){
            holder.setViewVisibility(R.id.v_divier, View.INVISIBLE);
        }else {
            holder.setViewVisibility(R.id.v_divier, View.VISIBLE);
        }


    }
}
