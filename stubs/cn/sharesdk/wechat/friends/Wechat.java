// Stand-in for ShareSDK's cn.sharesdk.wechat.friends.Wechat (微信好友; social SDK, not served here). The app only
// reads its platform name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
