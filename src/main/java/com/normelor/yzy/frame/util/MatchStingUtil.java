/*
 * Checks whether a string is a mainland mobile number against one precompiled pattern.
 */
package com.normelor.yzy.frame.util;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class MatchStingUtil {

    // 中国大陆手机号: 11 位, 1 开头, 第二位 3-9
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String mobile) {
        // Null gives false; matches() needs the whole string to fit, so a space or a "+86" prefix
        // fails.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
