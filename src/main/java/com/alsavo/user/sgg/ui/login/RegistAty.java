/*
 * Registration screen that checks the phone, code and two password fields, then asks the server
 * either to send a verification code (request tag 1) or to register (tag 2) through the inherited
 * doHttp. onSuccess switches on that tag. Tag 1 starts a 60-second countdown on the code text. Tag
 * 2 stores the returned user, marks the user as logged in, broadcasts the login and leaves the
 * screen. The countdown timer is created lazily and cancelled in onDestroy.
 */
package com.alsavo.user.sgg.ui.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.normelor.yzy.frame.util.AppManger;
import com.normelor.yzy.frame.util.MatchStingUtil;
import com.normelor.yzy.frame.util.RetrofitUtils;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.config.AppConfig;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.domain.UserInfo;
import com.alsavo.user.sgg.http.RegisterLog;
import com.alsavo.user.sgg.ui.BaseToolbarAty;
import com.alsavo.user.sgg.ui.MainAty;
import com.alsavo.user.sgg.util.AppJsonUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class RegistAty extends BaseToolbarAty {
    @Bind(R.id.et_acount)
    EditText mEtAcount;
    @Bind(R.id.et_yanzhen)
    EditText mEtYanzhen;
    @Bind(R.id.tv_yanzhenma)
    TextView mTvYanzhenma;
    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    @Bind(R.id.et_pwd_once)
    EditText mEtPwdOnce;
    /**
     * Created on the first successful code send and reused after that; stays null if no code was
     * ever sent, which onDestroy checks.
     */
    MyCount mMyCount;
    @Override
    public int getLayoutId() {
        return R.layout.regist_layout;
    }

    @Override
    public void initData() {
        mToolbar.setTitle("注册");
    }

    @Override
    public void requestData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating the screen after it is destroyed.
        if (mMyCount != null) {
            mMyCount.cancel();
        }
    }

    @Override
    @OnClick({R.id.tv_commit,R.id.tv_yanzhenma})
    public void btnClick(View v) {
        // The base handler runs first for every click, before the id switch.
        super.btnClick(v);
        switch (v.getId()) {
            case R.id.tv_commit:
                // The empty check uses the untrimmed text, so input made only of spaces gets past
                // it and is then rejected by isMobile on the trimmed text.
                if (mEtAcount.getText().toString().equals("")) {
                    showToast("手机号不能为空!");
                    mEtAcount.requestFocus();
                } else if (!MatchStingUtil.isMobile(mEtAcount.getText().toString().trim())) {
                    showToast("手机号格式不正确!");
                    mEtAcount.requestFocus();
                } else if (mEtYanzhen.getText().toString().trim().length() < 4) {
                    showToast("验证码长度不正确");
                    mEtYanzhen.requestFocus();
                } else if (mEtPwd.getText().toString().trim().length() < 6) {
                    showToast("密码至少6位数");
                    mEtPwd.requestFocus();
                } else if (mEtPwdOnce.getText().toString().trim().length() < 6) {
                    showToast("确认密码至少6位数");
                    mEtPwdOnce.requestFocus();
                } else if (!mEtPwdOnce.getText().toString().trim().equals(mEtPwd.getText().toString().trim())) {
                    showToast("两次输入的密码不一致");
                    mEtPwdOnce.requestFocus();
                } else {
                    showLoadingDialog("注册中");
                    // Phone, password and code are passed in that order, all trimmed; tag 2 routes
                    // the reply to the registration branch of onSuccess.
                    doHttp(RetrofitUtils.createApi(RegisterLog.class).register(mEtAcount.getText().toString().trim(),mEtPwd.getText().toString().trim(), mEtYanzhen.getText().toString().trim()),2);
                }
                break;
            case R.id.tv_yanzhenma:
                // Requesting a code only needs the phone to pass the same two checks as submit.
                if (mEtAcount.getText().toString().equals("")) {
                    showToast("手机号不能为空!");
                    mEtAcount.requestFocus();
                } else if (!MatchStingUtil.isMobile(mEtAcount.getText().toString().trim())) {
                    showToast("手机号格式不正确!");
                    mEtAcount.requestFocus();
                } else {
                    showLoadingDialog("正在发送");
                    // Tag 1 routes the reply to the branch that starts the countdown.
                    doHttp(RetrofitUtils.createApi(RegisterLog.class).sendVerify(mEtAcount.getText().toString().trim(),"activate"),1);
                }
                break;

        }
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        switch (what)
        {
            case 1:
                // The timer is reused across sends instead of being rebuilt each time.
                if (mMyCount==null)
                {
                    // 60000 ms in total with a tick every 1000 ms, so the label counts down once
                    // per second for about a minute.
                    mMyCount= new MyCount(60000,1000);
                }
                mMyCount.start();
                showToast("发送成功");
                break;
            case 2:
                showToast("注册成功");
                // The response body is parsed as UserInfo and stored as the current user before
                // the login broadcast goes out.
                UserInfo userInfo = AppJsonUtil.getObject(result, UserInfo.class);
                UserManger.setUserInfo(userInfo);
                UserManger.setIsLogin(true);
                sendBroadcast(new Intent(AppConfig.LOGIN_ACTION));//发送登录广播
                // If MainAty is already in the AppManger stack, this screen returns RESULT_OK and
                // closes; otherwise it opens MainAty without the transition animation and then
                // closes.
                if (AppManger.getInstance().isAddActivity(MainAty.class)) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    setHasAnimiation(false);
                    startActivity(MainAty.class, null);
                    finish();
                }

                break;

        }
        // The base onSuccess runs after the tag switch, for both tags.
        super.onSuccess(result, call, response, what);
    }

    /**
     * Drives the resend countdown by writing the remaining seconds into the code text and keeping
     * it disabled until the time runs out.
     */
    private class MyCount extends CountDownTimer{

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The field is null once the binder's unbind has cleared it, so a tick after that
            // changes nothing.
            if (mTvYanzhenma!=null){
                mTvYanzhenma.setEnabled(false);
                // Integer division drops the fraction: 45800 ms left shows "45  s".
                mTvYanzhenma.setText(millisUntilFinished/1000+"  s");
            }

        }

        @Override
        public void onFinish() {
            // When the countdown ends, the text is enabled again and its label restored, so
            // another code can be requested.
            if (mTvYanzhenma!=null){
                mTvYanzhenma.setEnabled(true);
                mTvYanzhenma.setText("获取验证码");
            }
        }
    }
}
