/*
 * Binds each order in the user's order list to a row and offers the actions its status allows. The
 * status string is parsed to an int from 0 to 7 that both picks a label from statusNames and
 * decides which of the two action buttons show and what they do. Clicks hand the order and an
 * action code back through adapterCallback: 0 pay, 1 cancel, 2 confirm receipt, 3 review. Cancel
 * and confirm-receipt first ask in a MaterialDialog and only call back from its confirm button.
 */
package com.alsavo.user.sgg.adapter;

import android.content.Context;
import android.view.View;

import com.normelor.yzy.frame.adapter.AdapterCallback;
import com.normelor.yzy.frame.adapter.CommonAdapter;
import com.normelor.yzy.frame.adapter.ViewHolder;
import com.normelor.yzy.frame.util.DateTool;
import com.normelor.yzy.frame.view.dialog.MaterialDialog;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.domain.OrderInfo;

import java.util.List;

/**
 * 我的订单
 *
 */
public class OrderAdapter extends CommonAdapter<OrderInfo> {


    /**
     * Labels are indexed by status code, so their order must match the codes the branches in
     * convert test: 0 awaiting payment, 1 awaiting acceptance, 2 delivering, 3 awaiting receipt, 4
     * awaiting review, 5 completed, 6 cancellation requested, 7 cancelled.
     */
    private String [] statusNames={"待支付","待接单","配送中","待收货","待评价","已完成","申请取消订单中","已取消"};

    public OrderAdapter(Context context, List<OrderInfo> mDatas, int itemLayoutId, AdapterCallback adapterCallback) {
        super(context, mDatas, itemLayoutId, adapterCallback);
    }

