/*
 * Holds the data partition's facts, with sizes kept as text.
 */
package com.letv.tracker.env;

import lombok.Data;

/**
 * The data partition: path, capacity and used space in KiB.
 */
@Data
public class InnerStorage {
	private String path;
	private String capacity;
	private String totalUsed;
}
