/*
 * Shows the member's account and a list of entries, each opening one personal-centre screen.
 * Nothing is loaded at start; the account is read from UserManger each time the page resumes.
 * Every tap reaches btnClick through the view binder, which maps the view id to a target screen.
 */
package com.alsavo.user.sgg.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.ui.BaseFgt;
import com.alsavo.user.sgg.ui.mine.balance.RechargeOneAty;
import com.alsavo.user.sgg.ui.mine.balance.ShouzhiMingxiAty;

/**
 * 我的：会员账号和各个个人中心页面的入口
 */
public class MineFgt extends BaseFgt {

    @Bind(R.id.tv_account)
    TextView mTvAccount;

    @Override
    public int getLayoutId() {
        return R.layout.mine_fgt;
    }

    /**
     * Left empty: the page has nothing to prepare before display, and onResume supplies the
     * account.
     */
    @Override
    public void initData() {

    }

    /**
     * Left empty: this page sends no request of its own.
     */
    @Override
    public void requestData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every return, so a changed phone number shows at once.
        mTvAccount.setText(UserManger.getUserInfo().getAccount());
    }

    @OnClick({R.id.tv_balance, R.id.tv_shouzhi, R.id.tv_address, R.id.tv_collect, R.id.tv_pinjia,
            R.id.tv_daili, R.id.tv_my_daili, R.id.tv_update_pwd, R.id.tv_update_phone, R.id.tv_setting})
    @Override
    public void btnClick(View view) {
        super.btnClick(view);
        // super.btnClick runs before this switch. Each id opens exactly one screen with no extras;
        // an id not listed here falls through and does nothing.
        switch (view.getId()) {
            case R.id.tv_balance:
                // The balance entry opens RechargeOneAty, which shows the balance and starts a
                // top-up.
                startActivity(RechargeOneAty.class, null);
                break;
            case R.id.tv_shouzhi:
                startActivity(ShouzhiMingxiAty.class, null);
                break;
            case R.id.tv_address:
                // No extras: the list manages addresses instead of picking one.
                startActivity(AddressListAty.class, null);
                break;
            case R.id.tv_collect:
                startActivity(MineCollectAty.class, null);
                break;
            case R.id.tv_pinjia:
                startActivity(MinePinJiaAty.class, null);
                break;
            case R.id.tv_daili:
                startActivity(PopularizeDailiAty.class, null);
                break;
            case R.id.tv_my_daili:
                startActivity(MineDailiAty.class, null);
                break;
            case R.id.tv_update_pwd:
                startActivity(MineUpdatePwdAty.class, null);
                break;
            case R.id.tv_update_phone:
                startActivity(MineUpdatePhoneFirstAty.class, null);
                break;
            case R.id.tv_setting:
                startActivity(MineSystemSettingAty.class, null);
                break;
        }
    }
}
