/*
 * Holds the memory size as text; accessors come from @Data.
 */
package com.letv.tracker.env;

import lombok.Data;

/**
 * RAM size as the first line of /proc/meminfo gives it (KiB).
 */
@Data
public class Memory {
	private String capacity;
}
