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
    private String titleUrl;
    private String siteUrl;
    private String imagePath;
    private String platform;
    private boolean silent;
    private boolean dialogMode;
    private boolean ssoDisabled;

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

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    /** The platform name to share to (e.g. Wechat.NAME); null lets the user choose. */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setDialogMode() {
        this.dialogMode = true;
    }

    public void disableSSOWhenAuthorize() {
        this.ssoDisabled = true;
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

    public String getTitleUrl() {
        return titleUrl;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getPlatform() {
        return platform;
    }

    public boolean isSilent() {
        return silent;
    }

    public boolean isDialogMode() {
        return dialogMode;
    }

    public boolean isSSODisabled() {
        return ssoDisabled;
    }
}
