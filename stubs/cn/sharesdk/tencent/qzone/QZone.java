// Stand-in for ShareSDK's cn.sharesdk.tencent.qzone.QZone (QQ空间; social SDK, not served here). The app only
// reads its platform name.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
