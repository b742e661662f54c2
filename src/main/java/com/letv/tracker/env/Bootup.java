/*
 * Lombok data holder pairing a boot identifier with a long time value.
 */
package com.letv.tracker.env;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class Bootup {
	private String id;
	private long time;
}
