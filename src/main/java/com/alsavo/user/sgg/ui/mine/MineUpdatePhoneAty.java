/*
 * Changes the member's bound phone number in two steps. btnClick checks that the number is not
 * empty, is a valid mobile number and differs from the stored account. It then either requests a
 * verification code with request code 1 or, when the code has at least 4 characters, submits the
 * number and code with request code 2. On success, code 1 starts a 60-second countdown on the code
 * button. Code 2 writes the new number into the stored UserInfo, returns RESULT_OK and closes the
 * screen. mMyCount is shared by the send step, its ticks on the button and onDestroy, which
 * cancels it.
 */
package com.alsavo.user.sgg.ui.mine;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.normelor.yzy.frame.util.MatchStingUtil;
import com.normelor.yzy.frame.util.RetrofitUtils;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.domain.UserInfo;
import com.alsavo.user.sgg.http.Member;
import com.alsavo.user.sgg.http.RegisterLog;
import com.alsavo.user.sgg.ui.BaseToolbarAty;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class MineUpdatePhoneAty extends BaseToolbarAty {

    @Bind(R.id.et_acount)
    EditText mEtAcount;
    @Bind(R.id.tv_yanzhenma)
    TextView mTvYanzhenma;
    @Bind(R.id.et_yanzhen)
    EditText mEtYanzhen;
    /**
     * Created on the first successful send and reused for later sends. It stays null if no code
     * was ever sent.
     */
    MyCount mMyCount;


    @Override
    public int getLayoutId() {
        return R.layout.mine_update_phone_layout;
    }

    @Override
    public void initData() {
        mToolbar.setTitle("修改绑定手机号");
    }

    @Override
    public void requestData() {


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from reaching the button after the activity is destroyed.
        if (mMyCount != null) {
            mMyCount.cancel();
        }
    }

    @Override
    @OnClick({R.id.tv_commit, R.id.tv_yanzhenma})
    public void btnClick(View view) {
        super.btnClick(view);
        switch (view.getId()) {
            case R.id.tv_yanzhenma:
                // The empty check uses the untrimmed text, so input made only of spaces passes it
                // and is then judged by the format check on the trimmed value.
                if (mEtAcount.getText().toString().equals("")) {
                    showToast("手机号不能为空!");
                    mEtAcount.requestFocus();
                } else if (!MatchStingUtil.isMobile(mEtAcount.getText().toString().trim())) {
                    showToast("手机号格式不正确!");
                    mEtAcount.requestFocus();
                } else if (mEtAcount.getText().toString().trim().equals(UserManger.getUserInfo().getAccount())) {
                    showToast("新手机号不能与原手机号相同");
                    mEtAcount.requestFocus();
                } else {
                    showLoadingDialog("正在发送");
                    // The code is sent to the trimmed number, as the checks above and the submit use.
                    doHttp(RetrofitUtils.createApi(RegisterLog.class).sendVerify(mEtAcount.getText().toString().trim(), "bind"), 1);
                }
                break;
            case R.id.tv_commit:
                if (mEtAcount.getText().toString().equals("")) {
                    showToast("手机号不能为空!");
                    mEtAcount.requestFocus();
                } else if (!MatchStingUtil.isMobile(mEtAcount.getText().toString().trim())) {
                    showToast("手机号格式不正确!");
                    mEtAcount.requestFocus();
                } else if (mEtAcount.getText().toString().trim().equals(UserManger.getUserInfo().getAccount())) {
                    showToast("新手机号不能与原手机号相同");
                    mEtAcount.requestFocus();
                } else if (mEtYanzhen.getText().toString().trim().length() < 4) {
                    showToast("验证码长度不正确");
                    mEtYanzhen.requestFocus();
                } else {
                    showLoadingDialog(null);
                    // The number is sent trimmed, and onSuccess later stores the same trimmed
                    // value.
                    doHttp(RetrofitUtils.createApi(Member.class).modifyAccountTwo(
                            UserManger.getM_id(),
                            mEtAcount.getText().toString().trim(),
                            mEtYanzhen.getText().toString().trim()), 2);
                }
                break;
        }
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        switch (what) {
            case 1:
                // MyCount(60000, 1000) ticks once a second for 60 s. With 59500 ms left, integer
                // division shows 59 s on the button.
                if (mMyCount == null)
                    mMyCount = new MyCount(60000, 1000);
                mMyCount.start();
                showToast("发送成功");
                break;
            case 2:
                showToast("修改绑定成功");
                // The stored account is updated after success, so later same-number checks
                // compare against the new number.
                UserInfo userInfo = UserManger.getUserInfo();
                userInfo.setAccount(mEtAcount.getText().toString().trim());
                UserManger.setUserInfo(userInfo);
                // Tells a caller that started this screen for a result that the number changed.
                setResult(RESULT_OK);
                finish();
                break;
        }
        super.onSuccess(result, call, response, what);
    }

    /**
     * Countdown that disables the code button while it runs and restores its label and enabled
     * state when it ends. The null checks skip the update if the field has already been cleared.
     */
    private class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mTvYanzhenma != null) {
                mTvYanzhenma.setEnabled(false);
                mTvYanzhenma.setText(millisUntilFinished / 1000 + "  s");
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
