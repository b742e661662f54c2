/*
 * Holds a display's width and height, both kept as text.
 */
package com.letv.tracker.env;

import lombok.Data;

/**
 * Size of a display in pixels.
 */
@Data
public class Screen {
	private String widthPixel;
	private String heightPixel;
}
