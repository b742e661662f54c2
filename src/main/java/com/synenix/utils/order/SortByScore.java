/*
 * Orders intents by ascending score, so a sort puts the highest score last.
 */
package com.synenix.utils.order;

import java.util.Comparator;

public class SortByScore implements Comparator<SceneIntent> {
	@Override
	public int compare(SceneIntent src, SceneIntent dst) {
		if(src.getScore() > dst.getScore()) {
			return 1;
		} else if (src.getScore() == dst.getScore()) {
			return 0;
		} else {
			return -1;
		}
	}
}
