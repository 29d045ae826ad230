/*
 * Top-up first step: on open it requests the member's balance and shows it with a yuan sign. The
 * commit tap checks that an amount was typed and hands it to RechargePayAty as the money extra.
 */
package com.alsavo.user.sgg.ui.mine.balance;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.normelor.yzy.frame.util.RetrofitUtils;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.http.Member;
import com.alsavo.user.sgg.ui.BaseToolbarAty;
import com.alsavo.user.sgg.util.AppJsonUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 余额：显示余额，输入充值金额后去选择支付方式
 */
public class RechargeOneAty extends BaseToolbarAty {

    @Bind(R.id.tv_balance)
    TextView mTvBalance;
    @Bind(R.id.et_money)
    EditText mEtMoney;

    @Override
    public int getLayoutId() {
        return R.layout.recharge_one_aty;
    }

    @Override
    public void initData() {
        mToolbar.setTitle("余额");
    }

    @Override
    public boolean setIsInitRequestData() {
        return true;
    }

    @Override
    public void requestData() {
        showLoadingContentDialog();
        doHttp(RetrofitUtils.createApi(Member.class).myBalance(UserManger.getM_id()), 0);
    }

    @OnClick(R.id.tv_commit)
    @Override
    public void btnClick(View view) {
        super.btnClick(view);
        switch (view.getId()) {
            case R.id.tv_commit:
                // Trimming means spaces alone count as empty. The text is passed on unparsed, so "
                // 50 " travels as "50" and "abc" is not stopped here.
                String money = mEtMoney.getText().toString().trim();
                if (money.length() == 0) {
                    showToast("请输入充值金额");
                    mEtMoney.requestFocus();
                    // Breaking here keeps the user on this screen with the cursor in the empty
                    // field.
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("money", money);
                startActivity(RechargePayAty.class, bundle);
                break;
        }
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        // Only the balance request (what 0) comes through here, so what is not checked; a balance
        // of 100 shows as ￥100.
        mTvBalance.setText("￥" + AppJsonUtil.getString(result, "balance"));
        super.onSuccess(result, call, response, what);
    }
}
