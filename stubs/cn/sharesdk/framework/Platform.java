// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (social SDK, not served here). No social
// service can be reached: a platform is never authorised (isValid() is false), and asking for the
// user (showUser) answers the listener with onError, on the main thread, so social sign-in ends
// without a login.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {

    /** The action code ShareSDK reports for a user-info request. */
    private static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;
    private boolean sso = true;

    Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    /** Whether an account is authorised on this platform: never, here. */
    public boolean isValid() {
        return false;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** false asks for the web sign-in page instead of the platform's own app (SSO). */
    public void SSOSetting(boolean disable) {
        // Kept but never read here; in ShareSDK, true stops sign-in through the platform's own
        // app.
        this.sso = !disable;
    }

    /**
     * Asks for the user's profile, which needs an authorised account: with none to be had, the
     * listener gets onError.
     */
    public void showUser(String account) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, ACTION_USER_INFOR,
                        new IllegalStateException(name + " 未授权: 无法连接" + name + "服务"));
            }
        });
    }
}
