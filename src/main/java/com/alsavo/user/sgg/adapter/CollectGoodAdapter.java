/*
 * Fills each collected-goods row with its picture, name and price, and sends a tap on the
 * cancel-collect view to the host through the AdapterCallback.
 */
package com.alsavo.user.sgg.adapter;

import android.content.Context;
import android.view.View;

import com.normelor.yzy.frame.adapter.AdapterCallback;
import com.normelor.yzy.frame.adapter.CommonAdapter;
import com.normelor.yzy.frame.adapter.ViewHolder;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.domain.GoodDetailInfo;

import java.util.List;

/**
 * 收藏商品adapter
 */

public class CollectGoodAdapter extends CommonAdapter<GoodDetailInfo> {

    public CollectGoodAdapter(Context context, List<GoodDetailInfo> mDatas, int itemLayoutId, AdapterCallback adapterCallback) {
        super(context, mDatas, itemLayoutId,adapterCallback);
    }

    @Override
    public void convert(ViewHolder holder, final GoodDetailInfo item, final int positon) {
        holder.setImageByUrl(R.id.iv_good,item.getGoods_picture());
        holder.setTextViewText(R.id.tv_name,item.getGoods_name());
        // The price is shown as given, with no currency sign added, unlike the shop list.
        holder.setTextViewText(R.id.tv_price,item.getGoods_price());
        // Each bind attaches a listener tied to this row's GoodDetailInfo, which goes to the host
        // with code 0.
        holder.getView(R.id.tv_cancle_collect).setOnClickListener(new View.OnClickListener() { //取消收藏
            @Override
            public void onClick(View v) {
                adapterCallback.adapterInfotoActiity(item,0);
            }
        });
    }
}
