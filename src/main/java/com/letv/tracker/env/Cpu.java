/*
 * Holds CPU facts; Lombok's @Data makes its getters and setters.
 */
package com.letv.tracker.env;

import lombok.Data;

/**
 * CPU architecture text, number of cores and maximum frequency (KHz).
 */
@Data
public class Cpu {
	private String archit;
	private int coreNum;
	private String maxfreq;
}
