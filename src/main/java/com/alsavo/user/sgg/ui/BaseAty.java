package com.alsavo.user.sgg.ui;

import android.text.TextUtils;

import com.alsavo.user.sgg.util.AppJsonUtil;
import com.normelor.yzy.frame.base.BaseFrameAty;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * App 的 Activity 基类: requests through doHttp, answers in onSuccess / onFailure / onError
 * (main thread). The base handlers close the loading views; onFailure also shows the server's
 * message while isShowToast, onError a network message.
 */
public abstract class BaseAty extends BaseFrameAty implements RequestHelper.Receiver {

    /**
     * Whether the base onFailure shows the server's message.
     */
    protected boolean isShowToast = true;

    /**
     * Sends the request; what comes back unchanged in the callbacks.
     */
    public void doHttp(Call<ResponseBody> call, int what) {
        RequestHelper.enqueue(call, what, this);
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        // Both loading views are closed on every answer, whichever one was shown.
        dismissLoadingDialog();
        dismissLoadingContentDialog();
    }

    @Override
    public void onFailure(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        dismissLoadingDialog();
        dismissLoadingContentDialog();
        if (isShowToast) {
            // result is parsed again for its message. A subclass sets isShowToast to false to show
            // its own text instead.
            String message = AppJsonUtil.getResultInfo(result).getMessage();
            if (!TextUtils.isEmpty(message)) {
                showToast(message);
            }
        }
    }

    @Override
    public void onError(Call<ResponseBody> call, Throwable t, int what) {
        dismissLoadingDialog();
        dismissLoadingContentDialog();
        // The message is fixed whatever the cause, including an answer that is not an envelope.
        showToast("网络连接失败,请检查网络");
    }
}
