/*
 * Holds the maker's name and build version, with accessors from @Data.
 */
package com.letv.tracker.env;

import com.letv.tracker.msg.bean.Version;

import lombok.Data;

/**
 * Maker of the device and its build version.
 */
@Data
public class Vendor {
	private String name;
	/**
	 * Starts as an empty Version, so getVersion is not null unless a caller sets null.
	 */
	private Version version = new Version();
}
