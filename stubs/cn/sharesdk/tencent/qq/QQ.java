// Stand-in for ShareSDK's cn.sharesdk.tencent.qq.QQ (QQ; social SDK, not served here). The app only
// reads its platform name.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
