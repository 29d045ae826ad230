package com.normelor.yzy.frame.config;

import android.content.Context;

/**
 * 框架配置: the application context and the API base URL, set once by the application class
 * at start (see MyApplication.onCreate) and read by SPUtils and RetrofitUtils.
 */
public class FrameConfig {

    private static Context sContext;
    private static String sBaseUrl;

    public static void init(Context context, String baseUrl) {
        // Keeps the application context rather than the caller's, so the static field does not
        // hold an activity alive.
        sContext = context.getApplicationContext();
        sBaseUrl = baseUrl;
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getBaseUrl() {
        return sBaseUrl;
    }
}
