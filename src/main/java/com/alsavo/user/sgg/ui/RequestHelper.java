package com.alsavo.user.sgg.ui;

import com.alsavo.user.sgg.domain.ResultInfo;
import com.alsavo.user.sgg.util.AppJsonUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The request plumbing BaseAty and BaseFgt share: sends the call and hands its answer to the
 * receiver. Any answer body (error bodies too) is read to a String and parsed as the server
 * envelope: flag "success" → onSuccess, another flag → onFailure, both with the whole body. No
 * answer, or a body that is not an envelope → onError. Callbacks arrive on the main thread
 * (RetrofitUtils' callback executor).
 */
class RequestHelper {

    interface Receiver {
        void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what);

        void onFailure(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what);

        void onError(Call<ResponseBody> call, Throwable t, int what);
    }

    static void enqueue(Call<ResponseBody> call, final int what, final Receiver receiver) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String result;
                ResultInfo info;
                try {
                    // Non-2xx answers are read from errorBody. A server error envelope still
                    // reaches onFailure with its message.
                    ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
                    // string() reads and closes the body, so it can be read only once; result is
                    // kept for the callbacks.
                    result = body == null ? null : body.string();
                    info = result == null ? null : AppJsonUtil.getResultInfo(result);
                    if (info == null) {
                        // A missing body or non-envelope text goes to onError, the same as a
                        // network failure.
                        throw new IOException("HTTP " + response.code() + ": no answer body");
                    }
                } catch (Exception e) {
                    // This also catches read and parse errors, so no exception escapes the
                    // callback.
                    receiver.onError(call, e, what);
                    return;
                }
                // Only flag "success" counts. "error", any other flag or a null flag goes to
                // onFailure.
                if ("success".equals(info.getFlag())) {
                    receiver.onSuccess(result, call, response, what);
                } else {
                    receiver.onFailure(result, call, response, what);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // No answer at all, e.g. no connection or a timeout.
                receiver.onError(call, t, what);
            }
        });
    }
}
