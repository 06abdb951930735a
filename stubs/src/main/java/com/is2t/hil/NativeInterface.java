/*
 * Stand-in for the simulator's HIL engine API (com.is2t.hil), which no registry serves: what a mock calls to
 * keep native resources and to exchange array contents with the application.
 */
package com.is2t.hil;

import java.io.Closeable;

/**
 * Services the HIL engine offers to the natives' mock.
 */
public interface NativeInterface {

	/**
	 * Registers a native resource.
	 *
	 * @param resource
	 *            the resource
	 * @return its handle; its id is at least 0 and never reused
	 */
	NativeResourceHandle registerNativeResource(Closeable resource);

	/**
	 * Returns the handle of a registered resource.
	 *
	 * @param id
	 *            the resource id
	 * @return its handle
	 * @throws IllegalArgumentException
	 *             if no resource has this id
	 */
	NativeResourceHandle getNativeResource(int id);

	/**
	 * Forgets a resource without closing it; an unknown id is ignored.
	 *
	 * @param id
	 *            the resource id
	 */
	void unregisterNativeResource(int id);

	/**
	 * @return the id of the close function, which closes and unregisters a resource
	 */
	int getNativeResourceCloseFunctionId();

	/**
	 * Sends the content of an array argument back to the application.
	 *
	 * @param array
	 *            the array
	 */
	void flushContent(Object array);

	/**
	 * Sends a range of an array argument back to the application.
	 *
	 * @param array
	 *            the array
	 * @param offset
	 *            the range's offset
	 * @param length
	 *            the range's length
	 */
	void flushContent(Object array, int offset, int length);

	/**
	 * Reloads the content of an array argument from the application.
	 *
	 * @param array
	 *            the array
	 */
	void refreshContent(Object array);

	/**
	 * Reloads a range of an array argument from the application.
	 *
	 * @param array
	 *            the array
	 * @param offset
	 *            the range's offset
	 * @param length
	 *            the range's length
	 */
	void refreshContent(Object array, int offset, int length);

	/**
	 * Marks the start of long native work, during which the application's other threads may run.
	 */
	void notifySuspendStart();

	/**
	 * Marks the end of long native work.
	 */
	void notifySuspendEnd();
}
