/*
 * Carries a version across a Binder boundary as an immutable value. The constructor sets all five
 * fields and nothing changes them afterwards. writeToParcel and CREATOR move the fields in one
 * fixed order: three ints, then two strings.
 */
package com.letv.agnes.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable version: major.minor.patch[.build], or a free version text.
 */
public class IVersion implements Parcelable {

	private int major;
	private int minor;
	private int patch;
	private String build;
	private String version;

	public IVersion(int major, int minor, int patch, String build, String version) {
		this.major = major;
		this.minor = minor;
		this.patch = patch;
		this.build = build;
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

	/** Same text as msg.sbean.Version.toString, since both key the priority table. */
	@Override
	public String toString() {
		if (version == null) {
			return "version " + major + '.' + minor + '.' + patch + '.' + build;
		}
		return "version " + version;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Same order as createFromParcel.
		dest.writeInt(major);
		dest.writeInt(minor);
		dest.writeInt(patch);
		dest.writeString(build);
		dest.writeString(version);
	}

	public static final Parcelable.Creator<IVersion> CREATOR = new Parcelable.Creator<IVersion>() {
		@Override
		public IVersion createFromParcel(Parcel source) {
			// Java evaluates the arguments left to right, so the reads happen in the written
			// order: major, minor, patch, build, version.
			return new IVersion(source.readInt(), source.readInt(), source.readInt(),
					source.readString(), source.readString());
		}

		@Override
		public IVersion[] newArray(int size) {
			return new IVersion[size];
		}
	};
}
