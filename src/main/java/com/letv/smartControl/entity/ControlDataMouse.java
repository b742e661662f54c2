/*
 * Holds one mouse move; the value object is created with it, so callers such as DataUtils set x
 * and y without making one.
 */
package com.letv.smartControl.entity;

/**
 * One mouse move: a request seq and the move (x, y) in TV pixels, as decimal strings.
 */
public class ControlDataMouse {
	public String seq;
	public Value value = new Value();

	public static class Value {
		private String x;
		private String y;

		public String getX() {
			return x;
		}

		public void setX(String x) {
			this.x = x;
		}

		public String getY() {
			return y;
		}

		public void setY(String y) {
			this.y = y;
		}
	}
}
