// Stand-in for the Umeng ad wall SDK (com.umeng.newxp), which no registry serves: its global settings.
package com.umeng.newxp.common;

public class ExchangeConstants {
	/** Whether ad containers open expanded; kept only, as the stand-in shows no ads. */
	public static boolean CONTAINER_AUTOEXPANDED = false;
}
