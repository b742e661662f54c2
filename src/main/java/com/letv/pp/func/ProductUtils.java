/*
 * Reports whether the VM name in java.vm.name contains "lemur", ignoring case.
 */
package com.letv.pp.func;

/**
 * Product checks used by Func.
 */
public class ProductUtils {

	/**
	 * YunOS runs apps on its own "lemur" VM instead of Dalvik or ART.
	 */
	public static boolean isYunOS() {
		String vmName = System.getProperty("java.vm.name");
		return vmName != null && vmName.toLowerCase().contains("lemur");
	}
}
