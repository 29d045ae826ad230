// Stand-in for com.android.internal.util.Predicate, a hidden platform interface that Android 15
// no longer ships. Fresco 0.9.0 (imagepipeline) still calls it.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
