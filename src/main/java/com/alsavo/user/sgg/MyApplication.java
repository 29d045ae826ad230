package com.alsavo.user.sgg;

import android.app.Application;

import com.alsavo.user.sgg.config.AppConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.normelor.yzy.frame.config.FrameConfig;

/**
 * 应用入口: what the screens need before the first one opens.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        // Application.onCreate runs before any activity of the process is created, so both setups
        // below are in place before the first screen.
        super.onCreate();
        // The framework's application context (SPUtils) and the API base URL (RetrofitUtils).
        FrameConfig.init(this, AppConfig.BASE_URL);
        // SimpleDraweeView needs Fresco initialised before any layout inflates one.
        Fresco.initialize(this);
    }
}
