/*
 * Groups static constants for the wxpay package: an int code, the broadcast action string and a
 * default notify URL.
 */
package com.normelor.yzy.frame.wxpay;

public class WXConfig {
    public final static int  SELECT_IMAGE             = 0x823;

    /**
     * 广播的Action 常量
     */
    public final static String ACTION_WX_PAY = "ACTION_WX_PAY";
    public final static String DEFAULT_NOTIFY_URL = "";
}
