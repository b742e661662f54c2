/*
 * A checked exception, extending Throwable directly, that executeSDcard throws for unmountable
 * external storage.
 */
package com.letv.remotecontrol.fragments.locate.subfgm;

class SDCardIlleagleStateException extends Throwable {

	private static final long serialVersionUID = 1L;

	SDCardIlleagleStateException() {
	}

	SDCardIlleagleStateException(String trowable) {
		super(trowable);
	}
}
