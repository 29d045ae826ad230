/*
 * Declares one constant: the name of this package's custom JPUSH_MESSAGE permission.
 */
package com.alsavo.user.sgg;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.alsavo.user.sgg.permission.JPUSH_MESSAGE";
    }
}
