/*
 * Runs a single-choice side menu. Each row shows its LeftMenuInfo name on a white background when
 * selected and on the app background otherwise. A tap reports the position to the host, marks that
 * item selected, clears every other item's flag and redraws the list.
 */
package com.alsavo.user.sgg.adapter;

import android.content.Context;
import android.view.View;

import com.normelor.yzy.frame.adapter.AdapterCallback;
import com.normelor.yzy.frame.adapter.CommonAdapter;
import com.normelor.yzy.frame.adapter.ViewHolder;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.domain.LeftMenuInfo;

import java.util.List;

/**
 * 在线充值左边的tablayout adapter
 */

public class LeftMenuAdapter extends CommonAdapter<LeftMenuInfo>{

    public LeftMenuAdapter(Context context, List<LeftMenuInfo> mDatas, int itemLayoutId, AdapterCallback adapterCallback) {
        super(context, mDatas, itemLayoutId,adapterCallback);
    }

    @Override
    public void convert(final ViewHolder holder, final LeftMenuInfo item, final int positon) {

        holder.setTextViewText( R.id.tv_menu, item.getMenu_name());
        if(item.isSelect()){
            holder.setBackgroundColor( R.id.rl_menu_bg, mContext.getResources().getColor(R.color.white) );
        }else{
            holder.setBackgroundColor( R.id.rl_menu_bg, mContext.getResources().getColor(R.color.app_bg));
        }
        holder.setOnClick(R.id.rl_menu_bg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host gets the tapped position with code 0 before any selection flag changes.
                adapterCallback.adapterInfotoActiity(positon,0);
                item.setIsSelect(true);
                holder.setBackgroundColor( R.id.rl_menu_bg, mContext.getResources().getColor(R.color.white) );
                // Identity comparison picks out the tapped item, so other entries with equal
                // values are still cleared; notifyDataSetChanged then rebinds every row from its
                // isSelect flag.
                for(int i=0;i<mDatas.size();i++){
                    if(item!=mDatas.get(i)){
                        mDatas.get(i).setIsSelect(false);
                        holder.setBackgroundColor( R.id.rl_menu_bg, mContext.getResources().getColor(R.color.app_bg));
                    }
                }
                notifyDataSetChanged();
            }
        });

    }

}
