package com.normelor.yzy.frame.config;

import com.normelor.yzy.frame.util.SPUtils;

/**
 * 用户登录状态; kept in SharedPreferences so it survives restarts. The app's UserManger extends
 * it with its own user data.
 */
public class UserInfoManger {

    private static final String FILE_NAME = "userConfig";
    private static final String KEY_IS_LOGIN = "isLogin";

    public static boolean isLogin() {
        SPUtils spUtils = new SPUtils(FILE_NAME);
        // Gives false until setIsLogin has stored a value. The cast works because this key only
        // ever holds a boolean.
        return (Boolean) spUtils.get(KEY_IS_LOGIN, false);
    }

    public static void setIsLogin(boolean isLogin) {
        SPUtils spUtils = new SPUtils(FILE_NAME);
        spUtils.put(KEY_IS_LOGIN, isLogin);
    }
}
