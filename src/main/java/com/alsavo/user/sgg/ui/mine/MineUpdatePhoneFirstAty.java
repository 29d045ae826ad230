/*
 * This screen is the first step of changing the account phone number: it shows the current
 * account, sends a verification code to it, and checks the code the user enters. btnClick starts
 * the requests through doHttp with tag 1 (send code) or tag 2 (verify code), and onSuccess
 * branches on the same tag. A successful send starts a 60-second countdown that disables the code
 * button. A successful verify opens MineUpdatePhoneAty, and when that screen returns RESULT_OK
 * this one passes RESULT_OK on and finishes.
 */
package com.alsavo.user.sgg.ui.mine;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.normelor.yzy.frame.util.RetrofitUtils;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.http.Member;
import com.alsavo.user.sgg.http.RegisterLog;
import com.alsavo.user.sgg.ui.BaseToolbarAty;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 修改手机  注：等同于原手机验证
 */
public class MineUpdatePhoneFirstAty extends BaseToolbarAty {

    @Bind(R.id.tv_acount)
    TextView mTvAcount;
    @Bind(R.id.et_yanzhen)
    EditText mEtYanzhen;
    @Bind(R.id.tv_yanzhenma)
    TextView mTvYanzhenma;

    @Override
    public int getLayoutId() {
        return R.layout.mine_update_phone_fitst_layout;
    }

    @Override
    public void initData() {
        mToolbar.setTitle("验证身份");
        mTvAcount.setText(UserManger.getUserInfo().getAccount());


    }

    @Override
    public void requestData() {

    }

    /**
     * Created on the first successful send and reused after that; onDestroy cancels it so it stops
     * ticking once the screen is gone.
     */
    MyCount mMyCount;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMyCount!=null){
            mMyCount.cancel();
        }
    }
    @Override
    @OnClick({R.id.tv_yanzhenma, R.id.tv_commit})
    public void btnClick(View view) {
        super.btnClick(view); switch (view.getId()) {
        case R.id.tv_yanzhenma:
            showLoadingDialog("正在发送");
            // The code is requested for the current account with the type "bind", and its reply
            // comes back to onSuccess as tag 1.
            doHttp(RetrofitUtils.createApi(RegisterLog.class).sendVerify(UserManger.getUserInfo().getAccount(), "bind"), 1);

            break;
        case R.id.tv_commit:
            // Only a minimum length is checked, after trimming. For example, " 123 " trims to
            // "123", which has length 3 and is rejected without any request.
            if(mEtYanzhen.getText().toString().trim().length()<4){
                showToast("验证码长度不正确");
                mEtYanzhen.requestFocus();
                break;
            }
            showLoadingDialog("正在验证");
            // The member id, the current account and the trimmed code are sent together; the reply
            // comes back as tag 2.
            doHttp(RetrofitUtils.createApi(Member.class).modifyAccountOne(UserManger.getM_id(), UserManger.getUserInfo().getAccount(), mEtYanzhen.getText().toString().trim()),2);

            break;
    }
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        switch (what) {
            case 1:
                if (mMyCount==null){
                    // 60000 ms in 1000 ms steps gives about 60 ticks. A later successful send
                    // calls start on the same timer, which restarts the countdown from 60 s.
                    mMyCount=new MyCount(60000,1000);
                }
                mMyCount.start();
                showToast("发送成功");

                break;
            case 2:
                showToast("验证成功");
                // Request code 1 here is what onActivityResult checks.
                startActivityForResult(MineUpdatePhoneAty.class, null, 1);
                break;
        }
        // The base handling runs after this screen's own branch, for both tags.
        super.onSuccess(result, call, response, what);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the screen opened with request code 1 and a RESULT_OK answer closes this one. A
        // cancelled step two leaves the user here to try again.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The field is null after unbind, so a tick that arrives late does nothing.
            if (mTvYanzhenma != null) {
                mTvYanzhenma.setEnabled(false);
                // Integer division floors the remaining time. For example, 59400 ms left shows "59
                // s".
                mTvYanzhenma.setText((millisUntilFinished / 1000) + "  s");
            }
        }

        @Override
        public void onFinish() {
            if (mTvYanzhenma != null) {
                mTvYanzhenma.setEnabled(true);
                mTvYanzhenma.setText("获取验证码");
            }
        }
    }

}
