/*
 * Shows cart goods with name, ￥ price and a quantity stepper; each stepper change writes the new
 * count back into the bound item and reports the row's position to the hosting screen through the
 * adapter callback with code 3.
 */
package com.alsavo.user.sgg.adapter;

import android.content.Context;

import com.normelor.yzy.frame.adapter.AdapterCallback;
import com.normelor.yzy.frame.adapter.CommonAdapter;
import com.normelor.yzy.frame.adapter.ViewHolder;
import com.normelor.yzy.frame.view.button.SelectNumberButtonBase;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.domain.BusinessSortInfo;
import com.alsavo.user.sgg.view.CircleSelectNumberBtn;

import java.util.List;

/**
 * 购物车
 *
 */
public class ShopCarAdapter extends CommonAdapter<BusinessSortInfo> {


    public ShopCarAdapter(Context context, List<BusinessSortInfo> mDatas, int itemLayoutId, AdapterCallback adapterCallback) {
        super(context, mDatas, itemLayoutId, adapterCallback);
    }

    @Override
    public void convert(ViewHolder holder, final BusinessSortInfo item, final int positon) {
        holder.setTextViewText(R.id.tv_name, item.getGoods_name())
                .setTextViewText(R.id.tv_price, "￥" + item.getGoods_price());
        final CircleSelectNumberBtn selectNumberBtn = (CircleSelectNumberBtn) holder.getView(R.id.btn_number);
        selectNumberBtn.setNum(item.getNumber()+"");
        // A zero quantity hides the stepper's decrease button, so no decrease control is offered
        // at zero; any positive count shows it again.
        if (item.getNumber() == 0){
            selectNumberBtn.setBtn_downVisibility(false);
        }else {
            selectNumberBtn.setBtn_downVisibility(true);
        }
        selectNumberBtn.setNumberButtonListener(new SelectNumberButtonBase.NumberButtonListener() {
            @Override
            public void btnNumber(String num, boolean isAdd) {
                // The callback gets positon and 3 rather than the item, so the receiver must look
                // the item up by index; num comes back as a string and must parse as an int.
                notifyDataSetChanged();
                item.setNumber(Integer.parseInt(num));
                adapterCallback.adapterInfotoActiity(positon, 3);

            }
        });

    }
}
