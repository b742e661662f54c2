/*
 * Groups memory, inner storage and a list of external storages; memory and inner storage are
 * created up front.
 */
package com.letv.tracker.env;

import java.util.ArrayList;
import java.util.List;

public class Storage {
	private List<ExternalStorage> exterStorage = new ArrayList<>();
	private Memory memory = new Memory();
	private InnerStorage innerStorage = new InnerStorage();

	public Memory getMemory() {
		return this.memory;
	}

	public InnerStorage getInnerStorage() {
		return this.innerStorage;
	}

	/**
	 * Package-private, so only code in this package, such as Hardware, can create one.
	 */
	Storage() {
	}

	public void addExternalStorage(ExternalStorage es) {
		this.exterStorage.add(es);
	}

	public List<ExternalStorage> getExternalStorage() {
		return this.exterStorage;
	}
}
