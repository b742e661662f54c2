/*
 * Holds one long handle, which is 0 until setHandle is called.
 */
package com.synenix.common;

public class Session {
    private long handle = 0;

    public long getHandle() {
        return handle;
    }

    public void setHandle(long handle) {
        this.handle = handle;
    }
}
