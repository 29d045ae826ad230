package com.normelor.yzy.frame.adapter;

import android.os.Bundle;

/**
 * Lets an adapter hand work back to the screen that owns it: open another screen,
 * or pass one of its items (or a position) together with an action code.
 */
public interface AdapterCallback {

    void adapterstartActivity(Class<?> className, Bundle options);

    void adapterstartActivityForResult(Class<?> className, Bundle options, int requestcode);

    /**
     * data is one of the adapter's items or a position, and what tells the screen which action was
     * meant.
     */
    void adapterInfotoActiity(Object data, int what);
}