    @Override
    public void convert(ViewHolder holder, final OrderInfo item, int positon) {
        holder.setImageByUrl(R.id.iv_good,item.getHead_pic());
        holder.setTextViewText(R.id.tv_name,item.getShop_name());
        holder.setTextViewText(R.id.tv_price,item.getOrder_price());
        holder.setTextViewText(R.id.tv_time,"下单时间："+DateTool.timestampToStrTime(item.getCreate_time(),""));
        // A status outside 0 to 7 has no label and throws ArrayIndexOutOfBoundsException here, and
        // a non-numeric status throws NumberFormatException, before any button is set up.
        holder.setTextViewText(R.id.tv_state, statusNames[Integer.parseInt(item.getStatus())]);
        // The separator v_02 is made visible by default; statuses 5 to 7 turn it INVISIBLE further
        // down.
        holder.getView(R.id.v_02).setVisibility(View.VISIBLE);

        int status = Integer.parseInt(item.getStatus());
        // Each branch sets the visibility of both buttons and the separator explicitly, so nothing
        // shown for one status lingers when the same row views are bound again for another.
        if (status == 0){//待支付
            holder.getView(R.id.v_02).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_btn_left).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_btn_right).setVisibility(View.VISIBLE);
            holder.setTextViewText(R.id.tv_btn_right,"立即付款");
            // Listeners are created on every bind and capture this item, replacing whatever
            // listener the button held from an earlier bind.
            holder.getView(R.id.tv_btn_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//付款
                    // Code 0 is sent straight from the pay button, with no confirmation dialog.
                    adapterCallback.adapterInfotoActiity(item,0);
                }
            });
            holder.setTextViewText(R.id.tv_btn_left,"取消订单");
            holder.getView(R.id.tv_btn_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//取消
                    // Cancellation is confirmed first; code 1 reaches the callback only when the
                    // dialog's confirm button is pressed, otherwise nothing is sent.
                    MaterialDialog dialog = new MaterialDialog(mContext);
                    dialog.setMDTitle("提示");
                    dialog.setMDMessage("确定要取消该订单吗?");
                    dialog.setMDConfirmBtnClick(new MaterialDialog.DialogBtnCallBack() {
                        @Override
                        public void dialogBtnOnClick() {
                            adapterCallback.adapterInfotoActiity(item,1);
                        }
                    });
                    dialog.show();
                }
            });
        }else if (status==1){//待接单
            // For statuses 1 and 2 the left button is hidden and the right one, relabelled, offers
            // the same confirmed cancel with code 1.
            holder.getView(R.id.v_02).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_btn_left).setVisibility(View.GONE);
            holder.getView(R.id.tv_btn_right).setVisibility(View.VISIBLE);
            holder.setTextViewText(R.id.tv_btn_right,"取消订单");
            holder.getView(R.id.tv_btn_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//取消
                    MaterialDialog dialog = new MaterialDialog(mContext);
                    dialog.setMDTitle("提示");
                    dialog.setMDMessage("确定要取消该订单吗?");
                    dialog.setMDConfirmBtnClick(new MaterialDialog.DialogBtnCallBack() {
                        @Override
                        public void dialogBtnOnClick() {
                            adapterCallback.adapterInfotoActiity(item,1);
                        }
                    });
                    dialog.show();
                }
            });

        }else if (status==2){//配送中
            holder.getView(R.id.v_02).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_btn_left).setVisibility(View.GONE);
            holder.getView(R.id.tv_btn_right).setVisibility(View.VISIBLE);
            holder.setTextViewText(R.id.tv_btn_right,"取消订单");
            holder.getView(R.id.tv_btn_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//取消
                    MaterialDialog dialog = new MaterialDialog(mContext);
                    dialog.setMDTitle("提示");
                    dialog.setMDMessage("确定要取消该订单吗?");
                    dialog.setMDConfirmBtnClick(new MaterialDialog.DialogBtnCallBack() {
                        @Override
                        public void dialogBtnOnClick() {
                            adapterCallback.adapterInfotoActiity(item,1);
                        }
                    });
                    dialog.show();
                }
            });
        }else if (status==3){//待收货
            holder.getView(R.id.v_02).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_btn_left).setVisibility(View.GONE);
            holder.getView(R.id.tv_btn_right).setVisibility(View.VISIBLE);
            holder.setTextViewText(R.id.tv_btn_right,"确认收货");
            holder.getView(R.id.tv_btn_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//确认收货
                    MaterialDialog dialog = new MaterialDialog(mContext);
                    dialog.setMDTitle("提示");
                    // The receipt prompt warns that the step cannot be undone; code 2 is sent only
                    // after confirm.
                    dialog.setMDMessage("确定已收到货物，该操作不可撤销?");
                    dialog.setMDConfirmBtnClick(new MaterialDialog.DialogBtnCallBack() {
                        @Override
                        public void dialogBtnOnClick() {
                            adapterCallback.adapterInfotoActiity(item,2);
                        }
                    });
                    dialog.show();
                }
            });
        }else if (status==4){//待评价

            holder.getView(R.id.v_02).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_btn_left).setVisibility(View.GONE);
            holder.getView(R.id.tv_btn_right).setVisibility(View.VISIBLE);
            holder.setTextViewText(R.id.tv_btn_right,"立即评价");
            holder.getView(R.id.tv_btn_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//评价
                    // Reviewing needs no dialog: the right button sends code 3 directly.
                    adapterCallback.adapterInfotoActiity(item,3);
                }
            });

        }else if (status==5){//已完成
            // Completed, cancellation-requested and cancelled orders offer no action: both buttons
            // are GONE and v_02 is INVISIBLE, so it keeps its space. These branches set no
            // listeners; the hidden buttons keep any earlier listener but take no clicks while
            // GONE.
            holder.getView(R.id.v_02).setVisibility(View.INVISIBLE);
            holder.getView(R.id.tv_btn_left).setVisibility(View.GONE);
            holder.getView(R.id.tv_btn_right).setVisibility(View.GONE);
        }else if (status==6){//申请取消订单中
            holder.getView(R.id.v_02).setVisibility(View.INVISIBLE);
            holder.getView(R.id.tv_btn_left).setVisibility(View.GONE);
            holder.getView(R.id.tv_btn_right).setVisibility(View.GONE);
        }else if (status==7){//已取消
            holder.getView(R.id.v_02).setVisibility(View.INVISIBLE);
            holder.getView(R.id.tv_btn_left).setVisibility(View.GONE);
            holder.getView(R.id.tv_btn_right).setVisibility(View.GONE);
        }



    }


}
