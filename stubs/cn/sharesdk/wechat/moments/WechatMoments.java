// Stand-in for ShareSDK's cn.sharesdk.wechat.moments.WechatMoments (微信朋友圈; social SDK, not served here). The app only
// reads its platform name.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
