/*
 * Base listener state with one flag, true by default, that ListenerHandler reads to choose queued
 * or direct callback delivery.
 */
package com.synenix.sdk;

public class CommonListener {

    private boolean runInUI = true;

    public boolean isRunInUI() {
        return runInUI;
    }

    public void setRunInUI(boolean runInUI) {
        this.runInUI = runInUI;
    }
}
