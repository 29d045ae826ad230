/*
 * Binds each AddressInfo in the list to one row of the given item layout by filling three text
 * views through the CommonAdapter ViewHolder.
 */
package com.alsavo.user.sgg.adapter;

import android.content.Context;

import com.normelor.yzy.frame.adapter.CommonAdapter;
import com.normelor.yzy.frame.adapter.ViewHolder;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.domain.AddressInfo;

import java.util.List;

/**
 * 地址管理适配器
 */

public class AddressAdapter extends CommonAdapter<AddressInfo> {

    /**
     * @param context    上下文
     * @param mList      Adapter加载的数据集合
     * @param itemLayout 每个item的布局文件
     */
    public AddressAdapter(Context context, List<AddressInfo> mList, int itemLayout) {
        super(context, mList, itemLayout);
    }

    @Override
    public void convert(ViewHolder holder, final AddressInfo item, final int positon) {

        // Consignee and address get a fixed label prefix, and the phone number is shown as
        // returned; a null field would show as the text "null" after the prefix.
        holder.setTextViewText(R.id.tv_name,"收货人："+item.getConsignee());
        holder.setTextViewText( R.id.tv_phone, item.getMobile());
        holder.setTextViewText(R.id.tv_address, "收货地址："+item.getAddress());

    }
}
