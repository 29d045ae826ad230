/*
 * Lists the goods in an order's details, showing each GoodsListBean's name, its quantity as "x"
 * plus the number, and its price after "¥ ".
 */
package com.alsavo.user.sgg.adapter;

import android.content.Context;
import android.view.View;

import com.normelor.yzy.frame.adapter.CommonAdapter;
import com.normelor.yzy.frame.adapter.ViewHolder;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.domain.OrderDetailsInfo;

import java.util.List;

public class OrderGoodsAdapter extends CommonAdapter<OrderDetailsInfo.GoodsListBean> {
    public OrderGoodsAdapter(Context context, List<OrderDetailsInfo.GoodsListBean> mList, int itemLayoutId) {
        super(context, mList, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, OrderDetailsInfo.GoodsListBean item, int positon) {
        holder.setTextViewText(R.id.tv_name, item.getGoods_name());
        holder.setTextViewText(R.id.tv_buy_num, "x" + item.getNumber());
        holder.setTextViewText(R.id.tv_price, "¥ " + item.getGoods_price());

        // Comparing positon with getCount() - 1 finds the final row, whose divider goes INVISIBLE;
        // in a list of 3 items only position 2 loses it, and the rest are reset to VISIBLE.
        if (positon == getCount() - 1) {
            holder.setViewVisibility(R.id.v_divier, View.INVISIBLE);
        } else {
            holder.setViewVisibility(R.id.v_divier, View.VISIBLE);
        }
    }
}
