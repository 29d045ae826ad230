/*
 * Binds each GoodInfo shop into a store-list row. The status string sets an overlay and an open or
 * closed label, is_join shows or hides a badge, and the remaining fields fill the picture, name,
 * prices, delivery time, sales and rating. The setter calls are chained because each holder setter
 * returns the holder.
 */
package com.alsavo.user.sgg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;

import com.normelor.yzy.frame.adapter.CommonAdapter;
import com.normelor.yzy.frame.adapter.ViewHolder;
import com.normelor.yzy.frame.base.BaseFrameAty;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.domain.GoodInfo;

import java.util.List;

/**
 * 门店列表adapter
 */

public class GoodInfoAdapter extends CommonAdapter<GoodInfo> {

    public GoodInfoAdapter(Context context, List<GoodInfo> mList, int itemLayoutId) {
        super(context, mList, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, final GoodInfo item, final int positon) {

        // Status "0" shows the overlay with a tap that shows a toast, and "1" hides it. Any other
        // value matches neither case and leaves the overlay and label as the recycled row had
        // them.
        switch (item.getStatus()){
            case "0":
                holder.setViewVisibility( R.id.v_bg, View.VISIBLE )
                        .setTextViewText( R.id.tv_type, "休息中" ).setOnClick(R.id.v_bg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BaseFrameAty)mContext).showToast("暂未营业");
                    }
                });
                break;
            case "1":
                holder.setViewVisibility( R.id.v_bg, View.GONE )
                        .setTextViewText( R.id.tv_type, "营业中" );
                break;
        }
        // Only the exact string "1" shows the badge; every other value hides it.
        if(item.getIs_join().equals("1")){
            holder.setViewVisibility( R.id.tv_join, View.VISIBLE );
        }else{
            holder.setViewVisibility( R.id.tv_join, View.GONE );
        }

        holder.setImageByUrl( R.id.iv_good, item.getHead_pic())
                .setTextViewText( R.id.tv_name, item.getShop_name() )
                .setTextViewText( R.id.tv_price, "￥" + item.getLowest_price() )
                .setTextViewText( R.id.tv_take_price, "￥" + item.getDelivery_fee() )
                .setTextViewText( R.id.tv_time, item.getComment_del_time() + "分钟" )
                .setTextViewText( R.id.tv_select_num, item.getSales() + "总销量" );

        // comment_score must parse as a float, or Float.parseFloat throws while the row is bound.
        RatingBar rb_pinlun = (RatingBar)holder.getView(R.id.rb_pinlun);
        rb_pinlun.setRating(Float.parseFloat(item.getComment_score()));

    }
}
