/*
 * Binds one of the current user's reviews to a list row: merchant name, creation date formatted as
 * yyyy-MM-dd, review text, goods summary, delivery time followed by a minutes suffix, and a star
 * rating.
 */
package com.alsavo.user.sgg.adapter;

import android.content.Context;
import android.widget.RatingBar;

import com.normelor.yzy.frame.adapter.CommonAdapter;
import com.normelor.yzy.frame.adapter.ViewHolder;
import com.normelor.yzy.frame.util.DateTool;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.domain.PinJiaInfo;

import java.util.List;

/**
 * 我的评价
 *
 */
public class MinePinJiaAdapter extends CommonAdapter<PinJiaInfo> {


    public MinePinJiaAdapter(Context context, List<PinJiaInfo> mList, int itemLayoutId) {
        super(context, mList, itemLayoutId);
    }



    @Override
    public void convert(ViewHolder holder, final PinJiaInfo item ,int positon) {
        holder.setTextViewText(R.id.tv_name,item.getMer_name())
                .setTextViewText(R.id.tv_time, DateTool.timestampToStrTime(item.getCreate_time(),"yyyy-MM-dd"))
                .setTextViewText(R.id.tv_content,item.getContent())
                .setTextViewText(R.id.tv_goods,item.getGoods_group())
                .setTextViewText(R.id.tv_take_time,item.getDelivery_time()+"分钟");
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.rb_pinlun);
        // The score arrives as a string, so it must hold a parseable number; null or non-numeric
        // text makes Float.parseFloat throw while the row is being bound.
        ratingBar.setRating(Float.parseFloat(item.getScore()));

    }


}
