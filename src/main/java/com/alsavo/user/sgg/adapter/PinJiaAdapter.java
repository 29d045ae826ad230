/*
 * Binds one review to a list row with the reviewer's nickname, date as yyyy-MM-dd, text, goods
 * summary, delivery minutes and a star rating.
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
 * 评价
 *
 */
public class PinJiaAdapter extends CommonAdapter<PinJiaInfo> {


    public PinJiaAdapter(Context context, List<PinJiaInfo> mList, int itemLayoutId) {
        super(context, mList, itemLayoutId);
    }



    @Override
    public void convert(ViewHolder holder, final PinJiaInfo item ,int positon) {
        holder.setTextViewText(R.id.tv_name,item.getNickname())
                .setTextViewText(R.id.tv_time,DateTool.timestampToStrTime(item.getCreate_time(),"yyyy-MM-dd"))
                .setTextViewText(R.id.tv_content,item.getContent())
                .setTextViewText(R.id.tv_goods,item.getGoods_group())
                .setTextViewText(R.id.tv_take_time,item.getDelivery_time()+"分钟");
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.rb_pinlun);
        // The score string is parsed with Float.parseFloat, so a null or non-numeric score throws
        // during binding instead of showing an empty rating.
        ratingBar.setRating(Float.parseFloat(item.getScore()));

    }


}
