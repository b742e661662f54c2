/*
 * Holds the cloud voice name sent in CloudTtsRequest's config, "xiaokun" by default.
 */
package com.synenix.sdk.proguard;

public class SpeakerConfig {
    private String name = "xiaokun";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
