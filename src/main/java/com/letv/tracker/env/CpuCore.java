/*
 * Lombok data holder for one CPU core's frequency, kept as a string.
 */
package com.letv.tracker.env;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class CpuCore {
	private String freq;
}
