/*
 * Plain holder for one camera's facts; @Data supplies accessors, equals, hashCode and toString.
 */
package com.letv.tracker.env;

import lombok.Data;

/**
 * A camera: its place (Back, Front, Other) and its resolution in units of 10000 pixels.
 */
@Data
public class CameraBean {
	private String cameraLoc;
	private String pixel;
}
