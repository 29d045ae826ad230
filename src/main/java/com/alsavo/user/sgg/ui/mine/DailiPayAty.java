/*
 * Runs the purchase of agent rights. requestData loads the price as request 0 and shows it. The
 * first confirm creates an order from that price as request 1, and its reply stores the order
 * number sn and starts payment by the chosen method. WeChat pay hands off to an external payment
 * flow and sets isThirdPay, so onResume asks for the order status as request 3. Balance pay is
 * request 2 and finishes the screen when it succeeds. The fields sn, payType, price and isThirdPay
 * carry state across these callbacks, and onSuccess routes replies by request id.
 */
package com.alsavo.user.sgg.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.normelor.yzy.frame.util.AppManger;
import com.normelor.yzy.frame.util.RetrofitUtils;
import com.normelor.yzy.frame.wxpay.WxPay;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.config.AppConfig;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.http.Member;
import com.alsavo.user.sgg.http.Order;
import com.alsavo.user.sgg.ui.BaseToolbarAty;
import com.alsavo.user.sgg.util.AppJsonUtil;

import info.hoang8f.widget.FButton;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 升级代理商
 */
public class DailiPayAty extends BaseToolbarAty {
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
    @Bind(R.id.fbtn_confirm)
    FButton fbtnConfirm;

    /**
     * sn stays null until request 1 succeeds. After that, confirm reuses it and pays again instead
     * of creating a new order.
     */
    private String sn =null;
    /**
     * payType is set from the checked radio button: 0 for WeChat, 1 for the button with id
     * radiobtn_pay_zfb, 2 for balance. Before any button is checked, the int default of 0 applies.
     */
    private int payType;
    private String price;
    private boolean isThirdPay;

    @Override
    public int getLayoutId() {
        return R.layout.daili_pay_aty;
    }

    @Override
    public void initData() {
        mToolbar.setTitle("推广代理商");
        radiogroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radiobtn_pay_wx:
                        payType = 0;
                        break;
                    case R.id.radiobtn_pay_zfb:
                        payType = 1;
                        break;
                    case R.id.radiobtn_pay_yue:
                        payType = 2;
                        break;
                }
            }
        });
    }

    @Override
    public boolean setIsInitRequestData() {
        return true;
    }

    @Override
    public void requestData() {
        showLoadingContentDialog();
        doHttp(RetrofitUtils.createApi(Member.class).agentPrice(), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A status check runs only when the screen returns after a WeChat payment was started and
        // an order exists.
        if (isThirdPay && sn != null) {
            showLoadingDialog("");
            doHttp(RetrofitUtils.createApi(Order.class).findStatus3(sn), 3);
        }
        // The flag is cleared on every resume, so each payment hand-off triggers at most one
        // status check.
        isThirdPay = false;
    }

    @OnClick(R.id.fbtn_confirm)
    @Override
    public void btnClick(View view) {
        super.btnClick(view);
        switch (view.getId()) {
            case R.id.fbtn_confirm:
                // With no order yet, a confirm only creates the order from the loaded price.
                // Payment starts in the request-1 reply.
                if (TextUtils.isEmpty(sn)){
                    showLoadingDialog("");
                    doHttp(RetrofitUtils.createApi(Member.class).agent(UserManger.getM_id(), price), 1);
                }else {
                    // This is the retry path for an existing order. WeChat starts a new hand-off
                    // for the same sn, and balance pays it again as request 2.
                    switch (payType) {
                        case 0:
                            WxPay wxPay = new WxPay(this);
                            wxPay.pay("购买代理商权限", price,sn, AppConfig.DAILI_WX_NOTIFY_URL);

                            isThirdPay = true;
                            break;
                        case 2:
                            showLoadingDialog("");
                            doHttp(RetrofitUtils.createApi(Member.class).balancePay(sn,UserManger.getM_id()),2);
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        if (what == 0) {
            // The price string is kept as loaded. It is sent with the order and passed to WeChat
            // pay.
            price = AppJsonUtil.getResultInfo(result).getData();
            tvPrice.setText("¥ " + price);
        }else {
            if (what==1){
                sn=AppJsonUtil.getResultInfo(result).getData();
                // the order number is handed straight to payment; the base handler is skipped here
                switch (payType){
                    case 0:
                        WxPay wxPay = new WxPay(this);
                        wxPay.pay("购买代理商权限", price, sn,AppConfig.DAILI_WX_NOTIFY_URL);
                        // The status is checked on return, as on the retry path; the return skips
                        // the base handler, so the loading dialog is closed here.
                        isThirdPay = true;
                        dismissLoadingDialog();
                        return;
                    case 2:
                        doHttp(RetrofitUtils.createApi(Member.class).balancePay(sn,UserManger.getM_id()),2);
                        return;
                    default:
                        return;
                }
            }else if (what==2){
                // A successful balance payment shows the server's message and closes both the
                // agent page and this screen.
                showToast(AppJsonUtil.getResultInfo(result).getMessage());
                AppManger.getInstance().killActivity(PopularizeDailiAty.class);
                finish();
            }else if (what ==3){
                // When the status field is "1" the purchase counts as complete. Any other value
                // keeps the screen open and shows a failure toast, so the user can confirm again
                // with the same sn.
                if (AppJsonUtil.getString(result,"status").equals("1")){
                    showToast("购买成功");
                    AppManger.getInstance().killActivity(PopularizeDailiAty.class);
                    finish();
                }else {
                    showToast("支付失败");
                }
            }
        }
        super.onSuccess(result, call, response, what);
    }
}
