/*
 * Abstract callback passed to the InitHelper engine inits, taking one ErrorCode.
 */
package com.synenix.sdk.helper;

import com.synenix.sdk.ErrorCode;

public abstract class InitListener {
	public abstract void OnInit(ErrorCode error);
}
