/*
 * This screen lets the user change the login password. mEtAcount holds the old password, mEtPwd
 * the new one and mEtPwdOnce the confirmation. btnClick checks them in a fixed order: each failed
 * check shows a toast, moves focus to the offending field and breaks out, so no request is sent.
 * The first passing submit sends the request as tag 1, and any success closes the screen.
 */
package com.alsavo.user.sgg.ui.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.normelor.yzy.frame.util.RetrofitUtils;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.http.Member;
import com.alsavo.user.sgg.ui.BaseToolbarAty;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 修改登录密码
 */
public class MineUpdatePwdAty extends BaseToolbarAty {

    @Bind(R.id.et_acount)
    EditText mEtAcount;
    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    @Bind(R.id.et_pwd_once)
    EditText mEtPwdOnce;

    @Override
    public int getLayoutId() {
        return R.layout.mine_update_pwd_layout;
    }

    @Override
    public void initData() {
        mToolbar.setTitle("修改登录密码");

    }

    @Override
    public void requestData() {

    }

    @Override
    @OnClick(R.id.tv_commit)
    public void btnClick(View view) {
        super.btnClick(view); switch (view.getId()) {
        case R.id.tv_commit:
            // Despite its name, this field holds the original password, as its toast shows; the
            // old password must be at least 6 characters after trimming.
            if (mEtAcount.getText().toString().trim().length() < 6) {
                showToast("原密码长度不对!");
                mEtAcount.requestFocus();
                break;
            }
            if (mEtPwd.getText().toString().trim().length() < 6) {
                showToast("密码至少6位数");
                mEtPwd.requestFocus();
                break;
            }
            // The new password is compared with the old one before the confirmation is looked at.
            // So "abcdef" entered in both the old and new fields is rejected even if the
            // confirmation is empty.
            if(mEtPwd.getText().toString().trim().equals(mEtAcount.getText().toString().trim())){
                showToast("新密码和原密码不能相同");
                mEtPwd.requestFocus();
                break;
            }
            if (mEtPwdOnce.getText().toString().trim().length() < 6) {
                showToast("确认密码至少6位数");
                mEtPwdOnce.requestFocus();
                break;
            }
            // The lengths were already checked, so this catches only a mismatch, such as "abcdef"
            // against "abcdeg".
            if (!mEtPwdOnce.getText().toString().trim().equals(mEtPwd.getText().toString().trim())) {
                showToast("两次输入的密码不一致");
                mEtPwdOnce.requestFocus();
                break;
            }
            showLoadingDialog(null);
            // The trimmed old and new passwords are sent, not the raw text, so surrounding spaces
            // never reach the server.
            doHttp(RetrofitUtils.createApi(Member.class).modifyPassword(UserManger.getM_id(), mEtAcount.getText().toString().trim(), mEtPwd.getText().toString().trim()),1);
            break;
    }
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        // The tag and the result body are not examined; any success shows the toast and closes the
        // screen.
        showToast("修改成功");
        finish();
        super.onSuccess(result, call, response, what);
    }
}
