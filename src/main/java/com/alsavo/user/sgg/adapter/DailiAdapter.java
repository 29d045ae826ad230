/*
 * Shows each DailiUserInfo as its account text and its creation time.
 */
package com.alsavo.user.sgg.adapter;

import android.content.Context;

import com.normelor.yzy.frame.adapter.CommonAdapter;
import com.normelor.yzy.frame.adapter.ViewHolder;
import com.normelor.yzy.frame.util.DateTool;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.domain.DailiUserInfo;

import java.util.List;

/**
 * 代理商列表
 */

public class DailiAdapter extends CommonAdapter<DailiUserInfo> {

    /**
     * @param context    上下文
     * @param mList      Adapter加载的数据集合
     * @param itemLayoutId 每个item的布局文件
     */
    public DailiAdapter(Context context, List<DailiUserInfo> mList, int itemLayoutId) {
        super(context, mList, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, final DailiUserInfo item, final int positon) {
        holder.setTextViewText(R.id.tv_account,item.getSignAccount());
        // create_time goes through DateTool.timestampToStrTime with the pattern yyyy.MM.dd HH:mm,
        // so the text shows the time to the minute and drops the seconds.
        holder.setTextViewText(R.id.tv_time,
                DateTool.timestampToStrTime( item.getCreate_time() ,"yyyy.MM.dd HH:mm"));

    }
}
