/*
 * Spectral features kept in one flat array of frame rows, each dimension floats long, as
 * combineSpectDataArrayList slices them; nothing ties the three fields together.
 */
package com.synenix.audio.recog;

public class SpectData {
	public int getDimension() {
		return dimension;
	}
	public float[] getFeature() {
		return feature;
	}
	public int getFrame() {
		return frame;
	}
	public void setDimension(int dimension) {
		this.dimension = dimension;
	}
	public void setFeature(float[] feature) {
		this.feature = feature;
	}
	public void setFrame(int frame) {
		this.frame = frame;
	}
	private int dimension;
	private float []feature;
	private int frame;
}
