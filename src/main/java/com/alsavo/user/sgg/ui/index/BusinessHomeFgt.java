/*
 * Shows one merchant's details. requestData fetches the info for the merchant id in the host
 * activity's intent extras plus the current user id, and onSuccess fills the bound views from the
 * parsed answer. The phone field starts null and is set only when the service telephone is
 * non-empty. Until then, taps on the phone view do nothing; after that, a confirm dialog opens the
 * dialer.
 */
package com.alsavo.user.sgg.ui.index;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.normelor.yzy.frame.util.RetrofitUtils;
import com.normelor.yzy.frame.view.dialog.MaterialDialog;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.domain.BusinessHome;
import com.alsavo.user.sgg.http.Merchant;
import com.alsavo.user.sgg.ui.BaseFgt;
import com.alsavo.user.sgg.util.AppJsonUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 商家信息
 */
public class BusinessHomeFgt extends BaseFgt{

    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.rb_pinlun)
    RatingBar mRbPinlun;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_pinjun_time)
    TextView mTvPinjunTime;
    @Bind(R.id.tv_take_price)
    TextView mTvTakePrice;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;

    /**
     * null means there is no number to dial yet.
     */
    private String phone = null;

    @Override
    public int getLayoutId() {
        return R.layout.index_business_home_layout;
    }

    @Override
    public void initData() {
        mTvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(phone != null){
                    new MaterialDialog(getActivity())
                            .setMDMessage("是否立即拨打客服电话?")
                            .setMDConfirmBtnClick(new MaterialDialog.DialogBtnCallBack() {
                                @Override
                                public void dialogBtnOnClick() {
                                    // ACTION_DIAL opens the dialer with the number filled in,
                                    // without placing the call.
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                    startActivity(intent);
                                }
                            })
                            .show();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showLoadingContentDialog();
    }

    @Override
    public boolean setIsInitRequestData() {
        return true;
    }

    @Override
    public void requestData() {
        // The host activity must have been started with extras holding "merchant_id". getExtras()
        // returns null otherwise, and this line then throws.
        String merchant_id = getActivity().getIntent().getExtras().getString("merchant_id");

        String m_id = UserManger.getM_id();

        // Request code 1 comes back as what in onSuccess, which does not check it because this is
        // the only request.
        doHttp(RetrofitUtils.createApi(Merchant.class).merchantInfo(merchant_id, m_id), 1);
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        BusinessHome businessHome = AppJsonUtil.getObject(result, BusinessHome.class);
        mTvName.setText(businessHome.getShop_name());
        mTvTime.setText("营业时间:"+businessHome.getStart_time()+"-"+businessHome.getEnd_time());
        mTvPinjunTime.setText(businessHome.getComment_del_time());
        mTvTakePrice.setText(businessHome.getDelivery_fee());
        mTvAddress.setText("餐厅地址:"+businessHome.getShop_address());
        // An empty telephone string shows the not-set text and keeps phone null, so taps on the
        // phone view stay inert.
        if(businessHome.getService_telephone().equals("")){
            mTvPhone.setText("商家客服:暂未设置电话");
        }else {
            mTvPhone.setText("商家客服:"+businessHome.getService_telephone());
            phone = businessHome.getService_telephone();
        }
        // The score string must parse as a float. For example, "4.5" sets the rating bar to 4.5.
        mRbPinlun.setRating(Float.parseFloat(businessHome.getComment_score()));
        super.onSuccess(result, call, response, what);
    }
}
