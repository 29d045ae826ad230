/*
 * Settings screen whose actions all go through btnClick, which switches on the clicked view's id.
 * The service-phone row calls Article.setPage with request code 1, and onSuccess reads
 * service_line from the reply and offers to open the dialer with it. The about and feedback rows
 * open other activities, and the rating row opens a market link for this package. The commit
 * button asks for confirmation and then logs out, and the update row checks an update service for
 * a newer version. requestData is empty, so nothing is loaded when the screen opens.
 */
package com.alsavo.user.sgg.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.OnClick;

import com.normelor.yzy.frame.update.AppUpdateUtil;
import com.normelor.yzy.frame.update.UpdateCallBack;
import com.normelor.yzy.frame.util.RetrofitUtils;
import com.normelor.yzy.frame.view.dialog.MaterialDialog;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.config.AppConfig;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.domain.UserInfo;
import com.alsavo.user.sgg.http.Article;
import com.alsavo.user.sgg.ui.BaseToolbarAty;
import com.alsavo.user.sgg.util.AppJsonUtil;

import okhttp3.FormBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 系统设置
 */
public class MineSystemSettingAty extends BaseToolbarAty {
    @Override
    public int getLayoutId() {
        return R.layout.mine_system_setting_layout;
    }

    @Override
    public void initData() {
        mToolbar.setTitle("设置");
    }

    @Override
    public void requestData() {

    }

    @Override
    @OnClick({R.id.rl_us_phone, R.id.rl_about_us, R.id.rl_pinjia, R.id.rl_yijian, R.id.tv_commit, R.id.rl_update})
    public void btnClick(View view) {
        super.btnClick(view);
        switch (view.getId()) {
            case R.id.rl_us_phone://客服电话
                showLoadingDialog(null);
                doHttp(RetrofitUtils.createApi(Article.class).setPage(), 1);
                break;
            case R.id.rl_about_us://关于我们
                startActivity(MineAboutUsAty.class, null);
                break;
            case R.id.rl_pinjia://去应用市场评价
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Opens the store in its own task rather than on top of this activity's stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("您还没有安装应用宝");
                }
                break;
            case R.id.rl_yijian://意见反馈
                startActivity(MineYiJianAty.class, null);
                break;
            case R.id.tv_commit://退出登录
                MaterialDialog dialog = new MaterialDialog(this);
                dialog.setMDMessage("是否立即退出登录?")
                        .setMDConfirmBtnClick(new MaterialDialog.DialogBtnCallBack() {
                            @Override
                            public void dialogBtnOnClick() {
                                // Logout happens in this order: the ACTION_LOGOUT broadcast is
                                // sent first so registered receivers are told, then the login flag
                                // and stored user are reset to an empty UserInfo, and finally the
                                // screen closes.
                                Intent sIntent = new Intent(AppConfig.ACTION_LOGOUT);
                                sendBroadcast(sIntent);
                                UserManger.setIsLogin(false);
                                UserManger.setUserInfo(new UserInfo());
                                finish();
                            }
                        }).show();
                break;
            case R.id.rl_update:
                FormBody formBody = new FormBody.Builder()
                        .add("type", "1")
                        .build();
                AppUpdateUtil appUpdateUtil = new AppUpdateUtil(this, "http://update.example/index.php/Api/Upgrade/upgrade", formBody);
                // The form body sends type=1 with the check. Only the no-update result gives the
                // user feedback here.
                appUpdateUtil.checkUpdate(new UpdateCallBack() {
                    @Override
                    public void onError() {

                    }

                    @Override
                    public void isUpdate(String downloadUrl) {
                    }

                    @Override
                    public void isNoUpdate() {
                        // 回调不在主线程,在主线程弹出 Toast
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("已是最新版");
                            }
                        });
                    }
                });
                break;
        }
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        // Code 1 is the only request this screen makes, so onSuccess treats every reply as the
        // phone lookup. phone is final so the dialog callback can capture it.
        final String phone = AppJsonUtil.getString(result, "service_line");

        MaterialDialog dialog = new MaterialDialog(this);
        dialog.setMDMessage("是否立即拨打客服电话?")
                .setMDConfirmBtnClick(new MaterialDialog.DialogBtnCallBack() {
                    @Override
                    public void dialogBtnOnClick() {
                        // ACTION_DIAL only fills the dialer with the number. The user still places
                        // the call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                }).show();


        super.onSuccess(result, call, response, what);
    }
}
