// Stand-in for ShareSDK's one-key share sheet cn.sharesdk.onekeyshare.OnekeyShare (social SDK, not
// served here). No social service can be reached: show() sends nothing; it keeps the share (platform,
// title, text, urls, image path) as the last share, where a test can read it (getLastShare), and
// logs which platform it was for.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

public class OnekeyShare {

    private static OnekeyShare lastShare;

    private String title;
    private String text;
    private String url;
    private String platform;

    public OnekeyShare() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    // The link, site and image, silence, dialog mode and SSO choice are taken and not kept: no reader.
    public void setTitleUrl(String titleUrl) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setImagePath(String imagePath) {
    }

    public void setSilent(boolean silent) {
    }

    /** The platform name to share to (e.g. Wechat.NAME); null lets the user choose. */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setDialogMode() {
    }

    public void disableSSOWhenAuthorize() {
    }

    /** Hands the share over: kept as the last share; nothing is sent. */
    public void show(Context context) {
        synchronized (OnekeyShare.class) {
            lastShare = this;
        }
        Log.i("OnekeyShare", "share to " + platform + ": " + title + " / " + text + " / " + url);
    }

    /** The share last passed to show(), or null. */
    public static synchronized OnekeyShare getLastShare() {
        return lastShare;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getPlatform() {
        return platform;
    }

}
