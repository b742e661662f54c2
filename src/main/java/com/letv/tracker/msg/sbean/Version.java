/*
 * Holds an app version in one of two exclusive forms: three numeric parts plus an optional build
 * string, or a single free-form version string. Each setter clears the other form, so only one
 * form is set at a time. A value of -1 marks a numeric part as unset. hasRequiredFields accepts
 * either a version string or all three numbers at zero or above.
 */
package com.letv.tracker.msg.sbean;

import com.letv.agnes.service.beans.IVersion;

public class Version {

    /**
     * Each numeric part is -1 until it is set.
     */
    private int major = -1;
    private int minor = -1;
    private int patch = -1;

    private String build;

    private String version;

    public Version() {
    }

    /**
     * Copies all five values from the bean. A null build or version leaves the field at its
     * default null.
     */
    public Version(IVersion lVersion) {
        this.major = lVersion.getMajor();
        this.minor = lVersion.getMinor();
        this.patch = lVersion.getPatch();
        if (lVersion.getBuild() != null)
            this.build = lVersion.getBuild();
        if (lVersion.getVersion() != null)
            this.version = lVersion.getVersion();
    }

    /**
     * Clears build and the version string so that the numeric form alone is used.
     */
    public void setVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.build = null;
        this.version = null;
    }

    public void setVersion(int major, int minor, int patch, String build) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.build = build;
        this.version = null;
    }

    public void setVersion(String version) {
        // Resets the numbers to -1, so hasRequiredFields then depends only on the string.
        this.major = -1;
        this.minor = -1;
        this.patch = -1;
        this.build = null;
        this.version = version;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getPatch() {
        return patch;
    }

    public String getBuild() {
        return build;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        // Numeric form, for example (1, 2, 3, "b7") gives "version 1.2.3.b7". A null build prints
        // as "null", so (1, 2, 3) gives "version 1.2.3.null".
        if (version == null) {
            return new StringBuffer("version ")
                    .append(major)
                    .append('.')
                    .append(minor)
                    .append('.')
                    .append(patch)
                    .append('.')
                    .append(build)
                    .toString();
        } else {
            return new StringBuffer("version ")
                    .append(version)
                    .toString();
        }
    }

    /**
     * @return True 所有*必需*字段都已经设置； False 有*必需*字段没有设置
     */
    public boolean hasRequiredFields() {
        // Zero is a valid part, so 0.0.0 passes; a single -1 part fails unless a version string is
        // set.
        if (version != null || (major > -1 && minor > -1 && patch > -1))
            return true;
        return false;
    }

}
