/*
 * Hosts the three-tab main screen: a pager of three fragments driven by a radio group, login-gated
 * tabs, a double-press back exit and push alias registration. initData registers login and logout
 * broadcast receivers, starts an update check, builds the fragment list before the adapter that
 * reads it, and wires the radio group to the pager. The field checkid holds the tab whose page is
 * actually shown. onResume and the logout receiver re-check that tab, so a tab tapped while logged
 * out does not stay selected. Both receivers are unregistered in onDestroy.
 */
package com.alsavo.user.sgg.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.normelor.yzy.frame.update.AppUpdateUtil;
import com.normelor.yzy.frame.update.UpdateCallBack;
import com.normelor.yzy.frame.util.AppManger;
import com.orhanobut.logger.Logger;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.config.AppConfig;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.ui.index.IndexFgt;
import com.alsavo.user.sgg.ui.login.LoginAty;
import com.alsavo.user.sgg.ui.mine.MineFgt;
import com.alsavo.user.sgg.ui.order.AllOrderFgt;
import com.alsavo.user.sgg.util.SaveDrawale;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.FormBody;

/**
 * 主activity
 */
public class MainAty extends BaseAty {

    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.rg_mian)
    RadioGroup mRgMian;

    /**
     * Id of the radio button whose page is showing. It is written only when the pager actually
     * moves, and is read by onResume and the logout receiver.
     */
    private int checkid;
    private List<BaseFgt> mBaseFgts;

    /**
     * Time in ms of the last back press that only showed the hint. It is 0 until the first such
     * press.
     */
    private long oldTime;
    private LogoutReceiver logoutReceiver;
    private LoginReceiver loginReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    protected void onDestroy() {
        // The null checks skip unregistering any receiver that initData never created.
        super.onDestroy();
        if (logoutReceiver != null)
            unregisterReceiver(logoutReceiver);
        if (loginReceiver != null)
            unregisterReceiver(loginReceiver);
    }

    @Override
    public void initData() {

        logoutReceiver = new LogoutReceiver();
        IntentFilter intentFilter = new IntentFilter(AppConfig.ACTION_LOGOUT);
        registerReceiver(logoutReceiver, intentFilter);

        loginReceiver = new LoginReceiver();
        IntentFilter loginFilter = new IntentFilter(AppConfig.LOGIN_ACTION);
        registerReceiver(loginReceiver, loginFilter);

        FormBody formBody = new FormBody.Builder()
                .add("type", "1")
                .build();

        AppUpdateUtil updateUtil = new AppUpdateUtil(this, "http://upgrade.example/index.php/Api/Upgrade/upgrade", formBody);
        updateUtil.checkUpdate(new UpdateCallBack() {
            @Override
            public void isUpdate(String msg) {

            }

            @Override
            public void isNoUpdate() {

            }

            @Override
            public void onError() {

            }
        });

        // The order here fixes pager positions 0, 1 and 2, which the radio listener below uses by
        // number. The list must be filled before the adapter is set, because getItem and getCount
        // read it.
        mBaseFgts = new ArrayList<>();
        mBaseFgts.add(new IndexFgt());
        mBaseFgts.add(new AllOrderFgt());
        mBaseFgts.add(new MineFgt());

        checkid = R.id.rb_fabu;
        MainFragmentAdapter mainFragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mainFragmentAdapter);
        // A limit of 3 with three pages keeps every fragment alive once it is created, so
        // switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(3);

        mRgMian.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The order and mine tabs move the pager only when logged in. Otherwise checkid
                // stays unchanged and btnClick opens the login screen.
                switch (checkedId) {
                    case R.id.rb_fabu:
                        mViewPager.setCurrentItem(0);
                        checkid = R.id.rb_fabu;
                        break;

                    case R.id.rb_dingdan:
                        if (UserManger.isLogin()) {
                            mViewPager.setCurrentItem(1);
                            checkid = R.id.rb_dingdan;
                        }
                        break;

                    case R.id.rb_wode:
                        if (UserManger.isLogin()) {
                            mViewPager.setCurrentItem(2);
                            checkid = R.id.rb_wode;
                        }
                        break;
                }
            }
        });

        initJpush();
        // The logo is written on a background thread so the UI thread is not blocked. When it is
        // already saved, only a log line is written.
        if(!SaveDrawale.isSaveLogo()){
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    SaveDrawale.saveDrawable(MainAty.this, R.mipmap.logo, "share_logo");
                }
            }.start();
        }else {
            Log.i("result","已保存");
        }
    }

    /**
     * When logged in, registers the user's id as both the push alias and the single tag. It is
     * called at start and on each login broadcast, and the result code is only logged.
     */
    private void initJpush() {
        if (UserManger.isLogin()) {
            Set<String> set = new HashSet<>();
            set.add(UserManger.getM_id());
            JPushInterface.setAliasAndTags(this, UserManger.getM_id(), set, new TagAliasCallback() {
                @Override
                public void gotResult(int responseCode, String alias, Set<String> tags) {
                    Logger.v("code==" + responseCode);
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-checking the remembered button brings the radio group back in line with the pager.
        // For example, a logged-out tap on the order tab checks that button but leaves the pager
        // on page 0.
        mRgMian.check(checkid);
    }

    @Override
    public void requestData() {

    }

    @OnClick({R.id.rb_dingdan, R.id.rb_wode})
    @Override
    public void btnClick(View view) {
        // Taps on these buttons reach both this click binding and the checked-change listener.
        // This method only opens the login screen, and only when no user is logged in.
        super.btnClick(view);
        switch (view.getId()) {
            case R.id.rb_dingdan:
            case R.id.rb_wode:
                if (!UserManger.isLogin()) {
                    startActivity(LoginAty.class, null);
                }
                break;
        }
    }

    /**
     * 按返回键退出
     */
    @Override
    public void onBackPressed() {

        // Example: with oldTime 0, a first press at 10000 ms differs by more than 3000, so it
        // stores 10000 and shows the hint. A second press at 11500 differs by 1500, so the app
        // exits with the animation turned off.
        long newtime = System.currentTimeMillis();
        if (newtime - oldTime > 3000) {

            oldTime = newtime;
            showToast("连按两次返回桌面");

        } else {
            setHasAnimiation(false);
            AppManger.getInstance().AppExit(this);
        }
    }

    /**
     * Serves fragments straight from mBaseFgts, so a pager position equals the list index.
     */
    class MainFragmentAdapter extends FragmentPagerAdapter {

        public MainFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mBaseFgts.get(position);
        }

        @Override
        public int getCount() {
            return mBaseFgts.size();
        }

    }

    /**
     * On logout, returns to the first tab and sets an empty push alias and tag set for this
     * device.
     */
    public class LogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(AppConfig.ACTION_LOGOUT)) {
                checkid = R.id.rb_fabu;
                mRgMian.check(checkid);
                clearJpush();
            }
        }
    }

    /**
     * On login, registers the push alias and tag for the user who is now logged in.
     */
    public class LoginReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(AppConfig.LOGIN_ACTION)) {
                initJpush();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Sends an empty alias and an empty tag set, which replaces what initJpush registered.
     */
    private void clearJpush(){
        Set<String> set = new HashSet<>();
        JPushInterface.setAliasAndTags(this,"",set);
    }

}
