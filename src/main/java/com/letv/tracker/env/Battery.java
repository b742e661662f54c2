/*
 * Holds battery values with accessors from Lombok's @Data.
 */
package com.letv.tracker.env;

import lombok.Data;

/**
 * Battery state from the BATTERY_CHANGED broadcast: level in percent (-1 unknown), charging, temperature in degrees.
 */
@Data
public class Battery {
	/**
	 * Stays -1 until set; the heartbeat then leaves the status out.
	 */
	private int status = -1;
	private boolean charging;
	private String temperature;
}
