package com.alsavo.user.sgg.ui.mine;

import android.widget.TextView;

import butterknife.Bind;

import com.normelor.yzy.frame.util.RetrofitUtils;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.http.Article;
import com.alsavo.user.sgg.ui.BaseToolbarAty;
import com.alsavo.user.sgg.util.AppJsonUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class MineAboutUsAty extends BaseToolbarAty {


    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_banquan)
    TextView mTvBanquan;

    @Override
    public int getLayoutId() {
        return R.layout.mine_about_us_layout;
    }

    @Override
    public void initData() {
        mToolbar.setTitle("关于我们");
    }

    @Override
    public boolean setIsInitRequestData() {
        return true;
    }

    @Override
    public void requestData() {
        showLoadingContentDialog();
        // Request code 1; onSuccess ignores it and treats every success as this response.
        doHttp(RetrofitUtils.createApi(Article.class).aboutUs(), 1);
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {

        // A missing key gives whatever AppJsonUtil returns for it, which is then set on the view.
        String name = AppJsonUtil.getString(result, "company_name");

        String banquan = AppJsonUtil.getString(result, "copyright");

        mTvName.setText(name);
        mTvBanquan.setText(banquan);
        super.onSuccess(result, call, response, what);
    }
}
