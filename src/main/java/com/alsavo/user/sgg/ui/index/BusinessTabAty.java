/*
 * Shows one merchant: a header with logo, name and delivery terms, and three tabbed pages for
 * goods, reviews and merchant details. initData builds the pages and tabs, and requestData loads
 * the merchant info. Each doHttp call carries a code that onSuccess switches on: 0 for merchant
 * info, 1 for a favourite added, 2 for one removed. Merchant info sets isCollection and register,
 * which the favourite and share clicks then read. When the user is not logged in, those clicks
 * open the login screen with request code 1, and a successful return reloads the info.
 */
package com.alsavo.user.sgg.ui.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.normelor.yzy.frame.util.RetrofitUtils;
import com.normelor.yzy.frame.view.other.ClearEditText;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.domain.BusinessHome;
import com.alsavo.user.sgg.event.SerachEvent;
import com.alsavo.user.sgg.http.Collection;
import com.alsavo.user.sgg.http.Merchant;
import com.alsavo.user.sgg.ui.BaseAty;
import com.alsavo.user.sgg.ui.BaseFgt;
import com.alsavo.user.sgg.ui.login.LoginAty;
import com.alsavo.user.sgg.util.AppJsonUtil;
import com.alsavo.user.sgg.util.ShareUtils;
import com.alsavo.user.sgg.util.StatusBarCompat;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class BusinessTabAty extends BaseAty {
    @Bind(R.id.tab)
    TabLayout mTab;
    @Bind({R.id.view_pager})
    ViewPager mViewPager;
    /**
     * mFragments and mTabsString are parallel lists: index i holds page i's fragment and its tab
     * title, so both must stay the same length.
     */
    private List<BaseFgt> mFragments;
    private List<String> mTabsString;
    /**
     * isCollection mirrors the server's favourite flag and decides whether a like click adds (code
     * 1) or deletes (code 2).
     */
    private boolean isCollection;
    /**
     * register comes from the latest merchant info response and is passed to the share dialog; it
     * stays null until that response arrives.
     */
    private String register;
    @Bind(R.id.iv_like)
    ImageView mIvLike;
    @Bind(R.id.et_search)
    ClearEditText mEtSearch;
    @Bind(R.id.iv_head)
    SimpleDraweeView mIvHead;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_join)
    TextView mTvJoin;
    @Bind(R.id.tv_tip)
    TextView mTvTip;

    @Override
    public int getLayoutId() {
        return R.layout.index_business_tab_layout;
    }

    @Override
    public void initData() {
        StatusBarCompat.compat(this, Color.parseColor("#9B8190"));
        mFragments = new ArrayList<>();
        mTabsString = new ArrayList<>();
        mTabsString.add("商品");
        mTabsString.add("评价");
        mTabsString.add("商家");
        mFragments.add(new BusinessSortChooseFgt());
        mFragments.add(new BusinessPinJiaFgt());
        mFragments.add(new BusinessHomeFgt());
        mTab.addTab(mTab.newTab().setText(mTabsString.get(0)), true);
        mTab.addTab(mTab.newTab().setText(mTabsString.get(1)), false);
        mTab.addTab(mTab.newTab().setText(mTabsString.get(2)), false);
        PageAdapter adapter = new PageAdapter(getSupportFragmentManager());
        // With three pages the farthest distance from the current page is 2, so a limit of 3 keeps
        // every page alive while swiping.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tab strip from the adapter's getPageTitle, which reads
        // the same title list, so the tabs match the pages.
        mTab.setupWithViewPager(mViewPager);
    }

    @Override
    public boolean setIsInitRequestData() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used only by the login launches in btnClick; after a successful login,
        // reloading makes the favourite icon reflect the now logged-in user.
        if (requestCode ==1 && resultCode == RESULT_OK) {
            requestData();
        }
    }

    @Override
    public void requestData() {
        // The merchant id comes from the launching intent's extras; the favourite calls read the
        // same extra again.
        String merchant_id = getIntent().getExtras().getString("merchant_id");
        String m_id = UserManger.getM_id();
        // Code 0 routes the reply to the header branch of onSuccess.
        doHttp(RetrofitUtils.createApi(Merchant.class).merchantInfo(merchant_id, m_id), 0);
    }

    /**
     * Serves pages by index from mFragments and titles from mTabsString, so the page count is the
     * fragment list's size.
     */
    class PageAdapter extends FragmentStatePagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabsString.get(position);
        }
    }

    @Override
    @OnClick({R.id.iv_finish, R.id.iv_like, R.id.iv_share, R.id.iv_search})
    public void btnClick(View view) {
        super.btnClick(view);
        switch (view.getId()) {
            case R.id.iv_finish://返回
                // Hides the keyboard before closing; if nothing has focus, getCurrentFocus is null
                // and the exception is caught so finish still runs.
                try {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).
                            hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
                break;
            case R.id.iv_like://收藏
                // A logged-out user is sent to login with request code 1, and onActivityResult
                // reloads on return.
                if (!UserManger.isLogin()) {
                    startActivityForResult(LoginAty.class, null, 1);
                } else {
                    // Loading dialog first, then add or delete by the current flag; onSuccess
                    // flips the flag and icon only when the reply succeeds.
                    if (!isCollection) {
                        showLoadingDialog(null);
                        doHttp(RetrofitUtils.createApi(Collection.class).addCollection(UserManger.getM_id(), getIntent().getExtras().getString("merchant_id"), "1"), 1);
                    } else {
                        showLoadingDialog(null);
                        doHttp(RetrofitUtils.createApi(Collection.class).deleteCollection(UserManger.getM_id(), getIntent().getExtras().getString("merchant_id"), "1"), 2);
                    }
                }
                break;
            case R.id.iv_share://分享
                if (!UserManger.isLogin()) {
                    startActivityForResult(LoginAty.class, null, 1);
                } else {
                    new ShareUtils(this, "U米生活", register, register).shareShow();
                }
                break;
            case R.id.iv_search:
                // An empty field shows a toast and returns before posting; a field holding only
                // spaces has length above zero and is posted.
                if (mEtSearch.getText().toString().length() == 0) {
                    showToast("请输入商品名");
                    return;
                }
                // The text is broadcast on the default EventBus, so any registered subscriber
                // receives it without a direct reference to this screen.
                EventBus.getDefault().post(new SerachEvent(mEtSearch.getText().toString()));
                break;
        }
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        switch (what) {
            case 0:
                BusinessHome home = AppJsonUtil.getObject(result, BusinessHome.class);
                register = home.getRegister();
                // Only the exact string "1" counts as favourited; any other value, such as "0",
                // shows the not-liked icon.
                if (home.getIs_collection().equals("1")) {
                    isCollection = true;
                    mIvLike.setImageResource(R.drawable.ic_white_like_true);
                } else {
                    isCollection = false;
                    mIvLike.setImageResource(R.drawable.ic_white_like_false);
                }
                mIvHead.setImageURI(Uri.parse(home.getHead_pic()));
                mTvName.setText(home.getShop_name());
                // The join label is shown only for "1" and removed from the layout otherwise.
                if (home.getIs_join().equals("1")) {
                    mTvJoin.setVisibility(View.VISIBLE);
                } else {
                    mTvJoin.setVisibility(View.GONE);
                }
                // The tip joins minimum order, delivery fee and delivery minutes; for 20, 5 and 30
                // it reads "￥20起送 / ￥5配送费 / 30分钟送达".
                mTvTip.setText("￥" + home.getLowest_price() + "起送 / ￥" + home.getDelivery_fee() + "配送费 / " + home.getComment_del_time() + "分钟送达");
                break;
            case 1:
                showToast("收藏成功");
                isCollection = true;
                mIvLike.setImageResource(R.drawable.ic_white_like_true);
                break;
            case 2:
                showToast("取消收藏成功");
                isCollection = false;
                mIvLike.setImageResource(R.drawable.ic_white_like_false);
                break;
        }
        // The base handler runs after this screen has applied the reply.
        super.onSuccess(result, call, response, what);
    }

    /**
     * The empty body writes nothing to outState and skips the superclass call, so no view or
     * fragment state is stored for recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
}
