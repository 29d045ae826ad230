/*
 * This screen shows the agent-promotion agreement and leads on to DailiPayAty. requestData loads
 * the agreement as tag 0, and onSuccess renders its "content" field as HTML in tvContent. Tapping
 * agree starts DailiPayAty without waiting for a result.
 */
package com.alsavo.user.sgg.ui.mine;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.normelor.yzy.frame.util.RetrofitUtils;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.http.Article;
import com.alsavo.user.sgg.ui.BaseToolbarAty;
import com.alsavo.user.sgg.util.AppJsonUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class PopularizeDailiAty extends BaseToolbarAty {
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_agree)
    TextView tvAgree;
    @Override
    public int getLayoutId() {
        return R.layout.popularize_daili_aty;
    }

    @Override
    public void initData() {
        mToolbar.setTitle("推广代理商");

    }

    @Override
    public boolean setIsInitRequestData() {
        return true;
    }

    @Override
    public void requestData() {
        showLoadingContentDialog();
        // Tag 0 is the only tag onSuccess handles here.
        doHttp(RetrofitUtils.createApi(Article.class).agreement(),0);

    }

    @Override
    @OnClick(R.id.tv_agree)
    public void btnClick(View view) {
        super.btnClick(view);
        switch (view.getId()) {
            case R.id.tv_agree:
                startActivity(DailiPayAty.class,null);
                break;

        }
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        if (what==0){
            // The "content" string is rendered with Html.fromHtml, so its markup is shown as
            // formatted text rather than raw tags.
            String content = AppJsonUtil.getString(result, "content");
            tvContent.setText(Html.fromHtml(content));
        }
        super.onSuccess(result, call, response, what);
    }



}
