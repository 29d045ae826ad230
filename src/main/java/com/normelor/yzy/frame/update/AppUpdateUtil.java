/*
 * Checks a server for a newer app version with one asynchronous OkHttp POST, compares the reply's
 * version code with the installed one from AppUtils, and reports the result through
 * UpdateCallBack. The URL and form body are fixed at construction, so every checkUpdate call sends
 * the same request. When a newer version is found, the dialog is posted to the main thread while
 * the callback itself still runs on OkHttp's thread.
 */
package com.normelor.yzy.frame.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.normelor.yzy.frame.util.AppUtils;
import com.normelor.yzy.frame.view.dialog.MaterialDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 版本更新检查: posts the form to the URL. The answer is the usual envelope
 * {"flag":"success","message":"","data":{"version_code":..,"version_name":..,"url":..,"content":..}};
 * a version_code above the installed one means an update: a MaterialDialog on the given context
 * (an activity) shows version_name and content, its 确定 opens url with ACTION_VIEW, then
 * isUpdate(url) is called. The callback runs on OkHttp's thread.
 */
public class AppUpdateUtil {

    /**
     * Used both to read the installed version and to build the dialog and start the download
     * activity, so it must be able to show a dialog.
     */
    private Context context;
    private String url;
    private FormBody body;
    // Its own client, apart from the app's Retrofit calls.
    private OkHttpClient client = new OkHttpClient();

    public AppUpdateUtil(Context context, String url, FormBody body) {
        this.context = context;
        this.url = url;
        this.body = body;
    }

    /**
     * Returns at once; exactly one of the three callback methods is called later, from OkHttp's
     * thread.
     */
    public void checkUpdate(final UpdateCallBack callBack) {
        Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures such as no connection or a timeout end here, and no dialog is
                // shown.
                callBack.onError();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Stays null unless the reply parses and its flag is "success"; every other
                // outcome falls through to onError below.
                JSONObject data = null;
                try {
                    // string() reads the whole body into memory; the finally block closes the
                    // response even when parsing throws.
                    JSONObject result = JSON.parseObject(response.body().string());
                    if (result != null && "success".equals(result.getString("flag"))) {
                        data = result.getJSONObject("data");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    response.close();
                }
                // Null covers a parse error, a flag other than "success", or a success reply with
                // no data object.
                if (data == null) {
                    callBack.onError();
                } else if (data.getIntValue("version_code") > AppUtils.getVersionCode(context)) {
                    showUpdateDialog(data);
                    // Runs right away on this thread, before the posted dialog has appeared.
                    callBack.isUpdate(data.getString("url"));
                } else {
                    callBack.isNoUpdate();
                }
            }
        });
    }

    private void showUpdateDialog(final JSONObject data) {
        // The dialog is built and shown on the main looper, because Android views must be created
        // on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                new MaterialDialog(context)
                        .setMDTitle("发现新版本")
                        .setMDMessage(data.getString("version_name") + "\n" + data.getString("content"))
                        .setMDConfirmBtnClick(new MaterialDialog.DialogBtnCallBack() {
                            @Override
                            public void dialogBtnOnClick() {
                                // Hands the download URL to whatever app handles ACTION_VIEW for
                                // it, usually a browser.
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getString("url"))));
                            }
                        }).show();
            }
        });
    }
}
