/*
 * Pays for one order by one of three methods picked in a radio group, then shows the order
 * details. The order id, order_sn and price arrive as extras under the keys OrderFgt uses. Choices
 * 1 and 2 hand payment to WxPay or AliPay and set isThirdPay, so that onResume, when the user
 * comes back, queries findStatus as request 0. Choice 3 asks the server to pay with balancePay as
 * request 1. Either kind of success opens OrderDetailsAty with the order id and closes this
 * screen.
 */
package com.alsavo.user.sgg.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.normelor.yzy.frame.util.RetrofitUtils;
import com.normelor.yzy.frame.wxpay.WxPay;
import com.orhanobut.logger.Logger;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.alipay.AliPay;
import com.alsavo.user.sgg.config.AppConfig;
import com.alsavo.user.sgg.http.Order;
import com.alsavo.user.sgg.ui.BaseToolbarAty;
import com.alsavo.user.sgg.util.AppJsonUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class PayOrderAty extends BaseToolbarAty implements RadioGroup.OnCheckedChangeListener {


    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.radiobtn_pay_wx)
    RadioButton radiobtnPayWx;
    @Bind(R.id.radiobtn_pay_zfb)
    RadioButton radiobtnPayZfb;
    @Bind(R.id.radiobtn_pay_yue)
    RadioButton radiobtnPayYue;
    @Bind(R.id.radiogroup_type)
    RadioGroup radiogroupType;
    /**
     * Starts at 1, the code for radiobtn_pay_wx, so confirming without touching the group uses
     * that method.
     */
    private int payType = 1;
    private String order_sn;
    private String price;
    private String order_id;
    /**
     * Set only when an outside payment is launched and cleared on every resume, so the status
     * query runs at most once per launch.
     */
    private boolean isThirdPay;

    @Override
    public int getLayoutId() {
        return R.layout.order_pay_aty;
    }

    @Override
    public void initData() {
        mToolbar.setTitle("支付订单");
        radiogroupType.setOnCheckedChangeListener(this);
        order_id = getIntent().getStringExtra("order_id");
        order_sn = getIntent().getStringExtra("order_sn");
        price = getIntent().getStringExtra("price");
        tvPrice.setText(price);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on first display; isThirdPay is false then, so no query is made until
        // confirm has launched an outside payment.
        if (isThirdPay) {
            showLoadingDialog("");
            doHttp(RetrofitUtils.createApi(Order.class).findStatus(order_sn), 0);
        }
        isThirdPay = false;
    }

    @Override
    public void requestData() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than the three buttons leaves payType unchanged.
        switch (checkedId) {
            case R.id.radiobtn_pay_wx:
                payType = 1;
                break;
            case R.id.radiobtn_pay_zfb:
                payType = 2;
                break;
            case R.id.radiobtn_pay_yue:
                payType = 3;
                break;
        }
    }

    @Override
    @OnClick(R.id.fbtn_confirm)
    public void btnClick(View view) {
        super.btnClick(view);
        switch (view.getId()) {
            case R.id.fbtn_confirm:
                Logger.i("paytype"+payType);
                switch (payType) {
                    case 1:
                        Logger.i("微信支付进入");
                        // Set before launching so that coming back to this activity triggers the
                        // status check in onResume.
                        isThirdPay = true;
                        WxPay wxPay = new WxPay(this);
                        // Passes the price string and order_sn as received, together with the
                        // order notify URL from AppConfig.
                        wxPay.pay("订单支付", price , order_sn, AppConfig.ORDER_WX_NOTIFY_URL);
                        break;
                    case 2:
                        isThirdPay = true;
                        AliPay aliPay = new AliPay("订单支付", "支付", price, order_sn);
                        aliPay.setNotifyUrl(AppConfig.ORDER_ZFB_NOTIFY_URL);
                        aliPay.pay();
                        break;
                    case 3:
                        //余额支付
                        isThirdPay = false;
                        // balancePay is answered directly as request 1, so isThirdPay stays false
                        // and no status check runs on resume.
                        showLoadingDialog("");
                        doHttp(RetrofitUtils.createApi(Order.class).balancePay(order_sn),1);
                        break;
                }
                break;
        }
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call,
                          Response<ResponseBody> response, int what) {
        if (what == 0) {
            // Only status "1" counts as paid; any other value shows a failure toast and keeps the
            // screen open so another method can be tried.
            if (AppJsonUtil.getString(result, "status").equals("1")) {
                showToast("支付成功");
                Bundle bundle = new Bundle();
                bundle.putString("order_id", order_id);
                startActivity(OrderDetailsAty.class, bundle);
                finish();
            }else{
                showToast("支付失败");
            }
        } else if (what == 1) {
            // A successful balance payment shows the server message and goes to the details
            // without checking a status field.
            showToast(AppJsonUtil.getResultInfo(result).getMessage());
            Bundle bundle = new Bundle();
            bundle.putString("order_id", order_id);
            startActivity(OrderDetailsAty.class, bundle);
            finish();
        }
        super.onSuccess(result, call, response, what);
    }


}
