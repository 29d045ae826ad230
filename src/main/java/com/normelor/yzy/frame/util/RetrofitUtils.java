package com.normelor.yzy.frame.util;

import android.os.Handler;
import android.os.Looper;

import com.normelor.yzy.frame.config.FrameConfig;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Retrofit 工具: one Retrofit on OkHttp with the base URL from FrameConfig. Interfaces return
 * Call&lt;ResponseBody&gt;, so the built-in converters suffice. Methods are checked when first
 * called (no eager validation). Callbacks are delivered on the main thread, as Retrofit does on
 * Android.
 */
public class RetrofitUtils {

    private static Retrofit retrofit;

    public static <T> T createApi(Class<T> service) {
        return getRetrofit().create(service);
    }

    /**
     * Synchronized so that concurrent first calls build only one Retrofit.
     */
    private static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            // The base URL is read only once, so a later FrameConfig.init has no effect. Retrofit
            // rejects a null base URL and one not ending in '/'.
            retrofit = new Retrofit.Builder()
                    .baseUrl(FrameConfig.getBaseUrl())
                    .client(new OkHttpClient())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
