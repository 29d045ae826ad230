// Stand-in for JPush's cn.jpush.android.api.JPushInterface (push service SDK, not served here).
// No push service: it records the alias and tags the app binds, where a test can read them
// (getAlias, getTags), and answers success (code 0) to the callback on the main thread.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    private static String alias;
    private static Set<String> tags = Collections.emptySet();

    /**
     * Binds the alias and tags of this device. A null alias or null tags leave that value as it
     * was; "" and an empty set clear it.
     */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags,
                                       final TagAliasCallback callback) {
        final String newAlias;
        final Set<String> newTags;
        synchronized (JPushInterface.class) {
            if (alias != null) {
                JPushInterface.alias = alias;
            }
            if (tags != null) {
                JPushInterface.tags = Collections.unmodifiableSet(new LinkedHashSet<>(tags));
            }
            newAlias = JPushInterface.alias;
            newTags = JPushInterface.tags;
        }
        // This stub always answers 0 and checks nothing, unlike JPush, which validates alias and
        // tags and can answer with an error code.
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, newAlias, newTags);
                }
            });
        }
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
        setAliasAndTags(context, alias, tags, null);
    }

    /** The alias last bound ("" after a clear, null if never set). */
    public static synchronized String getAlias() {
        return alias;
    }

    /** The tags last bound (empty after a clear or if never set). */
    public static synchronized Set<String> getTags() {
        return tags;
    }
}
