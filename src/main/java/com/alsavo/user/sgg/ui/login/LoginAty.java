/*
 * Login screen offering phone-and-password login and third-party login through ShareSDK. Password
 * login validates the fields and calls Login with tag 1. Social login goes through authorize: it
 * either uses an already valid platform session at once, or asks the platform for the user and
 * broadcasts the open id back to this activity's own receiver, which calls threeLogin with tag 5.
 * Both tags end in onSuccess, which stores the user, broadcasts the login and either returns to an
 * existing MainAty or starts one. Registration is started for result, and a successful
 * registration closes this screen too.
 */
package com.alsavo.user.sgg.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.normelor.yzy.frame.util.AppManger;
import com.normelor.yzy.frame.util.MatchStingUtil;
import com.normelor.yzy.frame.util.RetrofitUtils;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.config.AppConfig;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.domain.UserInfo;
import com.alsavo.user.sgg.http.RegisterLog;
import com.alsavo.user.sgg.ui.BaseAty;
import com.alsavo.user.sgg.ui.MainAty;
import com.alsavo.user.sgg.util.AppJsonUtil;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class LoginAty extends BaseAty {
    @Bind(R.id.tv_acount)
    EditText mTvAcount;//账号
    @Bind(R.id.et_pwd)
    EditText mEtPwd;//密码
    
    /**
     * Registered in initData and unregistered in onDestroy; it receives the social login broadcast
     * sent by authorize's listener.
     */
    private MyThreedReceiver receiver;
    @Override
    public int getLayoutId() {
        return R.layout.login_aty;
    }

    @Override
    public void initData() {
        // Initialized before any click can reach authorize, which calls ShareSDK.getPlatform.
        ShareSDK.initSDK(this);
        receiver = new  MyThreedReceiver();
        IntentFilter filter = new IntentFilter("BROADCAST_ACTION_SOCIALIZE_LOGIN");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(receiver!=null)
            unregisterReceiver(receiver);
    }

    @Override
    public void requestData() {

    }

    @Override
    @OnClick({R.id.tv_commit,R.id.tv_forget_pwd,R.id.tv_regist,R.id.imgv_login_weibo,
            R.id.imgv_login_qq,R.id.imgv_login_weixin})
    public void btnClick(View view) {
        super.btnClick(view);
        switch (view.getId()) {
            case R.id.tv_commit://登录
                if (mTvAcount.getText().toString().equals("")) {
                    showToast("账号不能为空!");
                    mTvAcount.requestFocus();
                    return;
                }
                if (!MatchStingUtil.isMobile(mTvAcount.getText().toString().trim())) {
                    showToast("账号号格式不正确!");
                    mTvAcount.requestFocus();
                    return;
                }
                // Emptiness is checked on the raw password, but the trimmed value is what gets
                // sent.
                if (mEtPwd.getText().toString().equals("")) {
                    showToast("密码不能为空!");
                    mEtPwd.requestFocus();
                    return;
                }
                showLoadingDialog(null);
                doHttp(RetrofitUtils.createApi(RegisterLog.class).Login(mTvAcount.getText().toString().trim(), mEtPwd.getText().toString().trim()), 1);
                break;
            case R.id.tv_regist://注册
                // Request code 1 is matched in onActivityResult.
                startActivityForResult(RegistAty.class, null, 1);
                break;
            case R.id.tv_forget_pwd://忘记密码
                startActivity(ForgetPwdAty.class,null);
                break;
            case R.id.imgv_login_weibo://微博
            {
               Platform platWeibo = ShareSDK.getPlatform(this,SinaWeibo.NAME);
                authorize(platWeibo);
            }

            break;
            case R.id.imgv_login_qq://qq
            {
                Platform platQQ = ShareSDK.getPlatform(this,QQ.NAME);
                authorize(platQQ);
            }
                break;
            case R.id.imgv_login_weixin://微信
            {
                Platform platWx = ShareSDK.getPlatform(this,Wechat.NAME);
                authorize(platWx);
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful registration is forwarded: this screen reports RESULT_OK to its own
        // caller and closes.
        if(requestCode==1&&resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        // The tag is not checked, so password (1) and social (5) replies are handled the same way:
        // the result JSON is parsed into UserInfo and stored.
        showToast("登录成功");
        UserManger.setIsLogin(true);
        UserManger.setUserInfo(AppJsonUtil.getObject(result, UserInfo.class));
        Intent intent = new Intent(AppConfig.LOGIN_ACTION);
        sendBroadcast(intent);//发送登录广播
        //是否有该界面
        if(AppManger.getInstance().isAddActivity(MainAty.class)){
            setResult(RESULT_OK);
            finish();
        }else{
            setHasAnimiation(false);
            startActivity(MainAty.class, null);
            finish();
        }
        super.onSuccess(result, call, response, what);
    }

    /**
     * Shared between authorize and its listener. It is true when a stored session already
     * triggered threeLogin, so onComplete skips the broadcast and no second login starts.
     */
    private boolean isValid = false;
    
    private class MyThreedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("BROADCAST_ACTION_SOCIALIZE_LOGIN")){
                String userId = intent.getStringExtra("open_id");
                String nickname = intent.getStringExtra("user_name");
                System.out.println("============  "+userId+"     "+nickname);
                // A missing open_id extra means no login request is made.
                if(userId != null){
                    System.out.println("============  "+userId+"     "+nickname);
                    showToast("授权成功");
                    showLoadingDialog("");
                    doHttp(RetrofitUtils.createApi(RegisterLog.class).
                            threeLogin(userId),5);
                }
            }
        }
    }

        /**
         * 授权
         * @param plat
         */
        private void authorize(Platform plat) {
            if (plat == null) {
                return;
            }
            // Reset on each call so a true left over from an earlier attempt cannot suppress this
            // attempt's broadcast.
            isValid = false;
            if(plat.isValid()){
                String userId = plat.getDb().getUserId();
                String nickname = plat.getDb().getUserName();
                System.out.println("============  "+userId+"     "+nickname);
                if(userId != null){
                    isValid = true;
                    System.out.println("============  "+userId+"     "+nickname);
                    showToast("授权成功");
                    showLoadingDialog("");
                    doHttp(RetrofitUtils.createApi(RegisterLog.class).
                            threeLogin(userId),5);
                }
            }

             // The listener is set and showUser is called even when the session was already valid;
             // isValid keeps that path from logging in twice.
             plat.setPlatformActionListener(new PlatformActionListener() {
                 @Override
                 public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                     System.out.println("==============  "+platform.getDb().getUserId());
                     if(!isValid){
                         // The result goes through a broadcast to MyThreedReceiver rather than a
                         // direct threeLogin call. The action string must match the IntentFilter
                         // registered in initData.
                         Intent intent = new Intent("BROADCAST_ACTION_SOCIALIZE_LOGIN");
                         intent.putExtra("platformName", platform.getDb().getPlatformNname());
                         intent.putExtra("open_id", platform.getDb().getUserId());
                         intent.putExtra("user_name", platform.getDb().getUserName());
                         sendBroadcast(intent);
                     }
                 }

                 @Override
                 public void onError(Platform platform, int i, Throwable throwable) {

                 }

                 @Override
                 public void onCancel(Platform platform, int i) {

                 }
             });
            plat.SSOSetting(false);
            // Asks the platform for the current user; the outcome arrives through the listener set
            // above.
            plat.showUser(null);
        }
    }
