/*
 * Holds one permission-name string constant, grouped under a nested permission class.
 */
package com.dalrevex.app;

public final class Manifest {
    public static final class permission {
        public static final String app = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.union.app";
    }
}
