/*
 * Stand-in for the simulator's HIL engine API (com.is2t.hil), which no registry serves: the handle of a
 * registered native resource.
 */
package com.is2t.hil;

import java.io.Closeable;

/**
 * A registered native resource and its id.
 */
public class NativeResourceHandle {

	private final int resourceId;
	private final Closeable resource;

	NativeResourceHandle(int resourceId, Closeable resource) {
		this.resourceId = resourceId;
		this.resource = resource;
	}

	/**
	 * @return the resource id
	 */
	public int getResourceId() {
		return this.resourceId;
	}

	/**
	 * @return the resource
	 */
	public Closeable getResource() {
		return this.resource;
	}
}
