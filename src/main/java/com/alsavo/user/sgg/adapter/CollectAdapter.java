/*
 * Fills each collected-shop row with its picture, name, rating, minimum price, delivery fee and
 * delivery time. A tap on the cancel-collect view is sent to the host through the AdapterCallback
 * passed to CommonAdapter.
 */
package com.alsavo.user.sgg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;

import com.normelor.yzy.frame.adapter.AdapterCallback;
import com.normelor.yzy.frame.adapter.CommonAdapter;
import com.normelor.yzy.frame.adapter.ViewHolder;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.domain.CollectGood;

import java.util.List;

/**
 * 收藏店铺adapter
 */

public class CollectAdapter extends CommonAdapter<CollectGood> {

    public CollectAdapter(Context context, List<CollectGood> mDatas, int itemLayoutId,AdapterCallback adapterCallback) {
        super(context, mDatas, itemLayoutId,adapterCallback);
    }

    @Override
    public void convert(ViewHolder holder, final CollectGood item, final int positon) {
        holder.setImageByUrl(R.id.iv_good,item.getHead_pic());
        holder.setTextViewText(R.id.tv_name,item.getShop_name());
        RatingBar rb_pinlun = (RatingBar)holder.getView(R.id.rb_pinlun);
        // Float.parseFloat throws NumberFormatException for a non-numeric score and
        // NullPointerException for a null one, so the score must be a number string.
        rb_pinlun.setRating(Float.parseFloat(item.getComment_score()));
        holder.setTextViewText(R.id.tv_lowest_price,"￥" + item.getLowest_price());
        holder.setTextViewText(R.id.tv_delivery_fee,"￥" + item.getDelivery_fee());
        holder.setTextViewText(R.id.tv_del_time,item.getComment_del_time()+"分钟");
        // A new listener on each bind captures this row's item, so the host receives the shop
        // object itself with code 0, not a position.
        holder.getView(R.id.tv_cancle_collect).setOnClickListener(new View.OnClickListener() { //取消收藏
            @Override
            public void onClick(View v) {
                adapterCallback.adapterInfotoActiity(item,0);
            }
        });
    }
}
