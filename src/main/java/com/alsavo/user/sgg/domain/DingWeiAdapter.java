/*
 * Binds Baidu map PoiInfo search results to list rows through the framework's CommonAdapter.
 */
package com.alsavo.user.sgg.domain;

import android.content.Context;

import com.normelor.yzy.frame.adapter.CommonAdapter;
import com.normelor.yzy.frame.adapter.ViewHolder;
import com.baidu.mapapi.search.core.PoiInfo;
import com.alsavo.user.sgg.R;

import java.util.List;

public class DingWeiAdapter extends CommonAdapter<PoiInfo> {
    public DingWeiAdapter(Context context, List<PoiInfo> mList, int itemLayoutId) {
        super(context, mList, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, PoiInfo item, int positon) {
        // The first text view joins city and name with a space. A null city or name shows up as
        // the text null.
        holder.setTextViewText(R.id.tv_name, item.city+" "+item.name)
                .setTextViewText(R.id.tv_address, item.address);
    }
}
