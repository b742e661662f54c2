/*
 * Holds one storage volume's facts; sizes are kept as text.
 */
package com.letv.tracker.env;

import lombok.Data;

/**
 * A storage volume: path, capacity and used space in KiB.
 */
@Data
public class ExternalStorage {
	private String path;
	private String capacity;
	private String totalUsed;
}
