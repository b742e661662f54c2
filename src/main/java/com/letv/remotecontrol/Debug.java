/*
 * Exposes three compile-time debug switches through static getters; each is fixed at false, so any
 * caller that branches on them takes the non-debug path.
 */
package com.letv.remotecontrol;

public class Debug {
    private static final boolean DEBUG_CONNECTION = false;
    private static final boolean DEBUG_NO_CONNECTION = false;

    private static final boolean DEBUG_DEVICES = false;

    public static boolean isDebugConnection() {
        return DEBUG_CONNECTION;
    }

    public static boolean isDebugDevices() {
        return DEBUG_DEVICES;
    }

    public static boolean isDebugConnectionLess() {
        return DEBUG_NO_CONNECTION;
    }
}
