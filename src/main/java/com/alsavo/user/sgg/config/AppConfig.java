/*
 * Holds app-wide action names and server URLs as static strings. The notify URLs for WeChat and
 * for the last entry are built from BASE_URL, while the Alipay notify URLs are written out in
 * full.
 */
package com.alsavo.user.sgg.config;

/**
 * 应用配置
 */
public class AppConfig {

    //登录发送的广播
    public static final String LOGIN_ACTION = "login_action";

    //用户端
    public static String BASE_URL = "http://shop-api.example/index.php/Api/";

    //支付宝充值回调地址
    public static String RECHARGE_ZFB_NOTIFY_URL = "http://shop-api.example/index.php/Api/Member/alipayNotify";

    //微信充值回调地址
    public static String RECHARGE_WX_NOTIFY_URL = BASE_URL + "Member/wXinNotify";

    //订单支付宝支付回调地址
    public static String ORDER_ZFB_NOTIFY_URL = "http://shop-api.example/index.php/Api/Order/alipayNotify";

    //订单微信支付回调地址
    public static String ORDER_WX_NOTIFY_URL = BASE_URL + "Order/wXinNotify";

    /**
     * Like the other URLs built from BASE_URL, this is fixed when the class initialises.
     * Reassigning BASE_URL later does not change it.
     */
    public static String DAILI_WX_NOTIFY_URL = BASE_URL + "Member/aXinNotify";

    /**
     * Not final, unlike LOGIN_ACTION, so other code can reassign it.
     */
    public static String ACTION_LOGOUT = "action_logout";
}
