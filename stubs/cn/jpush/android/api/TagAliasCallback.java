// Stand-in for JPush's cn.jpush.android.api.TagAliasCallback (push service SDK, not served here).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
