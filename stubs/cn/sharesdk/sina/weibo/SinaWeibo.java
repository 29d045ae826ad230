// Stand-in for ShareSDK's cn.sharesdk.sina.weibo.SinaWeibo (新浪微博; social SDK, not served here). The app only
// reads its platform name.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
