/*
 * Runs a balance top-up: the amount comes in as the "money" intent extra, and the radio group
 * picks WeChat Pay (type 1) or Alipay (type 2). When no order_sn is held, confirm asks the server
 * to create an order (request 0); onSuccess stores order_sn and launches the chosen payment. Later
 * confirms reuse that order and launch payment directly. Launching payment sets isThirdPay, so the
 * next onResume queries the order status (request 1). Status "1" closes this screen and
 * RechargeOneAty; any other status shows a failure toast.
 */
package com.alsavo.user.sgg.ui.mine.balance;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.normelor.yzy.frame.util.AppManger;
import com.normelor.yzy.frame.util.RetrofitUtils;
import com.normelor.yzy.frame.wxpay.WxPay;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.alipay.AliPay;
import com.alsavo.user.sgg.config.AppConfig;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.http.Member;
import com.alsavo.user.sgg.http.Order;
import com.alsavo.user.sgg.ui.BaseToolbarAty;
import com.alsavo.user.sgg.util.AppJsonUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 类描述：充值页面
 */

public class RechargePayAty extends BaseToolbarAty {


    @Bind(R.id.radiogroup_type)
    RadioGroup radiogroupType;
    /**
     * initData replaces this with the "money" intent extra, which is null if the extra is missing.
     */
    private String money = "";

    /**
     * 1 is WeChat Pay and 2 is Alipay; a checked id matching neither radio button leaves it
     * unchanged.
     */
    private int type = 1;

    /**
     * Null until request 0 succeeds; once set, confirm pays this order instead of creating a new
     * one.
     */
    private String order_sn;

    /**
     * Set just before a payment app is launched and cleared at the end of onResume, so only the
     * first resume after a payment checks the status.
     */
    private boolean isThirdPay;


    @Override
    public int getLayoutId() {
        return R.layout.recharge_pay_aty;

    }

    @Override
    public void initData() {
        mToolbar.setTitle("充值");
        money = getIntent().getStringExtra("money");
        radiogroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.radiobtn_pay_wx:
                        type = 1;
                        break;

                    case R.id.radiobtn_pay_zfb:
                        type = 2;
                        break;
                }
            }
        });
    }

    //充值的话，返回页面直接跳转之前界面，付款之后直接查看是否成功再进行下一步页面跳转
    @Override
    protected void onResume() {
        super.onResume();
        if (isThirdPay) {
            showLoadingDialog("");
            // Request code 1 routes the status result to the second branch of onSuccess.
            doHttp (RetrofitUtils.createApi(Order.class).findStatus2(order_sn), 1);
        }
        isThirdPay = false;
    }

    @Override
    public void requestData() {

    }

    @OnClick(R.id.fbtn_confirm)
    @Override
    public void btnClick(View view) {
        super.btnClick(view);
        switch (view.getId()) {
            case R.id.fbtn_confirm:
                // No order yet: request 0 creates one, and payment starts from onSuccess once
                // order_sn is known.
                if (TextUtils.isEmpty(order_sn)) {
                    showLoadingDialog("");
                    // type is sent as the string "1" or "2".
                    doHttp (RetrofitUtils.createApi(Member.class).amountTransfer(UserManger.getM_id(), money, "" + type), 0);
                } else {
                    //已经生成订单，需要直接去调支付
                    switch (type) {
                        case 1:
                            isThirdPay = true;
                            WxPay wxPay = new WxPay(this);
                            wxPay.pay("余额充值", money, order_sn, AppConfig.RECHARGE_WX_NOTIFY_URL);
                            break;

                        case 2:
                            isThirdPay = true;
                            AliPay aliPay = new AliPay("余额充值", "支付", money, order_sn);
                            aliPay.setNotifyUrl(AppConfig.RECHARGE_ZFB_NOTIFY_URL);
                            aliPay.pay();
                            break;
                    }
                }
                break;

        }
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        if (what == 0) {
            // Kept after payment starts, so a retry after a failed payment reuses this order.
            order_sn = AppJsonUtil.getString(result, "order_sn");
            switch (type) {
                case 1:
                    isThirdPay = true;
                    WxPay wxPay = new WxPay(this);
                    wxPay.pay("余额充值", money, order_sn, AppConfig.RECHARGE_WX_NOTIFY_URL);
                    break;

                case 2:
                    isThirdPay = true;
                    AliPay aliPay = new AliPay("余额充值", "支付", money, order_sn);
                    aliPay.setNotifyUrl(AppConfig.RECHARGE_ZFB_NOTIFY_URL);
                    aliPay.pay();
                    break;
            }
        } else if (what == 1) {
            String status = AppJsonUtil.getString(result, "status");
            // Only "1" counts as paid; otherwise the screen stays open and confirm pays the same
            // order_sn again.
            if (status.equals("1")) {
                showToast("支付成功");
                // Closes RechargeOneAty as well, then finishes this screen.
                AppManger.getInstance().killActivity(RechargeOneAty.class);
                finish();
            } else {
                showToast("支付失败");
            }
        }
        // The base handler runs after this screen's own handling of both request codes.
        super.onSuccess(result, call, response, what);
    }



}
