/*
 * Password reset screen: the user enters a phone number, requests a verification code, then
 * submits the code with a new password typed twice. btnClick validates the fields for the pressed
 * button and sends a RegisterLog call through doHttp with a request tag: 1 for sending the code, 2
 * for the reset. onSuccess switches on that tag. A successful send starts a 60-second countdown
 * that disables the code button and shows the remaining seconds, and a successful reset closes the
 * screen.
 */
package com.alsavo.user.sgg.ui.login;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.normelor.yzy.frame.util.MatchStingUtil;
import com.normelor.yzy.frame.util.RetrofitUtils;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.http.RegisterLog;
import com.alsavo.user.sgg.ui.BaseToolbarAty;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 忘记密码，重置密码
 * 
 */
public class ForgetPwdAty extends BaseToolbarAty {
    @Bind(R.id.et_acount)
    EditText mEtAcount;//账号
    @Bind(R.id.et_yanzhen)
    EditText mEtYanzhen;//验证码
    @Bind(R.id.tv_yanzhenma)
    TextView mTvYanzhenma;//获取验证码
    @Bind(R.id.et_pwd)//新密码
    EditText mEtPwd;
    @Bind(R.id.et_pwd_once)
    EditText mEtPwdOnce;//确认密码

    /**
     * Created lazily on the first successful send and reused after that. It stays null if no code
     * was ever sent, hence the check in onDestroy.
     */
    MyCount mMyCount;

    @Override
    public int getLayoutId() {
        return R.layout.forget_pwd_layout;
    }

    @Override
    public void initData() {
        mToolbar.setTitle("忘记密码");
    }

    @Override
    public void requestData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMyCount != null) mMyCount.cancel();
    }

    @Override
    @OnClick({R.id.tv_yanzhenma, R.id.tv_commit})
    public void btnClick(View view) {
        super.btnClick(view);
        switch (view.getId()) {
            case R.id.tv_yanzhenma://发送验证码
                // Each failed check shows a toast, focuses the offending field and returns, so no
                // request is sent until every check passes.
                if (mEtAcount.getText().toString().equals("")) {
                    showToast("手机号不能为空!");
                    mEtAcount.requestFocus();
                    return;
                }
                if (!MatchStingUtil.isMobile(mEtAcount.getText().toString().trim())) {
                    showToast("手机号格式不正确!");
                    mEtAcount.requestFocus();
                    return;
                }
                showLoadingDialog("正在发送");
                // The tag 1 routes the reply to the countdown branch of onSuccess.
                doHttp(RetrofitUtils.createApi(RegisterLog.class).sendVerify(mEtAcount.getText().toString().trim(),"retrieve"), 1);
                break;
            case R.id.tv_commit://提交
                if (mEtAcount.getText().toString().equals("")) {
                    showToast("手机号不能为空!");
                    mEtAcount.requestFocus();
                    return;
                }
                if (!MatchStingUtil.isMobile(mEtAcount.getText().toString().trim())) {
                    showToast("手机号格式不正确!");
                    mEtAcount.requestFocus();
                    return;
                }
                // Checks run in screen order: code of at least 4 characters, both passwords of at
                // least 6 after trimming, then a match. For example, "abc123" and "abc124" pass
                // the length checks but fail the match.
                if (mEtYanzhen.getText().toString().trim().length() < 4) {
                    showToast("验证码长度不正确");
                    mEtYanzhen.requestFocus();
                    return;
                }
                if (mEtPwd.getText().toString().trim().length() < 6) {
                    showToast("密码至少6位数");
                    mEtPwd.requestFocus();
                    return;
                }
                if (mEtPwdOnce.getText().toString().trim().length() < 6) {
                    showToast("确认密码至少6位数");
                    mEtPwdOnce.requestFocus();
                    return;
                }
                if (!mEtPwdOnce.getText().toString().trim().equals(mEtPwd.getText().toString().trim())) {
                    showToast("两次输入的密码不一致");
                    mEtPwdOnce.requestFocus();
                    return;
                }
                showLoadingDialog(null);
                // The trimmed values are sent, so spaces around the typed password do not become
                // part of the new one.
                doHttp(RetrofitUtils.createApi(RegisterLog.class).resetPassword(mEtAcount.getText().toString().trim(),
                        mEtPwd.getText().toString().trim(),
                        mEtYanzhen.getText().toString().trim()), 2);
                break;
        }
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        switch (what) {
            case 1:
                // Reused across sends; each successful send starts a 60000 ms run that ticks every
                // 1000 ms.
                if (mMyCount == null) mMyCount = new MyCount(60000, 1000);
                mMyCount.start();
                showToast("发送成功");
                break;
            case 2:
                showToast("修改成功");
                finish();
                break;
        }
        // The parent handler runs after the local handling, for both tags.
        super.onSuccess(result, call, response, what);
    }


    /**
     * 内部类
     */
    private class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Guards against the view field having been cleared while the timer is still running.
            if (mTvYanzhenma != null) {
                mTvYanzhenma.setEnabled(false);
                // Integer division floors the remaining time; for example, 45300 ms shows "45  s".
                mTvYanzhenma.setText(millisUntilFinished / 1000 + "  s");
            }
        }

        @Override
        public void onFinish() {
            if (mTvYanzhenma != null) {
                // Re-enables the button so a new code can be requested.
                mTvYanzhenma.setEnabled(true);
                mTvYanzhenma.setText("获取验证码");
            }
        }
    }
}
