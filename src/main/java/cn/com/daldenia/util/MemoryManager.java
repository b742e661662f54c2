/*
 * Checks how much heap headroom is left against the runtime's limit.
 */
package cn.com.daldenia.util;

public class MemoryManager {

	/** True while more than a quarter of the heap limit is still free. */
	public static boolean hasAcailMemory() {
		Runtime rt = Runtime.getRuntime();
		// Used memory is the heap taken minus its free part; a 256 MB limit with 100 MB used
		// leaves 156 MB, more than 64, so true.
		long free = rt.maxMemory() - (rt.totalMemory() - rt.freeMemory());
		return free > rt.maxMemory() / 4;
	}
}
