/*
 * Shows one order, loaded from the server by an id taken from the launching intent, and offers the
 * action that fits the order's status. Each request goes through doHttp with a numeric code, and
 * onSuccess uses that code to decide what happens next. Code 0 replaces the whole order from the
 * response. Codes 2 and 3 come from cancelling or confirming and only change the cached status.
 * After each result, showOrderData fills the labels and goods list, and then initBtnStatus sets
 * the two bottom buttons from the same status. The order is reloaded each time the screen resumes
 * after its first display.
 */
package com.alsavo.user.sgg.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.normelor.yzy.frame.util.DateTool;
import com.normelor.yzy.frame.util.RetrofitUtils;
import com.normelor.yzy.frame.view.dialog.MaterialDialog;
import com.normelor.yzy.frame.view.linearlistview.LinearListView;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.adapter.OrderGoodsAdapter;
import com.alsavo.user.sgg.domain.OrderDetailsInfo;
import com.alsavo.user.sgg.http.Order;
import com.alsavo.user.sgg.ui.BaseToolbarAty;
import com.alsavo.user.sgg.util.AppJsonUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class OrderDetailsAty extends BaseToolbarAty {

    @Bind(R.id.tv_state)
    TextView tvState;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_peisongyuan_name)
    TextView tvPeisongyuanName;
    @Bind(R.id.tv_peisongyuan_phone)
    TextView tvPeisongyuanPhone;
    @Bind(R.id.linerly_peisong_info)
    LinearLayout linerlyPeisongInfo;
    @Bind(R.id.tv_all_price)
    TextView tvAllPrice;
    @Bind(R.id.tv_order_sn)
    TextView tvOrderSn;
    @Bind(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @Bind(R.id.tv_btn_left)
    TextView tvBtnLeft;
    @Bind(R.id.tv_btn_right)
    TextView tvBtnRight;
    @Bind(R.id.listview)
    LinearListView listview;
    @Bind(R.id.v_divier)
    View vDivier;
    @Bind(R.id.tv_buy_number)
    TextView tvBuyNumber;
    @Bind(R.id.tv_remark)
    TextView tvRemark;
    @Bind(R.id.tv_pay_type)
    TextView tvPayType;
    @Bind(R.id.linerly_pay_type)
    LinearLayout linerlyPayType;
    @Bind(R.id.tv_delivery_price)
    TextView tvDeliveryPrice;
    @Bind(R.id.tv_jian)
    TextView tvJian;
    @Bind(R.id.tv_manjian_title)
    TextView tvManjianTitle;
    @Bind(R.id.relatly_coupon)
    RelativeLayout relatlyCoupon;
    @Bind(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @Bind(R.id.linler_line_coupon)
    LinearLayout linlerLineCoupon;

    /**
     * The adapter holds this same list instance, so showOrderData changes its contents in place
     * instead of replacing it, and then notifies the adapter.
     */
    private OrderGoodsAdapter adapter;
    private List<OrderDetailsInfo.GoodsListBean> list;
    /**
     * Read once in initData. The order request and the review screen's bundle both use it, even
     * after the order itself has loaded.
     */
    private String order_id;
    private OrderDetailsInfo orderDetailsInfo;
    /**
     * Stays false until the first onResume ends. This keeps the first resume from firing a second
     * order request alongside the initial one.
     */
    private boolean isResume;

    /**
     * Indexed directly by the numeric status, so status strings must parse to 0 through 7. For
     * example, "3" shows 待收货.
     */
    private String[] statusNames= {"待支付","待接单","配送中","待收货","待评价","已完成","申请取消订单中","已取消"};

    @Override
    public int getLayoutId() {
        return R.layout.order_details_aty;
    }

    @Override
    public void initData() {
        mToolbar.setTitle("订单详情");
        order_id = getIntent().getStringExtra("order_id");
        list = new ArrayList<>();
        // The adapter draws each goods row with order_details_goods_item.
        adapter = new OrderGoodsAdapter(this,list,R.layout.order_details_goods_item);
        listview.setAdapter(adapter);
    }

    @Override
    public boolean setIsInitRequestData() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On later resumes, such as returning from the payment or review screen, the order is
        // fetched again with code 0, so the status and buttons match the server.
        if(isResume){
            showLoadingDialog("");
            doHttp(RetrofitUtils.createApi(Order.class).orderInfo(order_id),0);
        }
        isResume = true;
    }

    @Override
    public void requestData() {
        // Uses the content-loading indicator, while reloads on resume and button actions use
        // showLoadingDialog.
        showLoadingContentDialog();
        doHttp(RetrofitUtils.createApi(Order.class).orderInfo(order_id),0);
    }

    /**
     * The what value is the code passed to doHttp: 0 loads the order, 2 cancels it and 3 confirms
     * receipt. Any other code skips the local handling but still reaches the base class. Codes 2
     * and 3 read orderDetailsInfo, so they rely on a code 0 load having finished first, which the
     * buttons ensure because they only exist after one.
     */
    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response,int what) {
        if(what == 0){
            orderDetailsInfo = AppJsonUtil.getObject(result, OrderDetailsInfo.class);
            showOrderData();
            initBtnStatus();
        } else if (what == 2) {
            showToast(AppJsonUtil.getResultInfo(result).getMessage());
            // Instead of reloading, the cached status is set to 6, so the label shows 申请取消订单中 and
            // both buttons are hidden.
            orderDetailsInfo.setStatus("6");
            showOrderData();
            initBtnStatus();
        }else if(what == 3){
            showToast(AppJsonUtil.getResultInfo(result).getMessage());
            // Sets the cached status to 4, so the screen switches to the review button without
            // another request.
            orderDetailsInfo.setStatus("4");
            showOrderData();
            initBtnStatus();
        }
        // Base handling always runs after the screen has been updated, whatever the code.
        super.onSuccess(result,call,response,what);
    }

    private void showOrderData() {
        list.clear();
        // Copies the new goods into the list the adapter already holds, so repeated loads replace
        // rows rather than append them.
        list.addAll(orderDetailsInfo.getGoods_list());
        adapter.notifyDataSetChanged();
        tvDeliveryPrice.setText("¥ "+orderDetailsInfo.getDelivery_price());
        // Each item's number is a string, and the total is their sum. For example, items with "2"
        // and "3" show 共5份.
        int buynum = 0;
        for(OrderDetailsInfo.GoodsListBean goodsListBean:list){
            buynum+=Integer.parseInt(goodsListBean.getNumber());
        }
        tvBuyNumber.setText("共"+buynum+"份");
        tvAllPrice.setText("¥ "+orderDetailsInfo.getOrder_price());
        tvRemark.setText(orderDetailsInfo.getRemark());
        // Consignee and phone share the first line, separated by two tabs, and the address goes on
        // the second line.
        tvAddress.setText(orderDetailsInfo.getConsignee()+"\t\t"+orderDetailsInfo.getMobile()+"\n"+orderDetailsInfo.getAddress());
        // The discount rows appear only when the order has a non-empty discount title. Both the
        // row and its divider are shown or hidden together.
        if(TextUtils.isEmpty(orderDetailsInfo.getString())){
            relatlyCoupon.setVisibility(View.GONE);
            linlerLineCoupon.setVisibility(View.GONE);
        }else{
            linlerLineCoupon.setVisibility(View.VISIBLE);
            relatlyCoupon.setVisibility(View.VISIBLE);
            tvManjianTitle.setText(orderDetailsInfo.getString());
            tvCouponPrice.setText("¥ -"+orderDetailsInfo.getMinus_price());
        }
        // The courier block appears only once a courier name is present.
        if(TextUtils.isEmpty(orderDetailsInfo.getDelivery_name())){
            linerlyPeisongInfo.setVisibility(View.GONE);
        }else{
            linerlyPeisongInfo.setVisibility(View.VISIBLE);
            tvPeisongyuanName.setText(orderDetailsInfo.getDelivery_name());
            tvPeisongyuanPhone.setText(orderDetailsInfo.getDelivery_mobile());
        }
        tvOrderSn.setText(orderDetailsInfo.getOrder_sn());
        // A delivery time of "0" shows 立即送达. Any other value is treated as a timestamp and
        // formatted by DateTool.
        if(orderDetailsInfo.getDelivery_time().equals("0")){
            tvDeliveryTime.setText("立即送达");
        }else {
            tvDeliveryTime.setText(DateTool.timestampToStrTime(orderDetailsInfo.getDelivery_time(),""));
        }
        tvState.setText(statusNames[Integer.parseInt(orderDetailsInfo.getStatus())]);
    }



    /**
     * Sets both buttons, and their click handlers, from the current numeric status. Each call
     * replaces the previous listeners, so after a status change an old action does not remain
     * attached.
     */
    private void initBtnStatus() {
        int status = Integer.parseInt(orderDetailsInfo.getStatus());
        // Status 0 is the only status with two buttons: the right one pays, and the left one
        // cancels.
        if(status == 0){
            // 待付款
            tvBtnLeft.setVisibility(View.VISIBLE);
            tvBtnRight.setVisibility(View.VISIBLE);
            tvBtnRight.setText("立即付款");
            tvBtnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_sn",orderDetailsInfo.getOrder_sn());
                    bundle.putString("order_id",orderDetailsInfo.getOrder_id());
                    bundle.putString("price",orderDetailsInfo.getOrder_price());
                    // Passes order_sn, order_id and price to PayOrderAty. When the user returns,
                    // onResume reloads the order.
                    startActivity(PayOrderAty.class,bundle);
                }
            });
            tvBtnLeft.setText("取消订单");
            tvBtnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MaterialDialog dialog = new MaterialDialog(OrderDetailsAty.this);
                    dialog.setMDTitle("提示");
                    dialog.setMDMessage("确定要取消该订单吗?");
                    dialog.setMDConfirmBtnClick(new MaterialDialog.DialogBtnCallBack() {
                        @Override
                        public void dialogBtnOnClick() {
                            showLoadingDialog("");
                            // Runs only after the user confirms in the dialog, and sends the
                            // cancel request with code 2 so onSuccess applies the cancelled
                            // status.
                            doHttp(RetrofitUtils.createApi(Order.class).cancelOrder(orderDetailsInfo.getOrder_id()),2);
                        }
                    });
                    dialog.show();
                }
            });
        } else if (status == 1) {
            // 待接单
            tvBtnLeft.setVisibility(View.GONE);
            tvBtnRight.setVisibility(View.VISIBLE);
            tvBtnRight.setText("取消订单");
            tvBtnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MaterialDialog dialog = new MaterialDialog(OrderDetailsAty.this);
                    dialog.setMDTitle("提示");
                    dialog.setMDMessage("确定要取消该订单吗?");
                    dialog.setMDConfirmBtnClick(new MaterialDialog.DialogBtnCallBack() {
                        @Override
                        public void dialogBtnOnClick() {
                            showLoadingDialog("");
                            doHttp(RetrofitUtils.createApi(Order.class).cancelOrder(orderDetailsInfo.getOrder_id()),2);
                        }
                    });
                    dialog.show();
                }
            });
        } else if (status == 2) {
            // 配送中
            tvBtnLeft.setVisibility(View.GONE);
            tvBtnRight.setVisibility(View.VISIBLE);
            tvBtnRight.setText("取消订单");
            tvBtnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MaterialDialog dialog = new MaterialDialog(OrderDetailsAty.this);
                    dialog.setMDTitle("提示");
                    dialog.setMDMessage("确定要取消该订单吗?");
                    dialog.setMDConfirmBtnClick(new MaterialDialog.DialogBtnCallBack() {
                        @Override
                        public void dialogBtnOnClick() {
                            showLoadingDialog("");
                            doHttp(RetrofitUtils.createApi(Order.class).cancelOrder(orderDetailsInfo.getOrder_id()),2);
                        }
                    });
                    dialog.show();
                }
            });
        } else if (status == 3) {
            // 待收货
            tvBtnLeft.setVisibility(View.GONE);
            tvBtnRight.setVisibility(View.VISIBLE);
            tvBtnRight.setText("确认收货");
            tvBtnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MaterialDialog dialog = new MaterialDialog(OrderDetailsAty.this);
                    dialog.setMDTitle("提示");
                    dialog.setMDMessage("确定已收到货物，该操作不可撤销?");
                    dialog.setMDConfirmBtnClick(new MaterialDialog.DialogBtnCallBack() {
                        @Override
                        public void dialogBtnOnClick() {
                            showLoadingDialog("");
                            // Confirming receipt uses code 3, which makes onSuccess move the order
                            // to status 4.
                            doHttp(RetrofitUtils.createApi(Order.class).confirmOrder(orderDetailsInfo.getOrder_id()),3);
                        }
                    });
                    dialog.show();
                }
            });
        } else if (status == 4) {
            // 待评论
            tvBtnLeft.setVisibility(View.GONE);
            tvBtnRight.setVisibility(View.VISIBLE);
            tvBtnRight.setText("立即评价");
            tvBtnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Uses the id from the intent rather than the one in the loaded order.
                    bundle.putString("order_id",order_id);
                    startActivity(OrderPinjiaAty.class,bundle);
                }
            });
        } else if (status == 5) {
            // Statuses 5, 6 and 7 have no actions, so both buttons are hidden. A status outside 0
            // to 7 leaves the buttons as they were.
            tvBtnLeft.setVisibility(View.GONE);
            tvBtnRight.setVisibility(View.GONE);
        }else if (status == 6) {
            tvBtnLeft.setVisibility(View.GONE);
            tvBtnRight.setVisibility(View.GONE);
        }else if (status == 7) {
            tvBtnLeft.setVisibility(View.GONE);
            tvBtnRight.setVisibility(View.GONE);
        }


    }
}
