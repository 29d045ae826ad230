/*
 * Renders income and expense records: title, content, a date cut from the formatted timestamp, and
 * the amount signed and coloured by the record's symbol field. The last row drops its separator
 * line.
 */
package com.alsavo.user.sgg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.normelor.yzy.frame.adapter.CommonAdapter;
import com.normelor.yzy.frame.adapter.ViewHolder;
import com.normelor.yzy.frame.util.DateTool;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.domain.ShouZhiInfo;

import java.util.List;

/**
 * 收支明细
 *
 */
public class ShouzhiAdapter extends CommonAdapter<ShouZhiInfo> {

    public ShouzhiAdapter(Context context, List<ShouZhiInfo> mList, int itemLayoutId) {
        super(context, mList, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, ShouZhiInfo item, int positon) {

        // GONE removes the last row's separator along with its space, unlike INVISIBLE.
        if (positon == getCount() - 1) {
            holder.getView(R.id.view_line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
        }
        holder.setTextViewText(R.id.tv_titile, item.getTitle());
        holder.setTextViewText(R.id.tv_content, item.getContent());
        // Only the text before the first space of the formatted timestamp is kept; the format
        // argument passed here is empty.
        holder.setTextViewText(R.id.tv_time, DateTool.timestampToStrTime(item.getCreate_time(),"").split(" ")[0]);
        TextView tvMoney = (TextView) holder.getView(R.id.tv_money);
        // Symbol "0" gets a plus sign in orange; any other value, empty included, gets a minus
        // sign in gray. getSymbol must not return null here.
        if (item.getSymbol().equals("0")) {
            tvMoney.setText("+"+item.getMoney());
            tvMoney.setTextColor(mContext.getResources().getColor(R.color.text_orange));
        } else {
            tvMoney.setText("-"+item.getMoney());
            tvMoney.setTextColor(mContext.getResources().getColor(R.color.black_gray));
        }

    }


}
