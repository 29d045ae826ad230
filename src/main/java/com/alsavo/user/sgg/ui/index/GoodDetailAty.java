/*
 * Shows one product: the id and title arrive as intent extras, requestData fetches the details,
 * and onSuccess fills in the picture, name and price. Tapping the collect view either sends a
 * logged-out user to the login screen or posts an add-to-favourites request. Both requests share
 * onSuccess and are told apart by the what code passed to doHttp: 0 for details, 1 for collecting.
 */
package com.alsavo.user.sgg.ui.index;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.normelor.yzy.frame.util.RetrofitUtils;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.domain.GoodDetailInfo;
import com.alsavo.user.sgg.http.Collection;
import com.alsavo.user.sgg.http.Merchant;
import com.alsavo.user.sgg.ui.BaseToolbarAty;
import com.alsavo.user.sgg.ui.login.LoginAty;
import com.alsavo.user.sgg.util.AppJsonUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 商品详情：图片、名称、价格，可加入收藏
 */
public class GoodDetailAty extends BaseToolbarAty {

    @Bind(R.id.iv_good)
    SimpleDraweeView mIvGood;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_price)
    TextView mTvPrice;

    private String goods_id;

    @Override
    public int getLayoutId() {
        return R.layout.good_detail_aty;
    }

    @Override
    public void initData() {
        // requestData sends goods_id, so it depends on this value having been read first.
        goods_id = getIntent().getStringExtra("goods_id");
        mToolbar.setTitle(getIntent().getStringExtra("good_name"));
    }

    @Override
    public boolean setIsInitRequestData() {
        return true;
    }

    @Override
    public void requestData() {
        showLoadingContentDialog();
        doHttp(RetrofitUtils.createApi(Merchant.class).goodsDetail(goods_id, UserManger.getM_id()), 0);
    }

    @OnClick(R.id.tv_collect)
    @Override
    public void btnClick(View view) {
        super.btnClick(view);
        switch (view.getId()) {
            case R.id.tv_collect:
                // A logged-out user gets only the login screen; no request is sent and the dialog
                // below is never shown.
                if (!UserManger.isLogin()) {
                    startActivity(LoginAty.class, null);
                    break;
                }
                showLoadingDialog(null);
                // type 2: goods
                doHttp(RetrofitUtils.createApi(Collection.class).addCollection(UserManger.getM_id(), goods_id, "2"), 1);
                break;
        }
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        switch (what) {
            case 0:
                GoodDetailInfo info = AppJsonUtil.getObject(result, GoodDetailInfo.class);
                mIvGood.setImageURI(Uri.parse(info.getGoods_picture()));
                mTvName.setText(info.getGoods_name());
                // The price text is prefixed with the yuan sign exactly as it arrives, so a price
                // of 12.50 shows as ￥12.50.
                mTvPrice.setText("￥" + info.getGoods_price());
                break;
            case 1:
                // The toast shows the message text from the response to the collect request.
                showToast(AppJsonUtil.getResultInfo(result).getMessage());
                break;
        }
        super.onSuccess(result, call, response, what);
    }
}
