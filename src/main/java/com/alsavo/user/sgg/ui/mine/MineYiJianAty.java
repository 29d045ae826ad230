/*
 * This screen lets the user send feedback with a contact phone number. btnClick checks, in order,
 * that the content is not empty, that the phone is not empty and that the phone passes
 * MatchStingUtil.isMobile. The first failure shows a toast, focuses the field and stops; otherwise
 * the trimmed content and phone are posted as tag 1. Any success closes the screen.
 */
package com.alsavo.user.sgg.ui.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.normelor.yzy.frame.util.MatchStingUtil;
import com.normelor.yzy.frame.util.RetrofitUtils;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.http.Article;
import com.alsavo.user.sgg.ui.BaseToolbarAty;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class MineYiJianAty extends BaseToolbarAty {

    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.et_phone)
    EditText mEtPhone;

    @Override
    public int getLayoutId() {
        return R.layout.mine_yijian_layout;
    }

    @Override
    public void initData() {
        mToolbar.setTitle("意见反馈");

    }

    @Override
    public void requestData() {

    }

    @Override
    @OnClick(R.id.tv_commit)
    public void btnClick(View view) {
        super.btnClick(view); switch (view.getId()) {
        case R.id.tv_commit:
            // Text made only of spaces trims to "" and counts as empty.
            if(mEtContent.getText().toString().trim().equals("")){
                showToast("请填写产品意见");
                mEtContent.requestFocus();
                break;
            }
            if(mEtPhone.getText().toString().trim().equals("")){
                showToast("手机号不能为空");
                mEtPhone.requestFocus();
                break;
            }
            // The format check is reached only for non-empty input, so an empty phone gets its own
            // message rather than the format one.
            if(!MatchStingUtil.isMobile(mEtPhone.getText().toString().trim())){
                showToast("手机号格式不对");
                mEtPhone.requestFocus();
                break;
            }
            showLoadingDialog("正在提交");
            doHttp(RetrofitUtils.createApi(Article.class).addFeedback(mEtContent.getText().toString().trim(),mEtPhone.getText().toString().trim()),1);
            break;
    }
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        // The result is not read; any successful reply confirms the submission and closes the
        // form.
        showToast("提交意见成功");
        finish();
        super.onSuccess(result, call, response, what);
    }
}
