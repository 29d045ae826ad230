// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb (social SDK, not served here): the
// account a platform is signed in with. Nobody signs in here, so it holds no user.
package cn.sharesdk.framework;

public class PlatformDb {

    private final String platformName;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    /** The signed-in user's id; null, as no account is authorised. */
    public String getUserId() {
        return null;
    }

    /** The signed-in user's name; null, as no account is authorised. */
    public String getUserName() {
        return null;
    }

    /** (sic, the SDK's own spelling) */
    public String getPlatformNname() {
        return platformName;
    }
}
